/*
 * Stores and copies model system records in the cisdi-fiveflow data source. It fills audit fields
 * from the logged-in user's login name and draws new keys from the number generator under the
 * fiveflow_model_system name. save and saveData both insert when the id is blank and update
 * otherwise; saveData also returns the key. copy writes a renamed duplicate of a system, then
 * re-parents copies of its system-info rows (matched on sId) and its unit-info rows (matched on
 * uId) onto the new key, all in one transaction.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowModelSystemInfoMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowModelSystemMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowModelUnitInfoMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowModelSystem;
import com.norlevio.cisdi.fiveflow.models.FiveflowModelSystemInfo;
import com.norlevio.cisdi.fiveflow.models.FiveflowModelUnitInfo;
import com.norlevio.cisdi.fiveflow.services.FiveflowModelSystemService;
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
import org.springframework.beans.BeansException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class FiveflowModelSystemServiceImpl implements FiveflowModelSystemService {

    @Resource
    private FiveflowModelSystemMapper fiveflowModelSystemMapper;

    @Resource
    private FiveflowModelSystemInfoMapper fiveflowModelSystemInfoMapper;

    @Resource
    private FiveflowModelUnitInfoMapper fiveflowModelUnitInfoMapper;


    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public List findAll(Map map) {
        return fiveflowModelSystemMapper.findByAll(map);
    }

    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public void save(FiveflowModelSystem record) {
        String curLoginName = KernelContext.getCurrent().getUser().getLoginName();
        String id = DigitalNumberContext.generate("fiveflow_model_system");
        // A blank id (null, empty or whitespace only) marks a new record. The insert path sets
        // createdBy but no created date, while the update path sets modifiedBy and uses the
        // current time as modifiedDate.
        if(StringUtils.isBlank(record.getId())){
            record.setId(id);
            record.setCreatedBy(curLoginName);
            fiveflowModelSystemMapper.insert(record);
        }else{
            record.setModifiedBy(curLoginName);
            record.setModifiedDate(new Date(System.currentTimeMillis()));
            fiveflowModelSystemMapper.updateByPrimaryKeySelective(record);
        }
    }

    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public FiveflowModelSystem findOne(String id) {
        return fiveflowModelSystemMapper.selectByPrimaryKey(id);
    }

    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public void delete(String id) {
        fiveflowModelSystemMapper.deleteByPrimaryKey(id);
    }

    /**
     * Runs in one transaction that rolls back on any Exception that leaves the method, so the
     * system row and its copied child rows are stored together. A BeansException from property
     * copying is caught and logged below, so it does not leave the method.
     */
    @DataSourceName(value = "cisdi-fiveflow")
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void copy(FiveflowModelSystem fiveflowModelSystem) {
        String systemId = fiveflowModelSystem.getId();
        String id = DigitalNumberContext.generate("fiveflow_model_system");
        FiveflowModelSystem entity = new FiveflowModelSystem();
        try{
            // copyProperties carries every matching property, including audit fields, over from
            // the source. The id and name are then overwritten, so the copy gets its own key and a
            // suffixed name; for example, Line A becomes Line A_复制.
            BeanUtils.copyProperties(fiveflowModelSystem,entity);
            entity.setId(id);
            entity.setName(entity.getName().concat("_复制"));
            fiveflowModelSystemMapper.insert(entity);
            // 根绝旧id查询出所有的单元
            Map<String,String> map = new HashMap<>();
            map.put("sId",systemId);
            // Each row found is converted through fastjson into a typed FiveflowModelSystemInfo
            // and copied into a fresh object. The copy gets a new key and is pointed at the new
            // system through sId, and the source rows are left as they are.
            List systemInfoList = fiveflowModelSystemInfoMapper.findByAll(map);
            for(Object object : systemInfoList){
                String infoId = DigitalNumberContext.generate("fiveflow_model_system_info");
                FiveflowModelSystemInfo sourceInfo = JSONObject.toJavaObject((JSON) JSON.toJSON(object),FiveflowModelSystemInfo.class);
                FiveflowModelSystemInfo infoCopy = new FiveflowModelSystemInfo();
                BeanUtils.copyProperties(sourceInfo,infoCopy);
                infoCopy.setId(infoId);
                infoCopy.setsId(id);
                fiveflowModelSystemInfoMapper.insert(infoCopy);
            }
            // 根绝旧id查询出所有的模型工序
            map = new HashMap<>();
            // The unit-info lookup uses the same old system id, but under the uId key. For
            // example, a system with 3 info rows and 5 unit rows produces 1 + 3 + 5 = 9 inserts
            // and 9 generated keys.
            map.put("uId",systemId);
            List unitInfoList = fiveflowModelUnitInfoMapper.findByAll(map);
            for(Object object : unitInfoList){
                FiveflowModelUnitInfo sourceUnit = JSONObject.toJavaObject((JSON) JSON.toJSON(object),FiveflowModelUnitInfo.class);
                String unitInfoId = DigitalNumberContext.generate("fiveflow_model_unit_info");
                FiveflowModelUnitInfo unitCopy = new FiveflowModelUnitInfo();
                BeanUtils.copyProperties(sourceUnit,unitCopy);
                unitCopy.setId(unitInfoId);
                unitCopy.setuId(id);
                fiveflowModelUnitInfoMapper.insert(unitCopy);
            }
        }catch (BeansException e){
            // Once the exception is logged here, the method returns normally, so rows inserted
            // before the failure stay in the transaction.
            KernelContext.getLog().info("操作失败，请查看具体原因----------------------->:" , e);
        }
    }

    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public String saveData(FiveflowModelSystem record) {
        String curLoginName = KernelContext.getCurrent().getUser().getLoginName();
        String id = record.getId();
        // Unlike save, a key is generated only when the id is blank. The returned value is either
        // that new key or the caller's existing id.
        if(StringUtils.isBlank(id)){
            id = DigitalNumberContext.generate("fiveflow_model_system");
            record.setId(id);
            record.setCreatedBy(curLoginName);
            fiveflowModelSystemMapper.insert(record);
        }else{
            record.setModifiedBy(curLoginName);
            record.setModifiedDate(new Date(System.currentTimeMillis()));
            fiveflowModelSystemMapper.updateByPrimaryKeySelective(record);
        }
        return id;
    }
}
