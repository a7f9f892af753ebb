/*
 * Stores and queries steel-work records through FiveFlowSteelWorkMapper, on the "cisdi-fiveflow"
 * data source. Most methods hand their argument straight to the mapper. saveSteelWork stamps dates
 * and picks between insert and update by whether an id is present. importSteelWork turns raw row
 * maps into records and resolves each row's process id by name and process type before one batch
 * insert.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.alibaba.fastjson.util.TypeUtils;
import com.norlevio.cisdi.fiveflow.mappers.FiveFlowSteelWorkMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowProcessMapper;
import com.norlevio.cisdi.fiveflow.models.FiveFlowSteelWork;
import com.norlevio.cisdi.fiveflow.models.FiveFlowSteelWorkExample;
import com.norlevio.cisdi.fiveflow.models.FiveflowProcess;
import com.norlevio.cisdi.fiveflow.services.FiveFlowSteelWorkService;
import com.norlevio.cisdi.fiveflow.util.DateUtil;
import com.x3platform.data.DataSourceName;
import com.x3platform.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FiveFlowSteelWorkServiceImpl implements FiveFlowSteelWorkService {

    @Autowired
    private FiveFlowSteelWorkMapper fiveFlowSteelWorkMapper;

    @Autowired
    private FiveflowProcessMapper fiveflowProcessMapper;

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List<FiveFlowSteelWork> findAllSteelWork(FiveFlowSteelWorkExample example) {
        return fiveFlowSteelWorkMapper.selectByExample(example);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List<FiveFlowSteelWork> findAll(Map params) {
        return fiveFlowSteelWorkMapper.findAll(params);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public FiveFlowSteelWork findSteelWork(String id){
        return fiveFlowSteelWorkMapper.selectByPrimaryKey(id);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public FiveFlowSteelWork saveSteelWork(FiveFlowSteelWork  fiveFlowSteelWork) {
        // The modified date is set before the branch, so both the insert and the update write it.
        fiveFlowSteelWork.setModifiedDate(DateUtil.getDate());
        // With an empty id, the record gets a new UUID and creation date and is inserted. The
        // update below also runs then, so a new record gets an insert followed by an update of the
        // same row; an existing id gets only the update.
        if (StringUtil.isNullOrEmpty(fiveFlowSteelWork.getId())) {
            fiveFlowSteelWork.setId(UUID.randomUUID().toString());
            fiveFlowSteelWork.setCreatedDate(DateUtil.getDate());
            fiveFlowSteelWorkMapper.insertSelective(fiveFlowSteelWork);
        }
        fiveFlowSteelWorkMapper.updateByPrimaryKeySelective(fiveFlowSteelWork);
        return fiveFlowSteelWork;
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public int importSteelWork(List<Map> steelWorkList) {
        // One parameter map serves all rows; it is cleared per row so a processType from an
        // earlier row cannot leak into the next lookup.
        Map param = new HashMap();
        List<FiveFlowSteelWork> dataList = new ArrayList<>();
        for (Map steelWork : steelWorkList) {
            FiveFlowSteelWork fiveFlowSteelWork = new FiveFlowSteelWork();
            // Every imported row gets a fresh UUID, so importing the same data twice creates
            // duplicate records rather than updating existing ones.
            fiveFlowSteelWork.setId(UUID.randomUUID().toString());
            fiveFlowSteelWork.setuId((String) steelWork.get("uId"));
            fiveFlowSteelWork.setName((String) steelWork.get("name"));
            // Longitude and latitude arrive as Integer for whole numbers and BigDecimal otherwise.
            fiveFlowSteelWork.setLongitude(TypeUtils.castToBigDecimal(steelWork.get("longitude")));
            fiveFlowSteelWork.setLatitude(TypeUtils.castToBigDecimal(steelWork.get("latitude")));
            fiveFlowSteelWork.setCreatedDate(DateUtil.getDate());
            fiveFlowSteelWork.setModifiedDate(DateUtil.getDate());
            param.clear();
            String processName = (String) steelWork.get("process_nm");
            param.put("name", processName);
            // The process lookup always filters on type 1 together with the row's process name.
            param.put("type", 1);
            String processType = (String) steelWork.get("process_tp");
            // Only the two listed process_tp texts map to processType 1 or 2; any other value, or
            // null, leaves processType out of the lookup.
            if ("主工艺".equals(processType)) {
                param.put("processType", 1);
            } else if ("辅助工艺".equals(processType)) {
                param.put("processType", 2);
            }
            FiveflowProcess process = fiveflowProcessMapper.findOne(param);
            // A row with no matching process is still imported, with a null unit.
            fiveFlowSteelWork.setUnit(process == null ? null : process.getId());
            dataList.add(fiveFlowSteelWork);
        }
        // All rows go to the mapper in one call, and its return value is the method's result; an
        // empty input list is passed through unchanged.
        return fiveFlowSteelWorkMapper.importSteelWork(dataList);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public int deleteSteelWork(String id) {
        return fiveFlowSteelWorkMapper.deleteByPrimaryKey(id);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List<Map> findByUnitId(Map map) {
        return fiveFlowSteelWorkMapper.queryByUnitId(map);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List<Map> findAllByUnitId(Map map) {
        return fiveFlowSteelWorkMapper.queryAllByUnit(map);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List<Map> findUnitInfoId(Map map) {
        return fiveFlowSteelWorkMapper.queryUnitInfoId(map);
    }
}
