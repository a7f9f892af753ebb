/*
 * Declares listing project model unit info as Maps, saving entities, and two project-level
 * operations keyed by ids.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowProjectModelUnitInfo;

import java.util.List;
import java.util.Map;

public interface FiveflowProjectModelUnitInfoService {
    List<Map> findAll(Map example);

    void save(FiveflowProjectModelUnitInfo entity);

    /**
     * modelId comes before projectId, and both are Strings, so swapped arguments still compile.
     */
    void dataSynchronization(String modelId,String projectId);

    void saveModel(String projectId);
}
