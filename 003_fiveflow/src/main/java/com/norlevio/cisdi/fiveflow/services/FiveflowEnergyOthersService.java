/*
 * Declares saving FiveflowEnergyOthers records and deleting them either by project or by a list of
 * ids.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyOthers;

import java.util.List;

public interface FiveflowEnergyOthersService {

    void save(FiveflowEnergyOthers fiveflowEnergyOthers);

    int deleteByProjectId(String projectId);

    int delete(List<String> ids);

}
