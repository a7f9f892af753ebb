/*
 * Saves material import and export records to the cisdi-fiveflow data source, inserting new ones
 * and updating existing ones through FiveflowMaterialInoutMapper.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveflowMaterialInoutMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialInout;
import com.norlevio.cisdi.fiveflow.services.FiveflowMaterialInoutService;
import com.x3platform.data.DataSourceName;
import com.x3platform.digitalnumber.DigitalNumberContext;
import com.x3platform.util.StringUtil;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 材料想进出口业务逻辑层.
 *
 */
@Service
public class FiveflowMaterialInoutServiceImpl implements FiveflowMaterialInoutService {

    @Resource
    private FiveflowMaterialInoutMapper fiveflowMaterialInoutMapper;

    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public void save(FiveflowMaterialInout entity) {
        // A null or empty id marks a new record, which gets a Key_Guid key on the entity before
        // the insert; any other id updates the row with that primary key.
        if (StringUtil.isNullOrEmpty(entity.getId())) {
            entity.setId(DigitalNumberContext.generate("Key_Guid"));
            fiveflowMaterialInoutMapper.insert(entity);
        } else {
            fiveflowMaterialInoutMapper.updateByPrimaryKey(entity);
        }
    }
}
