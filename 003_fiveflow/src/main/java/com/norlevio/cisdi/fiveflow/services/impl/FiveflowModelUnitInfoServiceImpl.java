/*
 * Manages model unit-info rows (模型工序) in the cisdi-fiveflow data source: it saves single records,
 * deletes by key or by uId, passes query maps straight to mapper lookups, and bulk-copies project
 * unit rows into model rows. Most methods delegate one-to-one to FiveflowModelUnitInfoMapper,
 * while save and batchSave add key generation, audit fields and the copy step.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowModelUnitInfoMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowProjectModelUnitInfoMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowModelUnitInfo;
import com.norlevio.cisdi.fiveflow.services.FiveflowModelUnitInfoService;
import com.x3platform.KernelContext;
import com.x3platform.data.DataSourceName;
import com.x3platform.digitalnumber.DigitalNumberContext;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 模型工序
 */
@Service
public class FiveflowModelUnitInfoServiceImpl implements FiveflowModelUnitInfoService {

    @Resource
    private FiveflowModelUnitInfoMapper fiveflowModelUnitInfoMapper;

    @Resource
    private FiveflowProjectModelUnitInfoMapper fiveflowProjectModelUnitInfoMapper;


    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public void deleteByUid(String uId) {
        fiveflowModelUnitInfoMapper.deleteByUid(uId);
    }

    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public void save(FiveflowModelUnitInfo record) {
        String curLoginName = KernelContext.getCurrent().getUser().getLoginName();
        String id = DigitalNumberContext.generate("fiveflow_model_unit_info");
        // A record is inserted when its id is blank or when no row exists for that id. In the
        // second case the supplied id is replaced by a freshly generated one, so an id with no
        // stored row never becomes the stored key. For example, id X with no row for X is stored
        // under a new key, not X.
        if(StringUtils.isBlank(record.getId()) || fiveflowModelUnitInfoMapper.selectByPrimaryKey(record.getId()) == null ){
            record.setId(id);
            record.setCreatedBy(curLoginName);
            fiveflowModelUnitInfoMapper.insert(record);
        }else{
            // The update path sets only modifiedBy; no modified date is written here.
            record.setModifiedBy(curLoginName);
            fiveflowModelUnitInfoMapper.updateByPrimaryKeySelective(record);
        }
    }

    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public List finaAll(Map map) {
        return fiveflowModelUnitInfoMapper.findByAll(map);
    }

    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public void delete(String id) {
        fiveflowModelUnitInfoMapper.deleteByPrimaryKey(id);
    }

    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public List<Map> findParam(Map map) {
        return fiveflowModelUnitInfoMapper.findParam(map);
    }

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public List findUnitDetail(Map map) {
        return fiveflowModelUnitInfoMapper.findUnitDetail(map);
    }

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public List findMatterInfoList(Map map) {
        return fiveflowModelUnitInfoMapper.findMatterInfoList(map);
    }

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public List findMatterList(Map map) {
        return fiveflowModelUnitInfoMapper.queryMatterList(map);
    }

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public List<FiveflowModelUnitInfo> findAll(String uId) {
        // Returns a typed list of the unit rows for one uId, while finaAll takes a free-form query
        // map.
        return fiveflowModelUnitInfoMapper.queryAll(uId);
    }

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public List findUnitInDetail(Map map) {
        return fiveflowModelUnitInfoMapper.findUnitInDetail(map);
    }

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public List findUnitOutDetail(Map map) {
        return fiveflowModelUnitInfoMapper.findUnitOutDetail(map);
    }

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public void batchSave(String pId) {
        // 查询出对应的列表
        List unitInfoList = fiveflowProjectModelUnitInfoMapper.queryAllByProjectId(pId);
        // Each project unit row is converted through fastjson into a FiveflowModelUnitInfo and
        // copied into a new object with a new key. The copy is re-parented by setting its uId to
        // the project id itself, so every copy carries uId equal to pId. An empty result inserts
        // nothing.
        for(Object object : unitInfoList){
            FiveflowModelUnitInfo entity = JSONObject.toJavaObject((JSON) JSON.toJSON(object),FiveflowModelUnitInfo.class);
            String id = DigitalNumberContext.generate("fiveflow_model_unit_info");
            FiveflowModelUnitInfo entitySave = new FiveflowModelUnitInfo();
            BeanUtils.copyProperties(entity,entitySave);
            entitySave.setId(id);
            entitySave.setuId(pId);
            fiveflowModelUnitInfoMapper.insert(entitySave);
        }
    }
}
