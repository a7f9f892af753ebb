package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowProjectEquipmentParam;

import java.util.List;
import java.util.Map;

public interface FiveflowProjectEquipmentParamService {
    void save(FiveflowProjectEquipmentParam entity);

    List findAll(Map param);

    /**
     * The three ids are all Strings, so argument order
     * matters.
     */
    Map dataSynchronization(String mId,String projectId,String unitInfoId);
}
