/*
 * Declares MyBatis access to steel-work records: generated example-based CRUD, a bulk import from
 * a list, and map-driven queries that return rows as maps.
 */
package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveFlowSteelWork;
import com.norlevio.cisdi.fiveflow.models.FiveFlowSteelWorkExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface FiveFlowSteelWorkMapper {
    long countByExample(FiveFlowSteelWorkExample example);

    int deleteByExample(FiveFlowSteelWorkExample example);

    int deleteByPrimaryKey(String id);

    int insert(FiveFlowSteelWork record);

    int insertSelective(FiveFlowSteelWork record);

    /**
     * The whole list is bound as steelWorkList, the only name the statement can use to reach it.
     */
    int importSteelWork(@Param("steelWorkList") List<FiveFlowSteelWork> steelWorkList);

    List<FiveFlowSteelWork> selectByExample(FiveFlowSteelWorkExample example);

    FiveFlowSteelWork selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") FiveFlowSteelWork record, @Param("example") FiveFlowSteelWorkExample example);

    int updateByExample(@Param("record") FiveFlowSteelWork record, @Param("example") FiveFlowSteelWorkExample example);

    int updateByPrimaryKeySelective(FiveFlowSteelWork record);

    int updateByPrimaryKey(FiveFlowSteelWork record);

    List<FiveFlowSteelWork> findAll(Map map);

    /**
     * Because the parameter is annotated as map, the SQL reaches its keys as map.key. The
     * unannotated Map methods below expose their keys directly.
     */
    List<Map> queryByUnitId(@Param("map")Map map);

    List<Map> queryAllByUnit(Map map);

    List<Map> queryUnitInfoId(Map map);

    List<Map> queryInterfaceUnitInfo(String unit);

}
