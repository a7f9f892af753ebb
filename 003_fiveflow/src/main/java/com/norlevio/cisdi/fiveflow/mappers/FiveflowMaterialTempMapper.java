package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialTemp;
import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialTempExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface FiveflowMaterialTempMapper {
    int deleteByPrimaryKey(String id);

    int insert(FiveflowMaterialTemp record);

    int insertSelective(FiveflowMaterialTemp record);

    FiveflowMaterialTemp selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") FiveflowMaterialTemp record, @Param("example") FiveflowMaterialTempExample example);

    int updateByExample(@Param("record") FiveflowMaterialTemp record, @Param("example") FiveflowMaterialTempExample example);

    int updateByPrimaryKeySelective(FiveflowMaterialTemp record);

    int updateByPrimaryKey(FiveflowMaterialTemp record);

    /**
     * Primitive float: a NULL result makes MyBatis throw instead of returning 0, unlike a Double
     * return.
     */
    float queryTotal(Map map);

    List<Map> queryAllList(Map map);

    List<Map> query(Map map);
}
