/*
 * Declares material in/out queries, a Double total, export and a single-record update. Every
 * method except update is driven by a parameter Map.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialInout;
import com.norlevio.cisdi.fiveflow.models.FiveflowProject;

import java.util.List;
import java.util.Map;

//五流数据表数据管理
public interface FiveflowDataManagerService {
    /**
     * 查询数据表和代码表连接起来查询
     */
    List findAll(Map param);

    /**
     * 集团模型汇总计划量
     * @return
     */
    Double calcTotal(Map param);

    /**
     * Takes one FiveflowMaterialInout and returns nothing, so callers get no row count back.
     */
    void update(FiveflowMaterialInout materialInout);

    List<FiveflowProject> findProject(Map param);

    List exportData(Map param);
}
