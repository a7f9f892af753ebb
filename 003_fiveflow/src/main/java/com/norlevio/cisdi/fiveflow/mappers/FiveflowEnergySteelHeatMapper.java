/*
 * Declares MyBatis insert, select by String primary key, and full or selective update by primary
 * key for steel heat energy records.
 */
package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowEnergySteelHeat;

public interface FiveflowEnergySteelHeatMapper {

    int insert(FiveflowEnergySteelHeat record);

    int insertSelective(FiveflowEnergySteelHeat record);

    FiveflowEnergySteelHeat selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(FiveflowEnergySteelHeat record);

    int updateByPrimaryKey(FiveflowEnergySteelHeat record);
}
