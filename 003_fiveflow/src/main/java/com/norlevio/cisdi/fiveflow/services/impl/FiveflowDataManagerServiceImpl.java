/*
 * Serves the data-management pages on the "cisdi-fiveflow" data source by handing filter maps
 * straight to two mappers. Material in/out records are listed, totalled, updated and exported
 * through FiveflowMaterialInoutMapper, and project lists come from FiveflowProjectMapper. No
 * method adds logic beyond the delegated call.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveflowMaterialInoutMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowProjectMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialInout;
import com.norlevio.cisdi.fiveflow.models.FiveflowProject;
import com.norlevio.cisdi.fiveflow.services.FiveflowDataManagerService;
import com.x3platform.data.DataSourceName;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 数据管理服务接口实现类
 */
@Service
public class FiveflowDataManagerServiceImpl implements FiveflowDataManagerService {

    /**
     * Backs every method here except findProject, which uses the project mapper.
     */
    @Resource
    private FiveflowMaterialInoutMapper fiveflowMaterialInoutMapper;

    @Resource
    private FiveflowProjectMapper fiveflowProjectMapper;

    /**
     * 数据分析服务接口实现
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List findAll(Map map) {
        return fiveflowMaterialInoutMapper.findByAll(map);
    }

    /**
     * 查询数量
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public Double calcTotal(Map map) {
        // The Double wrapper is returned exactly as the mapper gives it, so callers should check
        // for null before unboxing.
        return fiveflowMaterialInoutMapper.calcTotal(map);
    }

    /**
     * 更新数据库
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public void update(FiveflowMaterialInout record) {
        // The whole record goes to updateByPrimaryKey, so its id must be set to target a row.
        fiveflowMaterialInoutMapper.updateByPrimaryKey(record);
    }

    /**
     * 查询项目表
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List<FiveflowProject> findProject(Map map) {
        return fiveflowProjectMapper.findList(map);
    }

    /**
     * 导出文件数据查询
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List exportData(Map map) {
        // The export rows use the same kind of filter map as findAll, but come from a separate
        // mapper query.
        return fiveflowMaterialInoutMapper.exportData(map);
    }
}
