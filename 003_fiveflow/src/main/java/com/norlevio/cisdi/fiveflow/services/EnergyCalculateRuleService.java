package com.norlevio.cisdi.fiveflow.services;

import java.util.List;

/**
 * All methods take projectId, processId and unitId in that order. Reaction heats come back as raw
 * Lists. The other results are boxed Double, and unboxing a null one into a primitive double
 * throws NullPointerException.
 */
public interface EnergyCalculateRuleService {
    //烧结工艺的反应热
    List energySinterReactionTeat(String projectId,String processId,String unitId);
    //石灰工艺的反应热
    List energyLimeReactionTeat(String projectId,String processId,String unitId);
    //炼铁工艺的反应热
    List energyIronReactionTeat(String projectId,String processId,String unitId);
    //炼钢工艺的反应热
    List energySteelReactionTeat(String projectId,String processId,String unitId);
    //高炉炼铁工艺铁水输出热
    Double energyIronOutputMoltenIron(String projectId,String processId,String unitId);
    //转炉炼钢工艺铁水输入热
    Double energySteelInputMoltenIron(String projectId,String processId,String unitId);
    //计算外来能源物理热
    Double externalPhysicalHeating(String projectId,String processId,String unitId);
    //计算外来能源化学热
    Double externalChemistryHeating(String projectId,String processId,String unitId);
    //计算炼钢工艺中钢的单位热耗
    Double steelUnitHeat(String projectId,String processId,String unitId);
    //计算连铸是的输出热
    Double OutputContinuousCastingBillet(String projectId,String processId,String unitId);
    //热轧需要的输入热
    Double InputHotRolledBillet(String projectId,String processId,String unitId);
    //计算高炉渣显热回收
    Double blastFurnaceSlagHeatRecoveryIron(String projectId,String processId,String unitId);
    //计算钢渣的显热回收
    Double steelSlagHeatRecovery(String projectId,String processId,String unitId);

}
