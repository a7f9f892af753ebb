/*
 * Stores, deletes and lists the equipment records of five-dimension projects, and looks up
 * equipment dictionaries and steel equipment by material code. Every method uses the
 * cisdi-fiveflow data source except findSteelEquipmentByMatCode, which reads from cisdi.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveflowProjectEquipmentMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectEquipment;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectEquipmentCode;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectEquipmentService;
import com.x3platform.data.DataSourceName;
import com.x3platform.digitalnumber.DigitalNumberContext;
import com.x3platform.util.StringUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 五个维度项目中的设备实现Service
 **/
@Service
public class FiveflowProjectEquipmentServiceImpl implements FiveflowProjectEquipmentService {

    @Resource
    private FiveflowProjectEquipmentMapper fiveflowProjectEquipmentMapper;


    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public boolean dataSynchronization(String matId) {
        return false;
    }

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public FiveflowProjectEquipment save(FiveflowProjectEquipment entity) {
        // One Date instance serves both timestamps, so a new record gets identical created and
        // modified times. An update sets only modifiedDate and leaves createdDate as the caller
        // sent it.
        Date date = new Date();
        // A null or empty id marks a new record, which gets a Key_Guid key. The same entity object
        // is returned, so the caller can read the assigned id from it.
        if (StringUtil.isNullOrEmpty(entity.getId())) {
            // 新增
            entity.setId(DigitalNumberContext.generate("Key_Guid"));
            entity.setCreatedDate(date);
            entity.setModifiedDate(date);
            fiveflowProjectEquipmentMapper.insert(entity);
        } else {
            entity.setModifiedDate(date);
            // 更新
            fiveflowProjectEquipmentMapper.updateByPrimaryKey(entity);
        }
        return entity;
    }

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public void delete(String id) {
        fiveflowProjectEquipmentMapper.deleteByPrimaryKey(id);
    }

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public void deleteByProjectId(String id) {
        fiveflowProjectEquipmentMapper.deleteByProjectId(id);
    }

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public List<FiveflowProjectEquipmentCode> findAll(Map map) {
        // The raw mapper list is returned as a list of FiveflowProjectEquipmentCode without any
        // conversion or element check.
        List list = fiveflowProjectEquipmentMapper.findAll(map);
        return list;
    }

    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public List<Map> findEquipmentDic(Map param) {
        return fiveflowProjectEquipmentMapper.findEquipmentDic(param);
    }

    @Override
    @DataSourceName(value = "cisdi")
    public List<Map> findSteelEquipmentByMatCode(String matCode) {
        return fiveflowProjectEquipmentMapper.findSteelEquipmentByMatCode(matCode);
    }
}
