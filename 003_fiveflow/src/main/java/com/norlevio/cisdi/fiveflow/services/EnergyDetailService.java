package com.norlevio.cisdi.fiveflow.services;

import java.util.List;

/**
 * Totals, rates and costs come back as String rather than a number, so callers must parse them
 * before doing arithmetic. Lists are raw. Most methods are keyed by projectId alone. The
 * per-process ones add className and type, and the two money ones take money before projectId.
 * energySelectMap takes no arguments.
 */
public interface EnergyDetailService {

    //采购的能源量
    String energySumpurChase(String projectId);

    //全厂总能耗量
    String energySumUse(String projectId);

    //全厂外来能源折标准煤统计
    String externaLenergy(String projectId);

    //全厂耗能量折标准煤统计
    String consumpTionenergy(String projectId);

    //计算能源流向比
    List energyFlowratio(String projectId);

    //桑基图能源平衡表数据
    List sankeyEnrgyTable(String projectId,String className,String type);

    //能源利用率
    String energyUseRate(String projectId,String className,String type);

    //能源利用价值量
    String energyUseValue(String projectId,String className,String type);

    //能源状态图
    List energyUseState(String projectId,String className,String type);

    //简化版桑基图的节点，没有物性参数
    List energyNodes(String projectId);

    //简化版桑基图的连接线数据
    List energyLinks(String projectId);

    //下拉框
    List energySelectMap();

    //成本分析项目名称
    String energyProjectName(String projectId);

    //输入成本情况
    List energyInCostSituation(String projectId);

    //输入成本总量
    String energyInputTotalCost(String projectId);

    //输出成本情况
    List energyOutCostSituation(String projectId);

    //输出成本总量
    String energyOutputTotalCost(String projectId);

    //基本成本分析，单位购入的成本分析项目金额factor1
    List energyUnitAndProcessInMoney(String money, String projectId,String className,String type);

    //单位购入的成本分析项目金额factor1折吨钢
    String energyInUnitAndProcessTonsOfSteel(String projectId, String className,String type);

    //单位购入的成本分析项目金额factor1折吨产品
    String energyInUnitAndProcessTonsProduct(String projectId, String className,String type);

    //基本成本，生产的成本分析项目金额factor1
    List  energyUnitAndProcessOutMoney(String money, String projectId,String className,String type);

    //生产的成本分析项目金额factor1折吨钢
    String energyOutUnitAndProcessTonsOfSteel(String projectId, String className,String type);

    //生产的成本分析项目金额factor1折吨产品
    String energyOutUnitAndProcessTonsProduct(String projectId, String className,String type);

    //炼铁工序总耗量（单位质量/kg）
    String processConsumption(String projectId,String className,String type);

    //公用工程总投入（吨钢购入）
    String totalBuyCost(String projectId);

    //公用工程总投入（吨钢总产品）
    String totalBuyCostTon(String projectId);

    //外销带出（吨钢购入）
    String externalCost(String projectId);

    //外销带出（吨钢总产品）
    String externalCostTon(String projectId);

    // 简化版桑基图工序图的节点数据，无物性参数
    List processNodes(String projectId);

    //简化版桑基图的连接线数据
    List processLinks(String projectId);

}
