/*
 * Declares energy comparison queries over one project or a pair of projects, each returning a raw
 * List whose element type the signatures leave open, so callers must cast elements themselves. The
 * four map methods take a single projectId. The remaining methods take a first and a second
 * project id, and the process-level ones also take a first and a second process id plus
 * submitType.
 */
package com.norlevio.cisdi.fiveflow.services;

import java.util.List;

public interface EnergyAnalysisService {

    List energyOneProcessMap(String projectId);

    List energyTwoProcessMap(String projectId);

    List energyTwoUnitMap(String projectId);

    List energyOneUnitMap(String projectId);

    List plantInEnergyCost(String oneProjectId,String twoProjectId);

    List energyCostProjectName(String oneProjectId,String twoProjectId);

    List plantOutEnergyCost(String oneProjectId,String twoProjectId);

    List plantEnergyTotalInMoneyCost(String oneProjectId,String twoProjectId);

    List plantEnergyTotalOutMoneyCost(String oneProjectId,String twoProjectId);

    /**
     * Arguments run project ids, then process ids, then submitType. All are Strings, so the
     * compiler cannot catch a misordered call.
     */
    List processInEnergyCost(String oneProjectId,String twoProjectId,String oneProcessId,String twoProcessId,String submitType);

    /**
     * Takes oneProjectId and twoProjectId as separate positional Strings, so swapping them still
     * compiles.
     */
    List processInPutEnergyCostComparison(String type,String oneProjectId,String twoProjectId,String oneProcessId,String twoProcessId,String submitType);

    /**
     * Unlike processInEnergyCost, the two comparison variants take type as an extra leading String
     * before the project ids.
     */
    List  processOutPutEnergyCostComparison(String type,String oneProjectId,String twoProjectId,String oneProcessId,String twoProcessId,String submitType);

    /**
     * The Ton and Pro variants share one parameter list with no type argument, so which result is
     * produced depends on which method is called.
     */
    List processInPutEnergyTotalCostComparisonTon(String oneProjectId,String twoProjectId,String oneProcessId,String twoProcessId,String submitType);

    List processInPutEnergyTotalCostComparisonPro(String oneProjectId,String twoProjectId,String oneProcessId,String twoProcessId,String submitType);

    List processOutPutEnergyTotalCostComparisonTon(String oneProjectId,String twoProjectId,String oneProcessId,String twoProcessId,String submitType);

    List processOutPutEnergyTotalCostComparisonPro(String oneProjectId,String twoProjectId,String oneProcessId,String twoProcessId,String submitType);

    /**
     * Takes no submitType, unlike the other process-level comparisons.
     */
    List effectiveUseOfEnergy(String oneProjectId,String twoProjectId,String oneProcessId,String twoProcessId);

}
