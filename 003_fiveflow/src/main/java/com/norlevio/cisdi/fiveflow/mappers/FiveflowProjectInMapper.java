package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowProjectIn;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectInExample;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectInReduceCode;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface FiveflowProjectInMapper {
    int insert(FiveflowProjectIn record);

    int updateByPrimaryKey(FiveflowProjectIn record);

    int insertSelective(FiveflowProjectIn record);

    List<FiveflowProjectIn> selectByExample(FiveflowProjectInExample example);

    int updateByExampleSelective(@Param("record") FiveflowProjectIn record, @Param("example") FiveflowProjectInExample example);

    int updateByExample(@Param("record") FiveflowProjectIn record, @Param("example") FiveflowProjectInExample example);

    List<Map> queryByProjectId(Map paramMap);

    /**
     * Returns FiveflowProjectInReduceCode rather than FiveflowProjectIn. The result is null if no
     * row matches, and more than one row throws.
     */
    FiveflowProjectInReduceCode queryById(String id);
}
