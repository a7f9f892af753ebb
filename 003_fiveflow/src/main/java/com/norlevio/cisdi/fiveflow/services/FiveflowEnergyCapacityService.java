/*
 * Declares saving, deleting and fetching FiveflowEnergyCapacity records, with deletes either by
 * project or by a list of ids.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyCapacity;

import java.util.List;
import java.util.Map;

public interface FiveflowEnergyCapacityService {
    FiveflowEnergyCapacity save(FiveflowEnergyCapacity fiveflowEnergyCapacity);
    int deleteByProjectId(String projectId);
    int delete(List<String> ids);

    /**
     * Returns one record for a Map filter.
     */
    FiveflowEnergyCapacity findOne(Map param);
}
