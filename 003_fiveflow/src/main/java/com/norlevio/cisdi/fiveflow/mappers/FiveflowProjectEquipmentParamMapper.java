package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowProjectEquipmentParam;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectEquipmentParamExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface FiveflowProjectEquipmentParamMapper {
    int deleteByPrimaryKey(String id);

    int insert(FiveflowProjectEquipmentParam record);

    int insertSelective(FiveflowProjectEquipmentParam record);

    FiveflowProjectEquipmentParam selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") FiveflowProjectEquipmentParam record, @Param("example") FiveflowProjectEquipmentParamExample example);

    int updateByExample(@Param("record") FiveflowProjectEquipmentParam record, @Param("example") FiveflowProjectEquipmentParamExample example);

    int updateByPrimaryKeySelective(FiveflowProjectEquipmentParam record);

    int updateByPrimaryKey(FiveflowProjectEquipmentParam record);

    /**
     * Primitive int: a NULL result throws instead of yielding 0.
     */
    int selectCountById(String id);

    List<Map> findAll(Map map);

    /**
     * Returns the statement's affected-row count. The Map's keys are its parameter names.
     */
    int synchronization(Map map);
}
