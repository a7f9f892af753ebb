package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowProjectModelDetail;

import java.util.List;
import java.util.Map;

public interface FiveflowProjectModelDetailService {

    void save(FiveflowProjectModelDetail entity);

    List<Map> findAll(Map param);

    Map findData(Map param);

    /**
     * paramId comes before projectId. Both are plain Strings, so swapping them still compiles.
     */
    void dataSynchronization(String paramId,String projectId);
}
