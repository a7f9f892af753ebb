/*
 * Service for steel records on the "cisdi-fiveflow" data source: lookups go straight to the
 * mapper, and saveSteel inserts or updates depending on a type flag and returns the entity it was
 * given.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveflowSteelMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowSteel;
import com.norlevio.cisdi.fiveflow.models.FiveflowSteelExample;
import com.norlevio.cisdi.fiveflow.services.SteelService;
import com.norlevio.cisdi.fiveflow.util.DateUtil;
import com.x3platform.data.DataSourceName;

import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SteelServiceImpl implements SteelService {

    @Autowired
    private FiveflowSteelMapper mapper;

    @DataSourceName("cisdi-fiveflow")
    @Override
    public List<FiveflowSteel> findAll(FiveflowSteelExample example) {
        return mapper.selectByExample(example);
    }

    @DataSourceName("cisdi-fiveflow")
    @Override
    public FiveflowSteel findOne(String matCode) {
        return mapper.selectByMatCode(matCode);
    }



    @DataSourceName("cisdi-fiveflow")
    @Override
    public FiveflowSteel saveSteel(FiveflowSteel fiveflowSteel,String type) {
        fiveflowSteel.setModifiedDate(DateUtil.getDate());
        // Only the exact string "new" inserts; any other value, null included, takes the update
        // path.
        if("new".equals(type)) {
            // One random UUID becomes both matId and matCode, so a new record's code equals its
            // id; every insert also sets status 1.
            String id = UUID.randomUUID().toString();
            fiveflowSteel.setMatId(id);
            fiveflowSteel.setMatCode(id);
            fiveflowSteel.setCreatedDate(DateUtil.getDate());
            fiveflowSteel.setStatus(1);
            mapper.insertSelective(fiveflowSteel);
        }else {
            mapper.updateByPrimaryKeySelective(fiveflowSteel);
        }
    // After an insert the returned entity carries the generated id and both dates.
    return fiveflowSteel;
    }

    @DataSourceName("cisdi-fiveflow")
    @Override
    public int deleteSteel(List<String> matIds) {
        return mapper.deleteByPrimaryKey(matIds);
    }
}
