/*
 * Declares generated MyBatis CRUD for unit-info records, addressed either by String primary key or
 * by a FiveFlowUnitInfoExample criteria object.
 */
package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveFlowUnitInfo;
import com.norlevio.cisdi.fiveflow.models.FiveFlowUnitInfoExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FiveFlowUnitInfoMapper {
    long countByExample(FiveFlowUnitInfoExample example);

    int deleteByExample(FiveFlowUnitInfoExample example);

    int deleteByPrimaryKey(String id);

    int insert(FiveFlowUnitInfo record);

    int insertSelective(FiveFlowUnitInfo record);

    List<FiveFlowUnitInfo> selectByExample(FiveFlowUnitInfoExample example);

    FiveFlowUnitInfo selectByPrimaryKey(String id);

    /**
     * With two arguments MyBatis needs both names, so the SQL reads field values through record
     * and criteria through example.
     */
    int updateByExampleSelective(@Param("record") FiveFlowUnitInfo record, @Param("example") FiveFlowUnitInfoExample example);

    int updateByExample(@Param("record") FiveFlowUnitInfo record, @Param("example") FiveFlowUnitInfoExample example);

    int updateByPrimaryKeySelective(FiveFlowUnitInfo record);

    int updateByPrimaryKey(FiveFlowUnitInfo record);
}
