/*
 * Declares MyBatis access to equipment parameters: insert, selective update, map-filtered queries
 * and a count.
 */
package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowEquipmentParam;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface FiveflowEquipmentParamMapper {
    /**
     * Returning void discards the affected-row count, so a caller cannot tell from the result
     * whether a row was written.
     */
    void insert(FiveflowEquipmentParam record);

    void updateByPrimaryKeySelective(FiveflowEquipmentParam record);

    List<Map> findByAll(Map map);

    int selectCount(Map map);

    List<FiveflowEquipmentParam> queryAll(Map map);

    List<Map> queryPoint(Map map);
}
