/*
 * Declares lookup, save, bulk import and delete of FiveFlowSteelWork records, with queries
 * filtered either by a generated example object or by a Map of parameters.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveFlowSteelWork;
import com.norlevio.cisdi.fiveflow.models.FiveFlowSteelWorkExample;

import java.util.List;
import java.util.Map;

public interface FiveFlowSteelWorkService {

    List<FiveFlowSteelWork> findAllSteelWork(FiveFlowSteelWorkExample example);

    List<FiveFlowSteelWork> findAll(Map param);

    FiveFlowSteelWork findSteelWork(String id);

    FiveFlowSteelWork saveSteelWork(FiveFlowSteelWork fiveFlowSteelWork);

    /**
     * Takes rows as untyped Maps and returns an int rather than the saved entities.
     */
    int importSteelWork(List<Map> workList);

    int deleteSteelWork(String id);

    /**
     * The three unit queries take a Map filter and return rows as Maps, not FiveFlowSteelWork
     * entities.
     */
    List<Map> findByUnitId(Map example);

    List<Map> findAllByUnitId(Map example);

    List<Map> findUnitInfoId(Map example);
}
