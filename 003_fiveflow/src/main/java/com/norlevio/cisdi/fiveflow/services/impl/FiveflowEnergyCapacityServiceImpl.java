/*
 * Saves, deletes and looks up per-unit energy records through the injected mapper. save chooses
 * insert or update from the id and returns the same entity, which after an insert carries its
 * generated key; it sets no dates.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveflowEnergyCapacityMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyCapacity;
import com.norlevio.cisdi.fiveflow.services.FiveflowEnergyCapacityService;
import com.x3platform.data.DataSourceName;
import com.x3platform.digitalnumber.DigitalNumberContext;
import com.x3platform.util.StringUtil;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 能源流项目-单位能源量
 *
 */
@Service
public class FiveflowEnergyCapacityServiceImpl implements FiveflowEnergyCapacityService {

    @Resource
    private FiveflowEnergyCapacityMapper fiveflowEnergyCapacityMapper;

    /**
     * 保存
     *
     * @param entity 数据实体
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public FiveflowEnergyCapacity save(FiveflowEnergyCapacity entity) {
        // A null or empty id means an insert with a new key; any other id updates the row with
        // that primary key.
        if (StringUtil.isNullOrEmpty(entity.getId())) {// 新增
            entity.setId(DigitalNumberContext.generate("Key_Guid"));
            fiveflowEnergyCapacityMapper.insert(entity);
        } else {// 更新
            fiveflowEnergyCapacityMapper.updateByPrimaryKey(entity);
        }
        return entity;

    }




    /**
     * 删除
     *
     * @param projectId 项目编号
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public int deleteByProjectId(String projectId) {
        // Returns whatever count the mapper reports for the project's rows.
        return fiveflowEnergyCapacityMapper.deleteByProjectId(projectId);
    }



    /**
     * 删除
     *
     * @param ids 主键列表
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public int delete(List<String> ids) {
        // All listed ids go to the mapper in one call, and its count is returned.
        return fiveflowEnergyCapacityMapper.delete(ids);
    }

    /**
     * 根据参数获得记录
     *
     * @param map
     * @return FiveflowEnergyCapacity
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public FiveflowEnergyCapacity findOne(Map map) {
        // Returns a single record matching the criteria map, whose keys are read by the mapper
        // query.
        return fiveflowEnergyCapacityMapper.queryOne(map);
    }


}
