/*
 * Declares MyBatis access to energy capacity records: CRUD by key, example-based updates, deletion
 * by project or by id list, and a map-driven single-row lookup.
 */
package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyCapacity;
import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyCapacityExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface FiveflowEnergyCapacityMapper {
    int deleteByPrimaryKey(String id);

    int insert(FiveflowEnergyCapacity record);

    int insertSelective(FiveflowEnergyCapacity record);

    FiveflowEnergyCapacity selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") FiveflowEnergyCapacity record, @Param("example") FiveflowEnergyCapacityExample example);

    int updateByExample(@Param("record") FiveflowEnergyCapacity record, @Param("example") FiveflowEnergyCapacityExample example);

    int updateByPrimaryKeySelective(FiveflowEnergyCapacity record);

    int updateByPrimaryKey(FiveflowEnergyCapacity record);

    int deleteByProjectId(String projectId);

    int delete(List<String> ids);

    FiveflowEnergyCapacity queryOne(Map map);
}
