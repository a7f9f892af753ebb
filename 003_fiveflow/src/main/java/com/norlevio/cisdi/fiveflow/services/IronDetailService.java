package com.norlevio.cisdi.fiveflow.services;

import java.util.List;

/**
 * Every method except ironZnFeDealWith returns a raw List, so callers cast the elements;
 * ironZnFeDealWith returns a String. ironInEvaluation, ironCountEvaluation and processSankeyTable
 * take the project id before the class name.
 */
public interface IronDetailService {

    // 铁产出评估
    List ironOutEvaluate(String projectId, String className);

    // 铁厂外购
    List ironPlantOutsourcing(String projectId);

    // 进出厂价值评估
    List ironPlantValueEvaluate(String projectId);

    //铁厂入评
    List ironInEvaluation(String projectId,String className);

    //铁厂出评
    List ironCountEvaluation(String projectId ,String className );

    //小结桑基图表数据
    List ironSankeyNodes(String projectId);

    //小结桑基图线数据
    List ironSankeyLinks(String projectId);

    //项目详情下
    List sankeyTable(String projectId,String className);

    //铁产出合计
    List ironOutTotal(String projectId);

    //锌铁流与炼钢流平衡
    String ironZnFeDealWith(String projectId);

    //主线路占比
    List ironMainPathRatio(String projectId);

    //出厂损外购
    List ironOutsourcingExportLoss(String projectId);

    //流程进出渣评估
    List ironSankeyProcessLinks(String projectId);

    //流程进出渣评估
    List ironSankeyProcessNodes(String projectId);

    //流程进出渣评估
    List processSankeyTable(String projectId,String className);

    //项目地图
    List projectMap();

}
