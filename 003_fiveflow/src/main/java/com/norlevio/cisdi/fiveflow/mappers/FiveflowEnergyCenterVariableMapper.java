/*
 * Declares MyBatis insert, select by String primary key, and full or selective update by primary
 * key for energy center variable records.
 */
package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyCenterVariable;

public interface FiveflowEnergyCenterVariableMapper {

    int insert(FiveflowEnergyCenterVariable record);

    int insertSelective(FiveflowEnergyCenterVariable record);

    FiveflowEnergyCenterVariable selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(FiveflowEnergyCenterVariable record);

    int updateByPrimaryKey(FiveflowEnergyCenterVariable record);
}
