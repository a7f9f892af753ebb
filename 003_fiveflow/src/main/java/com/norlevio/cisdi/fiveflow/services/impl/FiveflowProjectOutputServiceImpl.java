/*
 * Manages project output records. save refuses to write a record that matches an existing one,
 * then inserts or updates by whether the id is blank. findAll picks between two queries by the
 * "unitId" value in the filter map. The other methods pass straight to
 * FiveflowProjectOutputMapper. All of them use the cisdi-fiveflow data source except
 * findSteelProductionByMatCode, which reads from cisdi.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveflowProjectOutputMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectCode;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectOutput;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectOutputCode;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectOutputService;
import com.x3platform.data.DataSourceName;
import com.x3platform.digitalnumber.DigitalNumberContext;
import com.x3platform.util.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 五流分析---项目管理---项目产出信息表新增data实现类
 */
@Service
public class FiveflowProjectOutputServiceImpl implements FiveflowProjectOutputService {

    @Resource
    private FiveflowProjectOutputMapper fiveflowProjectOutputMapper;

    @Override
    @DataSourceName("cisdi-fiveflow")
    public boolean dataSynchronization(String matId) {
        return false;
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public FiveflowProjectOutput save(FiveflowProjectOutput entiy) {
        // The duplicate check counts rows matching id, projectId, unitId, materialCode and
        // productionUnitId. The same map shape works for the public queryCount.
        Map map = new HashMap();
        String id = entiy.getId();
        String projectId = entiy.getProjectId();
        String unitId = entiy.getUnitId();
        String materialCode = entiy.getMaterialCode();
        String productionUnitId = entiy.getProductionUnitId();
        map.put("id",id);
        map.put("projectId",projectId);
        map.put("unitId",unitId);
        map.put("materialCode",materialCode);
        map.put("productionUnitId",productionUnitId);
        int count = fiveflowProjectOutputMapper.queryCount(map);
        // With a count of 1 or more, nothing is written. The entity comes back with its id set to
        // "", which is how a caller can tell the record was rejected. Example: saving a second
        // output with the same project, unit, material and production unit gives count 1 and
        // returns id "".
        if(count >= 1){
            System.out.println("存在相同的数据--------");
            entiy.setId("");
            return entiy;
        }


        Date date = new Date();

        // New records get a generated Key_Guid key, and their created and modified dates both set
        // to the same moment. The returned entity carries that key.
        if (StringUtil.isNullOrEmpty(entiy.getId())) {
            entiy.setId(DigitalNumberContext.generate("Key_Guid"));
            entiy.setCreatedDate(date);
            entiy.setModifiedDate(date);

            fiveflowProjectOutputMapper.insert(entiy);
        } else {
            // Updates refresh only the modified date.
            entiy.setModifiedDate(date);
            fiveflowProjectOutputMapper.updateByPrimaryKey(entiy);
        }
        return entiy;
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public void delete(String id) {
        fiveflowProjectOutputMapper.deleteByPrimaryKey(id);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public void deleteByProjectId(String id) {
        // The argument here is a project id, so every output of that project is removed. delete
        // above removes a single record by its own id.
        fiveflowProjectOutputMapper.deleteByProjectId(id);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List<FiveflowProjectOutputCode> findAll(Map map) {
        // A missing "unitId" becomes the text "null" through String.valueOf. So only the exact
        // value "process-1-01" takes findAllSpecial, and "abc" or a missing key takes findAll.
        String unitId = String.valueOf(map.get("unitId"));
        List list;

        if (!StringUtil.isNullOrEmpty(unitId) && "process-1-01".equals(unitId)) {
            list = fiveflowProjectOutputMapper.findAllSpecial(map);
        } else {
            list = fiveflowProjectOutputMapper.findAll(map);
        }

        return list;
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List<FiveflowProjectOutputCode> findMainInfo(Map map) {
        return fiveflowProjectOutputMapper.findMainInfo(map);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public FiveflowProjectCode findOne(String id) {
        return fiveflowProjectOutputMapper.findOne(id);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public int queryCount(Map map) {
        return fiveflowProjectOutputMapper.queryCount(map);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List<Map> findAllList(Map map) {
        return fiveflowProjectOutputMapper.queryAllList(map);
    }

    @Override
    @DataSourceName("cisdi")
    public List<Map> findSteelProductionByMatCode(String matCode) {
        return fiveflowProjectOutputMapper.findSteelProductionByMatCode(matCode);
    }

}
