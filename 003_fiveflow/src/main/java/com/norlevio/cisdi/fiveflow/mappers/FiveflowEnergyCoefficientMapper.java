/*
 * Declares MyBatis access to energy coefficient records: CRUD by key and by example,
 * project-scoped select and delete, a filter by type, bulk delete by ids, and map queries.
 */
package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyCoefficient;
import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyCoefficientExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FiveflowEnergyCoefficientMapper {
    int deleteByPrimaryKey(String id);

    int insert(FiveflowEnergyCoefficient record);

    int insertSelective(FiveflowEnergyCoefficient record);

    List<FiveflowEnergyCoefficient> selectByExample(FiveflowEnergyCoefficientExample example);

    FiveflowEnergyCoefficient selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") FiveflowEnergyCoefficient record, @Param("example") FiveflowEnergyCoefficientExample example);

    int updateByExample(@Param("record") FiveflowEnergyCoefficient record, @Param("example") FiveflowEnergyCoefficientExample example);

    int updateByPrimaryKeySelective(FiveflowEnergyCoefficient record);

    int updateByPrimaryKey(FiveflowEnergyCoefficient record);

    /**
     * type is a primitive int, so it can never be null and the SQL always receives a number
     * alongside projectId.
     */
    List<FiveflowEnergyCoefficient> findByType(@Param("projectId") String projectId, @Param("type") int type);

    int deleteByProjectId(String projectId);

    List<FiveflowEnergyCoefficient> selectByProjectId(String projectId);

    int delete(@Param("ids") String[] ids);

    /**
     * Returns each row as a map keyed by result column labels rather than as a
     * FiveflowEnergyCoefficient object.
     */
    List<Map> queryAll(Map map);
}
