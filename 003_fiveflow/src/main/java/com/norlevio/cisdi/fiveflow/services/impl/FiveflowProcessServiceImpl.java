/*
 * Returns the preceding-process entries (前置工序) that match comma-separated type and processType
 * filters. Each result is cached under a key built from both raw parameters, and findOne passes
 * its map straight to the mapper.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveflowProcessMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowProcess;
import com.norlevio.cisdi.fiveflow.services.FiveflowProcessService;
import com.x3platform.cachebuffer.CachingManager;
import com.x3platform.data.DataSourceName;
import com.x3platform.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 五个维度模型-生产单元前置工序
 **/
@Service
public class FiveflowProcessServiceImpl implements FiveflowProcessService {

    @Autowired
    private FiveflowProcessMapper fiveflowProcessMapper;

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public List<FiveflowProcess> findAll(Map params) {
        Map newParams = new HashMap();
        String type = (String) params.get("type");
        String processType = (String) params.get("processType");
        // With neither filter given, the method returns an empty list without touching the cache
        // or the database.
        if (StringUtil.isNullOrEmpty(type) && StringUtil.isNullOrEmpty(processType)) {
            return new ArrayList<>();
        }
        // A missing parameter is concatenated as null; for example, type a,b with no processType
        // gives the key type-a,b-processType-null. The same values in a different order get
        // separate cache entries.
        String key = "type-" + type + "-processType-" + processType;
        List<FiveflowProcess> list = (List<FiveflowProcess>) CachingManager.get(key);
        // An empty cached list counts as a miss, so a filter that matches nothing is queried again
        // on every call.
        if (list == null || list.size() == 0) {
            if (!StringUtil.isNullOrEmpty(type)) {
                newParams.put("types", type.split(","));
            }
            if (!StringUtil.isNullOrEmpty(processType)) {
                newParams.put("processTypes", processType.split(","));
            }
            list = fiveflowProcessMapper.findAll(newParams);
            CachingManager.set(key, list);
        }
        return list;
    }

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public FiveflowProcess findOne(Map map) {
        return fiveflowProcessMapper.findOne(map);
    }
}
