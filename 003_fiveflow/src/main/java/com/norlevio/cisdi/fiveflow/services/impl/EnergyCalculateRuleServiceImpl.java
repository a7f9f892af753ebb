/*
 * Spring service that computes energy figures for a project, process and unit through
 * EnergyCalculateRuleMapper, with every method under @DataSourceName("cisdi-fiveflow"). Four
 * methods return the mapper's List unchanged. The rest read one or more mapper values as Strings,
 * convert them with Double.parseDouble and return a boxed Double. Several methods chain calls: a
 * first result, such as a solidification heat or the next process's reaction heat, is passed as a
 * parameter of a later mapper query, so that order is required. A null or non-numeric mapper value
 * makes Double.parseDouble throw, and the exception propagates to the caller.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.EnergyCalculateRuleMapper;
import com.norlevio.cisdi.fiveflow.services.EnergyCalculateRuleService;
import com.x3platform.data.DataSourceName;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EnergyCalculateRuleServiceImpl implements EnergyCalculateRuleService {

    /**
     * Injected mapper; every method passes projectId, processId and unitId to it in that order.
     */
    @Autowired
    private EnergyCalculateRuleMapper energyCalculateRuleMapper;


    /**
     * The reaction-heat lookups are pure pass-throughs that return the mapper's List.
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List energySinterReactionTeat(String projectId, String processId, String unitId) {
        return energyCalculateRuleMapper.energySinterReactionTeat(projectId,processId,unitId);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List energyLimeReactionTeat(String projectId, String processId, String unitId) {
        return energyCalculateRuleMapper.energyLimeReactionTeat(projectId,processId,unitId);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List energyIronReactionTeat(String projectId, String processId, String unitId) {
        return energyCalculateRuleMapper.energyIronReactionTeat(projectId,processId,unitId);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List energySteelReactionTeat(String projectId, String processId, String unitId) {
        return energyCalculateRuleMapper.energySteelReactionTeat(projectId,processId,unitId);
    }

    /**
     * ironSolidification only feeds the energyMoltenIronOne query and is not added itself. For
     * example, moltenIronOne 120.5, nextProcessReactionHeat 30.0 and steelSlag 4.5 sum to 155.0.
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public Double energyIronOutputMoltenIron(String projectId, String processId, String unitId) {
        //铁水凝固热
        double ironSolidification=Double.parseDouble(energyCalculateRuleMapper.energyIronSolidification(projectId,processId,unitId));
        //铁水放出的物理热
        double moltenIronOne=Double.parseDouble(energyCalculateRuleMapper.energyMoltenIronOne(projectId,processId,unitId,ironSolidification));
        //下游工序反应热
        double nextProcessReactionHeat=Double.parseDouble(energyCalculateRuleMapper.energyNextProcessReactionHeat(projectId,processId,unitId));
        //铁渣热损失
        double steelSlag=Double.parseDouble(energyCalculateRuleMapper.energySteelSlag(projectId,processId,unitId));
        //铁水能量
        double moltenIron=moltenIronOne+nextProcessReactionHeat+steelSlag;
        // Autoboxed from a primitive sum, so the returned Double is never null here.
        return moltenIron;
    }

    /**
     * Same pattern as the iron output method, but it uses the steelMoltenIronOne and steelIronSlag
     * queries. Four queries run, and the first result feeds the second.
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public Double energySteelInputMoltenIron(String projectId, String processId, String unitId) {
        //铁水凝固热
        double ironSolidification=Double.parseDouble(energyCalculateRuleMapper.energyIronSolidification(projectId,processId,unitId));
        //钢铁物理热
        double steelMoltenIronOne=Double.parseDouble(energyCalculateRuleMapper.steelMoltenIronOne(projectId,processId,unitId,ironSolidification));
        // 钢渣热损失
        double ironSlag=Double.parseDouble(energyCalculateRuleMapper.steelIronSlag(projectId,processId,unitId));
        //下游工序反应热
        double nextProcessReactionHeat=Double.parseDouble(energyCalculateRuleMapper.energyNextProcessReactionHeat(projectId,processId,unitId));
        // Only the last three values are summed; for example, 30.0 + 100.0 + 5.0 gives 135.0.
        double hotMetaleEnergy=nextProcessReactionHeat+steelMoltenIronOne+ironSlag;
        return hotMetaleEnergy;
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public Double externalPhysicalHeating(String projectId, String processId, String unitId) {
        // One mapper value is parsed and returned; no other query is involved.
        double physicalHeating=Double.parseDouble(energyCalculateRuleMapper.externalPhysicalHeating(projectId,processId,unitId));
        return physicalHeating;
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public Double externalChemistryHeating(String projectId, String processId, String unitId) {
        //下游工序反应热
        double nextProcessReactionHeat=Double.parseDouble(energyCalculateRuleMapper.energyNextProcessReactionHeat(projectId,processId,unitId));
        // nextProcessReactionHeat must be read first because it is a parameter of this query, not
        // an addend.
        double chemistryHeating=Double.parseDouble(energyCalculateRuleMapper.externalChemistryHeating(projectId,processId,unitId,nextProcessReactionHeat));
        return chemistryHeating;
    }

    // 钢单元热支出
    @Override
    @DataSourceName("cisdi-fiveflow")
    public Double steelUnitHeat(String projectId, String processId, String unitId) {
        //钢材凝固热
        double solidification = Double.parseDouble(energyCalculateRuleMapper.solidificationOfSteel(projectId,processId,unitId));
        // solidification is read first and passed into this query; the returned value is not
        // adjusted here.
        double steelUnitHeat=Double.parseDouble(energyCalculateRuleMapper.steelUnitHeat(projectId,processId,unitId,solidification));
        return steelUnitHeat;
    }

    //连铸热支出(连铸坯区块)
    @Override
    @DataSourceName("cisdi-fiveflow")
    public Double OutputContinuousCastingBillet(String projectId, String processId, String unitId) {
        // Single-value conversion; a null or non-numeric mapper result throws rather than yielding
        // zero.
        double unitHeat = Double.parseDouble(energyCalculateRuleMapper.OutputContinuousCastingBillet(projectId, processId, unitId));
        return unitHeat;
    }

    //热轧钢区块下的输入+输出
    @Override
    @DataSourceName("cisdi-fiveflow")
    public Double InputHotRolledBillet(String projectId, String processId, String unitId) {
        double hotRolledBillet = Double.parseDouble(energyCalculateRuleMapper.InputHotRolledBillet(projectId, processId, unitId));
        return hotRolledBillet;
    }

    // 余热利用--高炉热渣回收铁
    @Override
    @DataSourceName("cisdi-fiveflow")
    public Double blastFurnaceSlagHeatRecoveryIron(String projectId, String processId, String unitId) {
        // Same single-query parse as the other heat-recovery method, with no adjustment of the
        // mapper value.
        double slagHeatRecoveryIron = Double.parseDouble(energyCalculateRuleMapper.blastFurnaceSlagHeatRecoveryIron(projectId,processId,unitId));
        return slagHeatRecoveryIron;
    }

    //余热利用--炼钢热渣回收
    @Override
    @DataSourceName("cisdi-fiveflow")
    public Double steelSlagHeatRecovery(String projectId, String processId, String unitId) {
        // The parsed value is returned as-is, with no rounding or unit conversion in this class.
        double slagHeatRecovery = Double.parseDouble(energyCalculateRuleMapper.steelSlagHeatRecovery(projectId,processId,unitId));
        return slagHeatRecovery;

    }


}
