/*
 * Generates and stores a project's input records, one per fixed category code, against the
 * project's unit or against a substitute unit looked up for it. generData reads the project
 * through FiveflowProjectMapper, asks FiveFlowSteelWorkMapper whether the unit has a row for
 * UNIT_CODE, and then hands each new record to save. save inserts when the id is blank and updates
 * otherwise; findAll and findOne pass straight to the mapper.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveFlowSteelWorkMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowProjectInMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowProjectMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowProject;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectIn;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectInReduceCode;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectInService;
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
 * 五流分析 - 项目信息 - 项目投入产品信息 接口实现
 */
@Service
public class FiveflowProjectInServiceImpl implements FiveflowProjectInService {
    @Resource
    private FiveflowProjectInMapper mapper;

    @Resource
    private FiveflowProjectMapper fiveflowProjectMapper;

    @Resource
    private FiveFlowSteelWorkMapper fiveFlowSteelWorkMapper;

    /**
     * generData writes one record per entry, in this order, so adding a code here adds a record to
     * every later generation.
     */
    private static final String[] CATEGORY_CODE_LIST = {"C0000100", "C0000223", "C0000224", "C0000112", "C0000143", "C0000108","C0000199"};
    /**
     * The same literal is matched in FiveflowProjectOutputServiceImpl.findAll.
     */
    private static final String UNIT_CODE = "process-1-01";

    @Override
    @DataSourceName("cisdi-fiveflow")
    public void generData(String projectId,String type) {

        // Query parameters for queryByUnitId: "id" carries the project's unit and "unitId" carries
        // UNIT_CODE.
        Map map = new HashMap<>();
        // The result is dereferenced at once, so if queryById returns null for this projectId, the
        // method throws before any record is saved.
        FiveflowProject fiveflowProject = fiveflowProjectMapper.queryById(projectId);
        //取单元值-项目表取单元
        String unitInfoId = fiveflowProject.getUnitInfoId();
        map.put("id",unitInfoId);

        //模板判断单元是否是process-1-01--拆分，模板无process-1-01
        map.put("unitId",UNIT_CODE);
        // Only the first row's "unit" is used. With no rows, the project's own unit is kept. A row
        // without "unit" yields the text "null" through String.valueOf.
        List unitList = fiveFlowSteelWorkMapper.queryByUnitId(map);
          if(unitList.size() > 0){
              //是--取拆分工艺，取单元值 取拆分的单元值
              unitInfoId = String.valueOf(((HashMap) unitList.get(0)).get("unit"));
          }

        for (int i = 0; i < CATEGORY_CODE_LIST.length; i++) {
            // Each record is new and has no id, so save always takes its insert branch here.
            FiveflowProjectIn fiveflowProjectIn = new FiveflowProjectIn();
            fiveflowProjectIn.setProjectId(projectId);//投入产出项目id
            fiveflowProjectIn.setCategoryCode(CATEGORY_CODE_LIST[i]);//节能指标
            fiveflowProjectIn.setUnitInfoId(unitInfoId);//单元值
            fiveflowProjectIn.setValue(1.0);//维度审查中的入值
            fiveflowProjectIn.setType(type);//0-入；1-出

            save(fiveflowProjectIn);
        }
    }


    @Override
    @DataSourceName("cisdi-fiveflow")
    public void save(FiveflowProjectIn entity) {
        Date date = new Date();

        // A null or empty id marks a new record. It gets a key generated under the name Key_Guid
        // and a created date, but no modified date.
        if (StringUtil.isNullOrEmpty(entity.getId())) {
            entity.setId(DigitalNumberContext.generate("Key_Guid"));
            entity.setCreatedDate(date);

            mapper.insert(entity);
        }
        else {
            // Updates stamp only the modified date and keep the caller's id.
            entity.setModifiedDate(date);

            mapper.updateByPrimaryKey(entity);
        }
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List<Map> findAll(Map map) {
        // The filter map is passed to queryByProjectId, so its keys must match that query.
        return mapper.queryByProjectId(map);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public FiveflowProjectInReduceCode findOne(String id) {
        // The lookup returns the FiveflowProjectInReduceCode view, not a FiveflowProjectIn.
        return mapper.queryById(id);
    }
}
