/*
 * Declares the MyBatis queries for detailed energy modelling of one project: mass-flow ratios,
 * purchased and consumed energy, purchase costs and unit prices, Sankey nodes and links, and input
 * and output cost summaries. A large middle group takes a className in addition to the projectId
 * and passes both to the SQL. The rest take only projectId, or nothing at all. Many numeric
 * results come back as String, so callers must parse them and handle null when no row matches.
 * List results are raw Lists shaped by each statement's result mapping.
 */
package com.norlevio.cisdi.fiveflow.mappers;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface EnergyDetailModelMapper {


    //购能计算


    //核算质量流比例(等比例)
    List energyFlowratio(@Param("projectId") String projectId);

    //外购亏能（外购计算）
    String energySumpurChase(@Param("projectId") String projectId);

    //用能亏能（用能计算）
    String energySumUse(@Param("projectId") String projectId);

    //集中供能亏能(外供能载体1+外供能载体2)
    String externaLenergy(@Param("projectId") String projectId);

    //项目消耗能源
    String consumpTionenergy(@Param("projectId") String projectId);


    //外购能源总外购成本（核算）
    String totalBuyCost(@Param("projectId") String projectId);

    //单位质量铁耗外购成本（核算）
    String totalBuyCostTon(@Param("projectId") String projectId);

    //集中供能外购能源单价
    String externalCost(@Param("projectId") String projectId);

    //单位铁产品外购能源单价
    String externalCostTon(@Param("projectId") String projectId);


    /*--------------------------三个能源权限专用(只做切换)---------------------------------------*/
    //流程表(鼠标悬浮显示其它参数)
    List sankeyEnrgyTable(@Param("projectId") String projectId, @Param("className") String className);

    //Sankey细节图像流程表
    List sankeyEnrgyProcessTable(@Param("projectId") String projectId, @Param("className") String className);


    //500向上	能耗指标完成情况(工序能耗完成情况)/(工序标准能耗)
    String energyUseRate(@Param("projectId") String projectId, @Param("className") String className);

    //500向下加车间总体能耗完成情况
    String energyProcessUseRate(@Param("projectId") String projectId, @Param("className") String className);

    //指标变电(工序能耗完成情况)-(工序标准能耗)
    String energyUseValue(@Param("projectId") String projectId, @Param("className") String className);

    //500向下加车间指标变电
    String energyProcessUseValue(@Param("projectId") String projectId, @Param("className") String className);

    //能耗完成情况(核算功能：能源成本权重分析,能源碳排放权重分析)
    List energyUseState(@Param("projectId") String projectId, @Param("className") String className);

    //500向下能耗完成情况(核算功能：能源成本权重分析,能源碳排放权重分析)
    List energyProcessUseState(@Param("projectId") String projectId, @Param("className") String className);

    //单位铁耗购入成本(每吨热轧卷板的总外购能源成本)(核算功能：能源成本权重分析)
    List energyUnitInMoneyTon(@Param("projectId") String projectId, @Param("className") String className);

    //单位铁产购入成本(每吨铁产品的外购能源成本)(核算功能：能源成本权重分析)
    List energyUnitInMoneyPro(@Param("projectId") String projectId, @Param("className") String className);

    //工序铁耗购入成本(每吨热轧卷板的工序外购能源成本)(核算功能：能源碳排放权重分析)
    List energyProcessInMoneyTon(@Param("projectId") String projectId, @Param("className") String className);

    //工序铁产购入成本(铁产品的外购能源成本)(核算功能：能源碳排放权重分析)
    List energyProcessInMoneyPro(@Param("projectId") String projectId, @Param("className") String className);

    //单位铁耗外购能源单耗(每吨热轧卷板(小数点后保留3位))(核算功能：能源成本权重分析)
    String energyInUnitTonsOfSteel(@Param("projectId") String projectId, @Param("className") String className);

    //工序铁耗外购能源单耗(每吨热轧卷板(小数点后保留3位))(核算功能：能源成本权重分析)
    String energyInProcessTonsOfSteel(@Param("projectId") String projectId, @Param("className") String className);

    //单位铁产外购能源单耗(每吨铁产品(小数点后保留3位))(核算功能：能源碳排放权重分析)
    String energyInUnitTonsProduct(@Param("projectId") String projectId, @Param("className") String className);

    //工序铁产外购能源单耗(每吨铁产品(小数点后保留3位))(核算功能：能源碳排放权重分析)
    String energyInProcessTonsProduct(@Param("projectId") String projectId, @Param("className") String className);

    //单位铁耗铁素外购控制(每吨热轧卷板)(核算功能：能源成本权重分析)
    String unitConsumption(@Param("projectId") String projectId, @Param("className") String className);

    //工序铁耗铁素外购控制(每吨热轧卷板)(核算功能：能源碳排放权重分析)
    String processConsumption(@Param("projectId") String projectId, @Param("className") String className);

    //单位铁耗对外销售成本(每吨热轧卷板)(核算功能：能源成本权重分析)
    List energyUnitOutMoneyTon(@Param("projectId") String projectId, @Param("className") String className);

    //单位铁产对外销售成本(铁产品)(核算功能：能源成本权重分析)
    List energyUnitOutMoneyPro(@Param("projectId") String projectId, @Param("className") String className);

    //工序铁耗对外销售成本(每吨热轧卷板)(核算功能：能源碳排放权重分析)
    List energyProcessOutMoneyTon(@Param("projectId") String projectId, @Param("className") String className);

    //工序铁产对外销售成本(铁产品)(核算功能：能源碳排放权重分析)
    List energyProcessOutMoneyPro(@Param("projectId") String projectId, @Param("className") String className);

    //单位铁耗对外销售能源单耗(每吨热轧卷板(小数点后保留3位))(核算功能：能源成本权重分析)
    String energyOutUnitTonsOfSteel(@Param("projectId") String projectId, @Param("className") String className);

    //工序铁耗对外销售能源单耗(每吨热轧卷板(小数点后保留3位))(核算功能：能源成本权重分析)
    String energyOutProcessTonsOfSteel(@Param("projectId") String projectId, @Param("className") String className);

    //单位铁产对外销售能源单耗(每吨铁产品(小数点后保留3位))(核算功能：能源碳排放权重分析)
    String energyOutUnitTonsProduct(@Param("projectId") String projectId, @Param("className") String className);

    //工序铁产对外销售能源单耗(每吨铁产品(小数点后保留3位))(核算功能：能源碳排放权重分析)
    String energyOutProcessTonsProduct(@Param("projectId") String projectId, @Param("className") String className);


    /*--------------------------三个能源权限专用(只做切换)---------------------------------------*/

    /*能源货币流图*/
    //车间界面Sankey图
    List energyNodes(@Param("projectId") String projectId);

    /**
     * Pairs with energyNodes. Both take the same projectId but run as separate statements, so
     * nodes and links are fetched in two round trips, and matching links to nodes is left to
     * whatever code combines the two lists.
     */
    List energyLinks(@Param("projectId") String projectId);

    //工序界面Sankey图
    List processNodes(@Param("projectId") String projectId);

    /**
     * Follows the same node-and-link split as energyLinks, at process level. Call it with the
     * projectId given to processNodes so that both lists describe the same project.
     */
    List processLinks(@Param("projectId") String projectId);


    //动态下拉选项
    List energySelectMap();

    //项目名称(核算)
    String energyProjectName(@Param("projectId") String projectId);

    //投入总能源成本(核算)
    String energyInputTotalCost(@Param("projectId") String projectId);

    //投入能源成本情况(核算)
    List energyInCostSituation(@Param("projectId") String projectId);

    //对外总能源销售成本(核算)
    String energyOutputTotalCost(@Param("projectId") String projectId);

    //对外能源销售成本情况(核算)
    List energyOutCostSituation(@Param("projectId") String projectId);

}
