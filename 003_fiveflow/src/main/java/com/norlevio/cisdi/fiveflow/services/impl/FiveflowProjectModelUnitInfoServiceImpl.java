/*
 * Copies model-library data into project-scoped tables and rebuilds a project's own model system
 * from the project. dataSynchronization(modelId, projectId) loads the model's unit info and passes
 * it to the list overload, which inserts it through the project mapper. saveModel first clears any
 * model system, system info and unit info already stored under the project id. It then inserts a
 * new model system keyed by that id and asks the system-info and unit-info services to batch-save
 * their rows. findAll and save work on the project unit-info table alone.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveflowModelSystemInfoMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowModelSystemMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowModelUnitInfoMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowProjectModelUnitInfoMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowModelSystem;
import com.norlevio.cisdi.fiveflow.models.FiveflowModelUnitInfo;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectCode;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectModelUnitInfo;
import com.norlevio.cisdi.fiveflow.services.FiveflowModelSystemInfoService;
import com.norlevio.cisdi.fiveflow.services.FiveflowModelSystemService;
import com.norlevio.cisdi.fiveflow.services.FiveflowModelUnitInfoService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectModelUnitInfoService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectService;
import com.x3platform.KernelContext;
import com.x3platform.data.DataSourceName;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 创建模型实体接口实现
 *
 * 项目-模型基础数据信息---单元库信息表
 */
@Service
public class FiveflowProjectModelUnitInfoServiceImpl implements FiveflowProjectModelUnitInfoService {

    @Resource
    private FiveflowProjectModelUnitInfoMapper fiveflowProjectModelUnitInfoMapper;

    @Resource
    private FiveflowModelUnitInfoService fiveflowModelUnitInfoService;

    @Resource
    private FiveflowProjectService fiveflowProjectService;

    @Resource
    private FiveflowModelSystemService fiveflowModelSystemService;

    @Resource
    private FiveflowModelSystemInfoService fiveflowModelSystemInfoService;

    @Resource
    private FiveflowModelSystemMapper fiveflowModelSystemMapper;

    @Resource
    private FiveflowModelSystemInfoMapper fiveflowModelSystemInfoMapper;

    @Resource
    private FiveflowModelUnitInfoMapper fiveflowModelUnitInfoMapper;

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List<Map> findAll(Map map) {
        return fiveflowProjectModelUnitInfoMapper.queryAll(map);
    }


    @Override
    @DataSourceName("cisdi-fiveflow")
    public void save(FiveflowProjectModelUnitInfo entity) {
        Date currentDate = new Date();
        // Each save stamps the modified date and then updates by primary key. Nothing here
        // inserts, so the row must already exist.
        entity.setModifiedDate(currentDate);
        fiveflowProjectModelUnitInfoMapper.updateByPrimaryKeySelective(entity);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public void dataSynchronization(String modelId, String projectId) {
        //根据模型获取模型--单元库信息表数据
        List<FiveflowModelUnitInfo> unitInfoList = fiveflowModelUnitInfoService.findAll(modelId);

        // With no unit info for the model, nothing is written and only a console message marks it.
        // Otherwise the call resolves to the List overload below, because its first argument is a
        // List.
        if (unitInfoList.size() > 0) {
            //调mapper插入项目--模型基础数据信息--单元库信息表
            dataSynchronization(unitInfoList, projectId);
        }else {
            System.out.println("模型id为："+modelId+"的模型不存在数据");
        }


    }

    /**
     * 项目生效
     *
     * @param projectId 项目id
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public void saveModel(String projectId) {
        // The project id is also the model system key, so a project has at most one model system.
        // This lookup decides whether an earlier copy must be cleared first.
        //验证主键projectId（系统id）是否存在
        FiveflowModelSystem fiveflowModelSystem = fiveflowModelSystemMapper.selectByPrimaryKey(projectId);
        //存在则先删除模型、系统、单元，之后重新保存
        if (fiveflowModelSystem != null) {
            // The three deletes use the same projectId as the system key, the sid and the uid.
            // This clears the old copy from all three tables before anything new is written.
            fiveflowModelSystemMapper.deleteByPrimaryKey(projectId);
            fiveflowModelSystemInfoMapper.deleteBySid(projectId);
            fiveflowModelUnitInfoMapper.deleteByUid(projectId);
        }
        // The old rows are already gone when the project is read here, so the project must exist.
        // If findOne returns null, the next line throws after the deletes.
        FiveflowProjectCode entity = fiveflowProjectService.findOne(projectId);
        String modelId = entity.getModelId();
        //保存五流分析---模型库管理---模型基础信息
        fiveflowModelSystem = new FiveflowModelSystem();
        fiveflowModelSystem.setName(entity.getName());
        // Every system saved here gets type "1".
        fiveflowModelSystem.setType("1");
        // rmk records the id of the project returned by findOne.
        fiveflowModelSystem.setRmk(entity.getId());
        fiveflowModelSystem.setId(projectId);
        // The row with the project id was deleted above or never existed, so it is inserted here.
        fiveflowModelSystem.setCreatedBy(KernelContext.getCurrent().getUser().getLoginName());
        fiveflowModelSystemMapper.insert(fiveflowModelSystem);
        //保存五流分析---模型库管理---系统信息表
        fiveflowModelSystemInfoService.batchSave(projectId, modelId);
       //保存五流分析---模型库管理---单元库基础信息
        fiveflowModelUnitInfoService.batchSave(projectId);
    }

    /**
     * 项目-模型基础数据信息---单元库信息表 插入数据
     */
    @DataSourceName("cisdi-fiveflow")
    public void dataSynchronization(List<FiveflowModelUnitInfo> list, String projectId) {
        // The whole list and the project id go to the mapper in one call.
        fiveflowProjectModelUnitInfoMapper.dataSynchronization(list, projectId);
    }

}
