/*
 * Declares MyBatis access to basic energy records: CRUD by primary key, delete and select by
 * project, bulk delete by ids, and map-driven queries.
 */
package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyBasic;
import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyBasicCode;
import com.norlevio.cisdi.fiveflow.models.FiveflowIronEnergy;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FiveflowEnergyBasicMapper {
    int deleteByPrimaryKey(String id);

    int insert(FiveflowEnergyBasic record);

    int insertSelective(FiveflowEnergyBasic record);

    FiveflowEnergyBasic selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(FiveflowEnergyBasic record);

    int updateByPrimaryKey(FiveflowEnergyBasic record);

    int deleteByProjectId(String projectId);

    /**
     * The array is bound as ids, the name the statement uses to reach the id values.
     */
    int delete(@Param("ids") String[] ids);

    List<FiveflowEnergyBasic> selectByProjectId(String projectId);

    List<FiveflowEnergyBasic> queryAll(Map map);

    List<FiveflowEnergyBasicCode> queryAllEnergyList(Map map);
    /**
     * Returning a single object makes MyBatis expect at most one row: no row gives null and more
     * than one throws.
     */
    FiveflowIronEnergy checkData(Map map);
}
