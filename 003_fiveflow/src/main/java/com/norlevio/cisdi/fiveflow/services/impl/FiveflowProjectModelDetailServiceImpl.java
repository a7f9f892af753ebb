/*
 * Keeps a project's per-model detail rows. save picks update or insert from a row count on the dId
 * key. dataSynchronization copies the model detail rows for a parameter id into the project in one
 * mapper call: it loads them through FiveflowModelDetailService.findByMid and passes the whole
 * list, with projectId, to synchronization. findAll and findData are plain queries with the
 * caller's map.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveflowProjectModelDetailMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowModelDetail;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectModelDetail;
import com.norlevio.cisdi.fiveflow.services.FiveflowEquipmentParamService;
import com.norlevio.cisdi.fiveflow.services.FiveflowModelDetailService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectModelDetailService;
import com.x3platform.data.DataSourceName;
import com.x3platform.util.StringUtil;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 五流分析---模型库项目---设备参数初始化表
 */
@Service
public class FiveflowProjectModelDetailServiceImpl implements FiveflowProjectModelDetailService {
    @Resource
    private FiveflowProjectModelDetailMapper fiveflowProjectModelDetailMapper;

    @Resource
    private FiveflowModelDetailService fiveflowModelDetailService;

    @Resource
    private FiveflowEquipmentParamService fiveflowEquipmentParamService;

    @Override
    @DataSourceName("cisdi-fiveflow")
    public void save(FiveflowProjectModelDetail entity) {
        // The key read here is dId, not an id field. A null or empty dId skips the write entirely
        // and gives no error.
        String id = entity.getdId();
        if(!StringUtil.isNullOrEmpty(id)){
            int count = fiveflowProjectModelDetailMapper.selectCountById(id);
            // Only a count of exactly 1 updates. A count of 0, or 2 if duplicates exist, falls to
            // insert.
            if(count == 1){
                fiveflowProjectModelDetailMapper.updateByPrimaryKeySelective(entity);
            }else {
                fiveflowProjectModelDetailMapper.insert(entity);
            }
        }

    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List<Map> findAll(Map map) {
        // The map's keys are the filters of queryAll. findData returns the single row map of
        // queryData.
        return fiveflowProjectModelDetailMapper.queryAll(map);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public Map findData(Map map) {
        return fiveflowProjectModelDetailMapper.queryData(map);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public void dataSynchronization(String paramId, String projectId) {
        //根据模型设备参数id取模型明细表数据
        List<FiveflowModelDetail> list = fiveflowModelDetailService.findByMid(paramId);

        //调mapper插入项目模型设备细表
        synchronization(list,projectId);

    }

    /**
     * The list goes to the mapper as given, so an empty list from findByMid still reaches
     * fiveflowProjectModelDetailMapper.synchronization.
     */
    public void synchronization(List<FiveflowModelDetail> list, String projectId){
        fiveflowProjectModelDetailMapper.synchronization(list, projectId);
    }

}
