/*
 * Keeps project equipment parameters in step with a model's parameter definitions.
 * dataSynchronization first checks that the unit info set has rows for both unit ids it needs. It
 * then reads the model's include parameters and runs one mapper synchronization per matching unit
 * row, followed by a single run for the except parameters with no unit. The result is a map whose
 * code is 0 on success, or -1 with a message when a required unit is missing.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveflowProjectEquipmentParamMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowEquipmentParam;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectEquipmentParam;
import com.norlevio.cisdi.fiveflow.services.FiveFlowSteelWorkService;
import com.norlevio.cisdi.fiveflow.services.FiveflowEquipmentParamService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectEquipmentParamService;
import com.x3platform.data.DataSourceName;
import com.x3platform.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 五个维度项目的设备参数Service实现
 **/
@Service
public class FiveflowProjectEquipmentParamServiceImpl implements FiveflowProjectEquipmentParamService {

    @Resource
    private FiveflowProjectEquipmentParamMapper fiveflowProjectEquipmentParamMapper;

    @Resource
    private FiveflowEquipmentParamService fiveflowEquipmentParamService;


    @Resource
    private FiveFlowSteelWorkService fiveFlowSteelWorkService;

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public void save(FiveflowProjectEquipmentParam entity) {
        String id = entity.getId();
        // Nothing is written when the id is null or empty. A count of exactly one updates the row;
        // any other count, including zero, inserts the entity under its supplied id.
        if (!StringUtil.isNullOrEmpty(id)) {
            int count = fiveflowProjectEquipmentParamMapper.selectCountById(id);
            if (count == 1) {
                fiveflowProjectEquipmentParamMapper.updateByPrimaryKeySelective(entity);
            } else {
                fiveflowProjectEquipmentParamMapper.insert(entity);
            }
        }
    }

    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public List findAll(Map map) {
        return fiveflowProjectEquipmentParamMapper.findAll(map);
    }

    // 数据同步 设备参数
    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public Map dataSynchronization(String mId, String projectId, String unitInfoId) {
        Map map = new HashMap();
        Map returnMap = new HashMap();
        // code starts as 0 and is changed to -1 only by the early returns below.
        returnMap.put("code", "0");
        // 包含
        // 查询值同步到ProjectEquipmentParam表中
        List<Map> steelList; // 炼钢工序
        List<Map> ironList; // 炼铁工序
        map.put("uId", unitInfoId);
        map.put("unitId", "process-1-06");
        // The iron-process rows are checked first. When they are missing, the method returns
        // before the steel rows are queried and before any synchronization runs.
        ironList = fiveFlowSteelWorkService.findUnitInfoId(map);
        if (ironList.size() == 0) {
            returnMap.put("code", "-1");
            returnMap.put("message", "当前生产单元信息表中，不存在炼铁工序的单元信息，请先补全生产单元信息");
            return returnMap;
        }
        map = new HashMap();
        map.put("uId", unitInfoId);
        map.put("unitId", "process-1-07");
        steelList = fiveFlowSteelWorkService.findUnitInfoId(map);
        if (steelList.size() == 0) {
            returnMap.put("code", "-1");
            returnMap.put("message", "当前生产单元信息表中，不存在炼钢工序的单元信息，请先补全生产单元信息");
            return returnMap;
        }
        map = new HashMap();
        map.put("mId", mId);
        map.put("type", "include");
        List<FiveflowEquipmentParam> list = fiveflowEquipmentParamService.findAllList(map);
        // Makes two passes, steel rows first and iron rows second, and both use the same include
        // parameter list. For example, 2 steel rows and 1 iron row give 3 include runs plus the
        // one except run below, for 4 mapper calls in all.
        for (int i = 0; i < 2; i++) {
            List<Map> unitList;
            if (i == 0) {
                unitList = steelList;
            } else {
                unitList = ironList;
            }
            for (int j = 0; j < unitList.size(); j++) {
                map = new HashMap();
                map.put("list", list);
                map.put("projectId", projectId);
                map.put("unitId", unitList.get(j).get("id"));
                synchronization(map);
            }
        }
        // 不包含
        map = new HashMap();
        map.put("mId", mId);
        map.put("type", "except");
        list = fiveflowEquipmentParamService.findAllList(map);
        map = new HashMap();
        map.put("list", list);
        map.put("projectId", projectId);
        // The except parameters are synchronized once for the whole project, with an empty unitId,
        // rather than once per unit row.
        map.put("unitId", "");
        synchronization(map);
        return returnMap;
    }

    @DataSourceName(value = "cisdi-fiveflow")
    public void synchronization(Map map) {
        fiveflowProjectEquipmentParamMapper.synchronization(map);
    }
}
