/*
 * Saves and lists project demand plan entries (工序需求计划) in the cisdi-fiveflow data source.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveflowProjectDemandMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectDemand;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectDemandService;
import com.x3platform.data.DataSourceName;
import com.x3platform.digitalnumber.DigitalNumberContext;
import com.x3platform.util.StringUtil;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 工序需求计划实现
 *
 */
@Service
public class FiveflowProjectDemandServiceImpl implements FiveflowProjectDemandService {

    @Resource
    private FiveflowProjectDemandMapper mapper;

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public void save(FiveflowProjectDemand entity) {
        // A null or empty id marks a new entry, which gets a key from the Key_Guid generator
        // before the insert. Any other id goes to updateByPrimaryKey with no existence check, so
        // an entry whose id has no stored row is not inserted here.
        if (StringUtil.isNullOrEmpty(entity.getId())) {
            entity.setId(DigitalNumberContext.generate("Key_Guid"));
            mapper.insert(entity);
        } else {
            mapper.updateByPrimaryKey(entity);
        }
    }

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public List<Map> findAll(Map map) {
        return mapper.queryAll(map);
    }
}
