/*
 * Declares Map-filtered listing and counting of equipment parameters, plus saving them.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowEquipmentParam;

import java.util.List;
import java.util.Map;

public interface FiveflowEquipmentParamService {
    List findAll(Map param);

    /**
     * Save takes a separate id String alongside the entity.
     */
    void save(FiveflowEquipmentParam fiveflowEquipmentParam,String id);

    int selectCount(Map param);

    List<FiveflowEquipmentParam> findAllList(Map param);
}
