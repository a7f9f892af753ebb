/*
 * Stores and queries model system info rows on the cisdi-fiveflow data source through
 * FiveflowModelSystemInfoMapper. save records the current user's login name as creator or
 * modifier, depending on whether the record is new. The query methods pass their id or filter map
 * straight through, and isExist turns a count into a boolean. batchSave copies every row listed
 * for one model id into new rows with fresh keys under another model id, which duplicates a
 * model's system info.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowModelSystemInfoMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowModelSystemInfo;
import com.norlevio.cisdi.fiveflow.services.FiveflowModelSystemInfoService;
import com.x3platform.KernelContext;
import com.x3platform.data.DataSourceName;
import com.x3platform.digitalnumber.DigitalNumberContext;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class FiveflowModelSystemInfoServiceImpl implements FiveflowModelSystemInfoService {

    @Resource
    private FiveflowModelSystemInfoMapper fiveflowModelSystemInfoMapper;

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public void save(FiveflowModelSystemInfo record) {
        // The login name is read before the branch, so both insert and update need a current user
        // in KernelContext.
        String loginName = KernelContext.getCurrent().getUser().getLoginName();
        // A key from the fiveflow_model_system_info sequence is drawn on every call, but only the
        // insert branch assigns it.
        String id = DigitalNumberContext.generate("fiveflow_model_system_info");
        /* 根据Id来判断是插入数据还是更新数据 */
        if (StringUtils.isBlank(record.getId())) {
            record.setId(id);
            record.setCreatedBy(loginName);
            fiveflowModelSystemInfoMapper.insert(record);
        } else {
            record.setModifiedBy(loginName);
            // The modified date comes from the system clock; the insert branch sets only the
            // creator.
            record.setModifiedDate(new Date(System.currentTimeMillis()));
            fiveflowModelSystemInfoMapper.updateByPrimaryKeySelective(record);
        }
    }

    /**
     * 根据条件来查询.
     */
    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public List findAll(Map map) {
        return fiveflowModelSystemInfoMapper.findByAll(map);
    }

    /**
     * 根据id进行删除.
     *
     * @param id 列表数据的id
     */
    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public void delete(String id) {
        fiveflowModelSystemInfoMapper.deleteByPrimaryKey(id);
    }

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public List<Map> findProcessById(String id) {
        return fiveflowModelSystemInfoMapper.findProcessById(id);
    }

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public void deleteBySid(String id) {
        // Removes rows by sid, whereas delete removes a single row by primary key.
        fiveflowModelSystemInfoMapper.deleteBySid(id);
    }

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public List<Map> findByModelId(String modelId) {
        return fiveflowModelSystemInfoMapper.findByModelId(modelId);
    }

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public boolean isExist(Map map) {
        int count = fiveflowModelSystemInfoMapper.isExist(map);
        // Any non-zero count, including counts above one, means the record exists.
        return count != 0;
    }

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public List<Map> findAllList(Map map) {
        return fiveflowModelSystemInfoMapper.queryAllList(map);
    }

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public void batchSave(String newModelId, String oldModelId) {
        // The old model id is the only filter, so every row queryAllList returns for that model is
        // copied.
        Map map = new HashMap();
        map.put("modelId", oldModelId);
        List<Map> list = fiveflowModelSystemInfoMapper.queryAllList(map);
        for (Object object : list) {
            String fmsiId = DigitalNumberContext.generate("fiveflow_model_system_info");
            // Each row comes back as a Map; fastjson turns it into JSON and then into the entity,
            // matching map keys to bean properties.
            FiveflowModelSystemInfo fiveflowModelSystemInfo = JSONObject.toJavaObject((JSON) JSON.toJSON(object), FiveflowModelSystemInfo.class);
            FiveflowModelSystemInfo systemInfo = new FiveflowModelSystemInfo();
            // Spring's BeanUtils copies the converted properties into a fresh entity, whose id and
            // sId are then replaced, so the insert makes a new row instead of colliding with the
            // source row's key.
            BeanUtils.copyProperties(fiveflowModelSystemInfo, systemInfo);
            systemInfo.setId(fmsiId);
            // setsId stores the new model id; the source rows keep the old one.
            systemInfo.setsId(newModelId);
            fiveflowModelSystemInfoMapper.insert(systemInfo);
        }
    }

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public List queryAllBySid(String sid) {
        fiveflowModelSystemInfoMapper.findBySid(sid);
        return null;
    }


}
