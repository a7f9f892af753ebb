package com.norlevio.cisdi.fiveflow.services;

import java.util.List;

/**
 * Every method except ironZnFeDealWith returns a raw List, so callers cast the elements;
 * ironZnFeDealWith returns a String. ironInEvaluation, ironCountEvaluation and processSankeyTable
 * take the in-project id before the out-project id.
 */
public interface IronDetailService {

    // 铁产出评估
    List ironOutEvaluate(String one_project_Ids, String two_project_Ids);

    // 铁厂外购
    List ironPlantOutsourcing(String two_project_Ids);

    // 进出厂价值评估
    List ironPlantValueEvaluate(String two_project_Ids);

    //铁厂入评
    List ironInEvaluation(String inProjectId,String outProjectId);

    //铁厂出评
    List ironCountEvaluation(String inProjectId ,String outProjectId );

    //小结桑基图表数据
    List ironSankeyNodes(String projectId);

    //小结桑基图线数据
    List ironSankeyLinks(String projectId);

    //项目详情下
    List sankeyTable(String projectId,String processId);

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
    List processSankeyTable(String inProjectId,String outProjectId);

    //项目地图
    List projectMap();

}
