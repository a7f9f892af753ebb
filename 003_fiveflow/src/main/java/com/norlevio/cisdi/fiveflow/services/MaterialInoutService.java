/*
 * Declares the material in/out operations used for Sankey data: a query by example, flow units by
 * project, Map-driven flow and ratio analysis, node and list queries, and a single save.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialInout;
import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialInoutExample;

import java.util.List;
import java.util.Map;

public interface MaterialInoutService {
    List<FiveflowMaterialInout> findAll(FiveflowMaterialInoutExample example);
    List<Map> findAllFlowUnit(String projectId);//查桑基图所有元件
    List<Map> findAllMaterialFlow(Map map);//查桑基图所有线
    List<Map> materialFlowAnalyze(Map map);//物料流向分析
    String totalFlowAnalyzeRatio(Map map);//物料流向综合占比页面总量

    /**
     * These two return raw Lists, so the compiler does not check their element types.
     */
    List findAllNodeList(Map map);
    List findAllList(Map map);
    void save(FiveflowMaterialInout fiveflowMaterialInout);
}
