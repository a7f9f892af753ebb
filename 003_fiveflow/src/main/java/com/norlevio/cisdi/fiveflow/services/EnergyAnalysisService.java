package com.norlevio.cisdi.fiveflow.services;

import java.util.List;

/**
 * Every method returns a raw List, so element types are not checked at compile time and callers
 * must cast each entry.
 */
public interface EnergyAnalysisService {

    List energyOneProcessMap(String projectId);

    List energyTwoProcessMap(String projectId);

    List energyTwoUnitMap(String projectId);

    List energyOneUnitMap(String projectId);

    List plantInEnergyCost(String projectId,String month);

    List energyCostProjectName(String projectId,String month);

    List plantOutEnergyCost(String projectId,String month);

    List plantEnergyTotalInMoneyCost(String projectId,String month);

    List plantEnergyTotalOutMoneyCost(String projectId,String month);

    List processInEnergyCost(String projectId,String month,String unitId,String processId,String processName);

    /**
     * Takes two months, month and month1, as separate positional Strings, so swapping them still
     * compiles.
     */
    List processInPutEnergyCostComparison(String projectId,String month,String unitId,String processId,String processName,String month1);

    List  processOutPutEnergyCostComparison(String projectId,String month,String unitId,String processId,String processName,String month1);

    /**
     * Here month is the last argument, unlike the sibling methods where it comes right after
     * projectId.
     */
    List processInPutEnergyTotalCostComparisonTon(String projectId,String unitId,String processId,String processName,String month);

    List processInPutEnergyTotalCostComparisonPro(String projectId,String month,String unitId,String processId,String processName);

    List processOutPutEnergyTotalCostComparisonTon(String projectId,String month,String unitId,String processId,String processName);

    List processOutPutEnergyTotalCostComparisonPro(String projectId,String month,String unitId,String processId,String processName);

    List effectiveUseOfEnergy(String projectId,String month,String unitId,String processId);

}
