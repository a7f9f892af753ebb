/*
 * Saves material temp records and runs two queries driven by a parameter map, one returning a
 * float total and one a row list, against the cisdi-fiveflow data source through
 * FiveflowMaterialTempMapper.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveflowMaterialTempMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialTemp;
import com.norlevio.cisdi.fiveflow.services.FiveflowMaterialTempService;
import com.x3platform.data.DataSourceName;
import com.x3platform.digitalnumber.DigitalNumberContext;
import com.x3platform.util.StringUtil;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class FiveflowMaterialTempServiceImpl implements FiveflowMaterialTempService {

    @Resource
    private FiveflowMaterialTempMapper fiveflowMaterialTempMapper;

    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public void save(FiveflowMaterialTemp entity) {
        // Inserts with a new Key_Guid id when the id is null or empty and otherwise updates by
        // primary key; no dates are set here.
        if (StringUtil.isNullOrEmpty(entity.getId())) {
            entity.setId(DigitalNumberContext.generate("Key_Guid"));
            fiveflowMaterialTempMapper.insert(entity);
        } else {
            fiveflowMaterialTempMapper.updateByPrimaryKey(entity);
        }
    }

    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public float getTotal(Map map){
        // The filter map goes to the mapper unchanged, and the total comes back as a primitive
        // float.
        return fiveflowMaterialTempMapper.queryTotal(map);
    }

    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public List<Map> findAllList(Map map){
        // Each row comes back as a raw Map, not as a FiveflowMaterialTemp entity.
        return fiveflowMaterialTempMapper.queryAllList(map);
    }
}
