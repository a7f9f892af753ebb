/*
 * Declares the MyBatis lookups behind energy calculation rules, each keyed by the same projectId,
 * processId and unitId triple. Four of them return lists and the rest return a single String
 * value. energyMoltenIronOne and steelMoltenIronOne take a Double ironSolidification,
 * externalChemistryHeating takes nextProcessReactionHeat, and steelUnitHeat takes solidification.
 * The lookups with matching names return String, so a caller chaining them must convert the text
 * to a number and handle null first.
 */
package com.norlevio.cisdi.fiveflow.mappers;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface EnergyCalculateRuleMapper {


    List energySinterReactionTeat(@Param("projectId") String projectId, @Param("processId") String processId, @Param("unitId") String unitId);

    List energyLimeReactionTeat(@Param("projectId") String projectId, @Param("processId") String processId, @Param("unitId") String unitId);

    List energyIronReactionTeat(@Param("projectId") String projectId, @Param("processId") String processId, @Param("unitId") String unitId);

    List energySteelReactionTeat(@Param("projectId") String projectId, @Param("processId") String processId, @Param("unitId") String unitId);

    /**
     * Because this returns a String, MyBatis fetches a single value. No row gives null and more
     * than one row throws, so the query must yield at most one row for a given triple.
     */
    String energyIronSolidification(@Param("projectId") String projectId, @Param("processId") String processId, @Param("unitId") String unitId);

    String energyMoltenIronOne(@Param("projectId") String projectId, @Param("processId") String processId, @Param("unitId") String unitId, @Param("ironSolidification")Double ironSolidification);

    String energyNextProcessReactionHeat(@Param("projectId") String projectId, @Param("processId") String processId, @Param("unitId") String unitId);

    String energySteelSlag(@Param("projectId") String projectId, @Param("processId") String processId, @Param("unitId") String unitId);

    String steelMoltenIronOne(@Param("projectId") String projectId, @Param("processId") String processId, @Param("unitId") String unitId, @Param("ironSolidification")Double ironSolidification);

    String steelIronSlag(@Param("projectId") String projectId, @Param("processId") String processId, @Param("unitId") String unitId);

    String externalPhysicalHeating(@Param("projectId") String projectId, @Param("processId") String processId, @Param("unitId") String unitId);

    String externalChemistryHeating(@Param("projectId") String projectId, @Param("processId") String processId, @Param("unitId") String unitId,@Param("nextProcessReactionHeat") Double nextProcessReactionHeat );

    String solidificationOfSteel(@Param("projectId") String projectId, @Param("processId") String processId, @Param("unitId") String unitId);

    String steelUnitHeat(@Param("projectId") String projectId, @Param("processId") String processId, @Param("unitId") String unitId, @Param("solidification") Double solidification);


    /**
     * MyBatis looks statements up by method name, so the statement id must match this exact
     * spelling, including the capital letter.
     */
    String OutputContinuousCastingBillet(@Param("projectId") String projectId, @Param("processId") String processId, @Param("unitId") String unitId );

    String InputHotRolledBillet(@Param("projectId") String projectId, @Param("processId") String processId, @Param("unitId") String unitId );

    String blastFurnaceSlagHeatRecoveryIron(@Param("projectId") String projectId, @Param("processId") String processId, @Param("unitId") String unitId );
    String steelSlagHeatRecovery(@Param("projectId") String projectId, @Param("processId") String processId, @Param("unitId") String unitId );
}
