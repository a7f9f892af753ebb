/*
 * Declares MyBatis insert, select by String primary key, and full or selective update by primary
 * key for energy center basic records.
 */
package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyCenterBasic;

public interface FiveflowEnergyCenterBasicMapper {

    int insert(FiveflowEnergyCenterBasic record);

    int insertSelective(FiveflowEnergyCenterBasic record);

    FiveflowEnergyCenterBasic selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(FiveflowEnergyCenterBasic record);

    int updateByPrimaryKey(FiveflowEnergyCenterBasic record);
}
