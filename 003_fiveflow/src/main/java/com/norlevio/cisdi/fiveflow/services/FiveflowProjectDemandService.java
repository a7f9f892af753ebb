/*
 * Declares saving FiveflowProjectDemand entities and listing demand rows as Maps for a parameter
 * filter.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowProjectDemand;

import java.util.List;
import java.util.Map;

public interface FiveflowProjectDemandService {
    void save(FiveflowProjectDemand demand);

    List<Map> findAll(Map param);
}
