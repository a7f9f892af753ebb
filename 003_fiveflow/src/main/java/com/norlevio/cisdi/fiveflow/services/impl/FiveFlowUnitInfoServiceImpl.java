/*
 * Lists unit-info records by example and saves a single unit-info record on the "cisdi-fiveflow"
 * data source. saveUnitInfo always stamps the modified date. The caller's type flag, not the id,
 * decides whether the record is inserted or updated.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveFlowUnitInfoMapper;
import com.norlevio.cisdi.fiveflow.models.FiveFlowUnitInfo;
import com.norlevio.cisdi.fiveflow.models.FiveFlowUnitInfoExample;
import com.norlevio.cisdi.fiveflow.services.FiveFlowUnitInfoService;
import com.norlevio.cisdi.fiveflow.util.DateUtil;
import com.x3platform.data.DataSourceName;

import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FiveFlowUnitInfoServiceImpl implements FiveFlowUnitInfoService {

    @Autowired
    FiveFlowUnitInfoMapper mapper;

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List<FiveFlowUnitInfo> findAllUnitInfo(FiveFlowUnitInfoExample example) {
        return mapper.selectByExample(example);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public FiveFlowUnitInfo saveUnitInfo(FiveFlowUnitInfo fiveFlowUnitInfo, String type) {
        fiveFlowUnitInfo.setModifiedDate(DateUtil.getDate());
        // Only the exact string "new" inserts, with a fresh UUID and creation date; any other
        // value, null included, updates by primary key, so the record must already carry its id.
        if ("new".equals(type)) {
            fiveFlowUnitInfo.setId(UUID.randomUUID().toString());
            fiveFlowUnitInfo.setCreatedDate(DateUtil.getDate());
            mapper.insertSelective(fiveFlowUnitInfo);
        }else{
            mapper.updateByPrimaryKeySelective(fiveFlowUnitInfo);
        }
        return fiveFlowUnitInfo;
    }

}
