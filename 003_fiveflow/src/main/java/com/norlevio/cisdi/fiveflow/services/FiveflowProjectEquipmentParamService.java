package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowProjectEquipmentParam;

import java.util.List;
import java.util.Map;

public interface FiveflowProjectEquipmentParamService {
    void save(FiveflowProjectEquipmentParam example);

    List findAll(Map param);

    /**
     * Source and target ids are both Strings with sourceType between them, so argument order
     * matters.
     */
    Map dataSynchronization(String sourceId,String sourceType,String targetId);
}
