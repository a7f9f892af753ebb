/*
 * Declares the MyBatis queries that read energy figures for two projects side by side. Every
 * method binds its arguments under oneProjectId and twoProjectId, and most also bind oneProcessId
 * and twoProcessId. Each Java method name must match a statement id in the mapper XML for this
 * interface, and that SQL reads the values only by their @Param names. All methods return a raw
 * List, so the row type comes from the statement's result mapping and callers must cast the
 * elements themselves.
 */
package com.norlevio.cisdi.fiveflow.mappers;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface EnergyAnalysisMapper {

    List energyOneProcessMap(@Param("oneProjectId") String projectId);

    /**
     * Same shape as energyOneProcessMap, but the id is bound as twoProjectId, so the two methods
     * reach the SQL under different names.
     */
    List energyTwoProcessMap(@Param("twoProjectId") String projectId);
    List energyOneUnitMap(@Param("oneProjectId") String projectId);

    List energyTwoUnitMap(@Param("twoProjectId") String projectId);
    List plantInEnergyCost(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId);
    List plantOutEnergyCost(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId);
    List energyCostProjectName(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId);

    List plantEnergyTotalOutMoneyCost(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId);
    List plantEnergyTotalInMoneyCost(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId);
    /**
     * The four String arguments share one type, so the compiler cannot catch a swapped pair. Only
     * these annotations decide which name each argument has in the SQL.
     */
    List processInEnergyCost(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId,  @Param("oneProcessId") String oneProcessId, @Param("twoProcessId") String twoProcessId);
    List unitInEnergyCost(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId,  @Param("oneProcessId") String oneProcessId, @Param("twoProcessId") String twoProcessId);

    /**
     * The Ton and Product forms are separate statements with identical bindings, so a caller can
     * switch between them without changing its arguments.
     */
    List	processInPutEnergyTonCostComparison(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId,  @Param("oneProcessId") String oneProcessId, @Param("twoProcessId") String twoProcessId);
    List	processInPutEnergyProductCostComparison(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId,  @Param("oneProcessId") String oneProcessId, @Param("twoProcessId") String twoProcessId);
    List	unitInPutEnergyTonCostComparison(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId,  @Param("oneProcessId") String oneProcessId, @Param("twoProcessId") String twoProcessId);
    List	unitInPutEnergyProductCostComparison(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId,  @Param("oneProcessId") String oneProcessId, @Param("twoProcessId") String twoProcessId);

    List	processOutPutEnergyTonCostComparison(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId,  @Param("oneProcessId") String oneProcessId, @Param("twoProcessId") String twoProcessId);
    List	processOutPutEnergyProCostComparison(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId,  @Param("oneProcessId") String oneProcessId, @Param("twoProcessId") String twoProcessId);
    List	unitOutPutEnergyTonCostComparison(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId,  @Param("oneProcessId") String oneProcessId, @Param("twoProcessId") String twoProcessId);
    List	unitOutPutEnergyProCostComparison(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId,  @Param("oneProcessId") String oneProcessId, @Param("twoProcessId") String twoProcessId);


    /**
     * Total-cost statements come in Ton and Pro forms at both process and unit level. Each is its
     * own statement id, so adding a variant needs a matching XML entry.
     */
    List	processInPutEnergyTotalCostComparisonTon(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId,  @Param("oneProcessId") String oneProcessId, @Param("twoProcessId") String twoProcessId);
    List	unitInPutEnergyTotalCostComparisonTon(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId,  @Param("oneProcessId") String oneProcessId, @Param("twoProcessId") String twoProcessId);
    List	processInPutEnergyTotalCostComparisonPro(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId,  @Param("oneProcessId") String oneProcessId, @Param("twoProcessId") String twoProcessId);
    List	unitInPutEnergyTotalCostComparisonPro(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId,  @Param("oneProcessId") String oneProcessId, @Param("twoProcessId") String twoProcessId);

    List	processOutPutEnergyTotalCostComparisonTon(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId,  @Param("oneProcessId") String oneProcessId, @Param("twoProcessId") String twoProcessId);
    List	unitOutPutEnergyTotalCostComparisonTon(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId,  @Param("oneProcessId") String oneProcessId, @Param("twoProcessId") String twoProcessId);
    List	processOutPutEnergyTotalCostComparisonPro(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId,  @Param("oneProcessId") String oneProcessId, @Param("twoProcessId") String twoProcessId);
    List	unitOutPutEnergyTotalCostComparisonPro(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId,  @Param("oneProcessId") String oneProcessId, @Param("twoProcessId") String twoProcessId);


    /**
     * Takes the same four bindings as the cost comparisons and, like them, returns a raw List
     * shaped by the statement's result mapping.
     */
    List	effectiveUseOfEnergy(@Param("oneProjectId") String oneProjectId, @Param("twoProjectId") String twoProjectId,  @Param("oneProcessId") String oneProcessId, @Param("twoProcessId") String twoProcessId);

}
