/*
 * Exposes read-only iron five-flow analysis queries, each passed straight to the matching
 * IronDetailModelMapper method with the same arguments and no processing of the result. Every
 * method carries the cisdi-fiveflow data-source name. Results come back as raw lists whose row
 * shape is set by the mapper, except ironZnFeDealWith, which returns a single string.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.IronDetailModelMapper;
import com.norlevio.cisdi.fiveflow.services.IronDetailService;
import com.x3platform.data.DataSourceName;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IronDetailServiceImpl implements IronDetailService {

    @Autowired
    private IronDetailModelMapper mapper;

    @DataSourceName("cisdi-fiveflow")
    @Override
    public List ironOutEvaluate(String projectId, String className) {
        // className is passed on unchanged with projectId, and the in, count and sankey table
        // queries take the same pair.
        return mapper.ironOutEvaluate(projectId, className);
    }

    @DataSourceName("cisdi-fiveflow")
    @Override
    public List ironPlantOutsourcing(String projectId) {
        return mapper.ironPlantOutsourcing(projectId);
    }

    @DataSourceName("cisdi-fiveflow")
    @Override
    public List ironPlantValueEvaluate(String projectId) {
        return mapper.ironPlantValueEvaluate(projectId);
    }

    @DataSourceName("cisdi-fiveflow")
    @Override
    public List ironInEvaluation(String projectId, String className) {
        return mapper.ironInEvaluation(projectId, className);
    }

    @DataSourceName("cisdi-fiveflow")
    @Override
    public List ironCountEvaluation(String projectId, String className) {
        return mapper.ironCountEvaluation(projectId, className);
    }

    /**
     * 铁五流桑基图 证类 分析 根据项目 ID 查询节点
     *
     * @param projectId 项目 ID
     * @return 节点列表
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public List ironSankeyNodes(String projectId) {
        // Nodes and links come from separate calls with the same projectId, and nothing here
        // matches them, so any pairing is left to the caller.
        return mapper.ironSankeyNodes(projectId);
    }

    /**
     * 铁五流桑基图 证类 分析 根据项目 ID 查询连线
     *
     * @param projectId 项目 ID
     * @return 连线列表
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public List ironSankeyLinks(String projectId) {
        return mapper.ironSankeyLinks(projectId);
    }

    /**
     * 桑基图表格查询
     *
     * @param projectId
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public List sankeyTable(String projectId, String className) {
        return mapper.sankeyTable(projectId, className);
    }

    /**
     * 铁五流纬度评估 铁产出
     *
     * @param projectId
     * @return
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public List ironOutTotal(String projectId) {
        return mapper.ironOutTotal(projectId);
    }

    /**
     * 铁5流小铁厂工厂锌铁处理情况
     *
     * @param projectId
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public String ironZnFeDealWith(String projectId) {
        // Returns a single string from the mapper rather than a list, unchanged.
        return mapper.ironZnFeDealWith(projectId);
    }

    /**
     * 铁5流主要路径各占比
     *
     * @param projectId
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public List ironMainPathRatio(String projectId) {
        return mapper.ironMainPathRatio(projectId);
    }

    /**
     * 铁5流外包加工物料流出损耗
     *
     * @param projectId
     * @return
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public List ironOutsourcingExportLoss(String projectId) {
        return mapper.ironOutsourcingExportLoss(projectId);
    }

    /**
     *  铁五流桑基图 根据工序查询连线
     * @param projectId 项目ID
     * @return
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public List ironSankeyProcessLinks(String projectId) {
        // Process-level counterpart of ironSankeyLinks, also scoped by projectId alone; its
        // matching nodes come from ironSankeyProcessNodes.
        return mapper.ironSankeyProcessLinks(projectId);
    }
    /**
     *  铁五流桑基图工序节点
     * @param projectId 项目ID
     * @return
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public List ironSankeyProcessNodes(String projectId) {
        return mapper.ironSankeyProcessNodes(projectId);
    }

    /**
     * 工序桑基图表格查询
     * @param projectId
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public List processSankeyTable(String projectId, String className) {
        return mapper.processSankeyTable(projectId, className);
    }

    /**
     * 查询项目地图数据
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public List projectMap() {
        // Takes no project id, so it is the only query in this class that is not scoped to a
        // single project.
        return mapper.projectMap();
    }
}
