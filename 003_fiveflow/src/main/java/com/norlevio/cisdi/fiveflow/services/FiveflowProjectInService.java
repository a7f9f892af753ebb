package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowProjectIn;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectInReduceCode;

import java.util.List;
import java.util.Map;

public interface FiveflowProjectInService {
    /**
     * projectId comes first and type second. Both are Strings, so a swap compiles silently.
     */
    void generData(String projectId,String type);

    void save(FiveflowProjectIn entity);

    List<Map> findAll(Map param);

    FiveflowProjectInReduceCode findOne(String id);
}
