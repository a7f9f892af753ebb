package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowProjectDemand;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectDemandExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface FiveflowProjectDemandMapper {
    int deleteByPrimaryKey(String id);

    int insert(FiveflowProjectDemand record);

    int insertSelective(FiveflowProjectDemand record);

    List<FiveflowProjectDemand> selectByExample(FiveflowProjectDemandExample example);

    FiveflowProjectDemand selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") FiveflowProjectDemand record, @Param("example") FiveflowProjectDemandExample example);

    int updateByExample(@Param("record") FiveflowProjectDemand record, @Param("example") FiveflowProjectDemandExample example);

    int updateByPrimaryKeySelective(FiveflowProjectDemand record);

    int updateByPrimaryKey(FiveflowProjectDemand record);

    /**
     * Rows come back as Maps keyed by column label, so renaming a column in SQL changes the keys
     * callers read.
     */
    List<Map> queryAll(Map map );
}
