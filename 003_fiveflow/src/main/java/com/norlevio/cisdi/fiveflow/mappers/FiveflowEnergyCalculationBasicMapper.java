/*
 * Declares MyBatis insert, select by String primary key, and full or selective update by primary
 * key for energy calculation basic records.
 */
package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyCalculationBasic;

public interface FiveflowEnergyCalculationBasicMapper {

    int insert(FiveflowEnergyCalculationBasic record);

    int insertSelective(FiveflowEnergyCalculationBasic record);

    FiveflowEnergyCalculationBasic selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(FiveflowEnergyCalculationBasic record);

    int updateByPrimaryKey(FiveflowEnergyCalculationBasic record);
}
