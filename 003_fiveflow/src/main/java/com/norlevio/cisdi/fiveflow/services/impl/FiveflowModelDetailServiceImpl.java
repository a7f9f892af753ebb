/*
 * Gives create, read, update and delete access to model detail rows, keyed by dId and grouped by a
 * model id mid, on the cisdi-fiveflow data source. Each method delegates to
 * FiveflowModelDetailMapper. update reads the row back after writing it, and the two delete
 * methods differ only in what they return.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveflowModelDetailMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowModelDetail;
import com.norlevio.cisdi.fiveflow.services.FiveflowModelDetailService;
import com.x3platform.data.DataSourceName;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * (FiveflowModelDetail)表服务实现类
 *
 */
@Service("fiveflowModelDetailService")
public class FiveflowModelDetailServiceImpl implements FiveflowModelDetailService {
    /**
     * The single mapper used by every read and write of this service.
     */
    @Resource
    private FiveflowModelDetailMapper fiveflowModelDetailMapper;

    /**
     * 通过ID查询单条数据
     *
     * @param dId 主键
     * @return 实例对象
     */
    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public FiveflowModelDetail queryById(String dId) {
        return this.fiveflowModelDetailMapper.queryById(dId);
    }

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit  查询条数
     * @return 对象列表
     */
    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public List<FiveflowModelDetail> queryAllByLimit(int offset, int limit) {
        return this.fiveflowModelDetailMapper.queryAllByLimit(offset, limit);
    }

    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public List queryAll(Map map) {
        // Takes an untyped filter map and returns a raw list, unlike queryAllByLimit, which
        // returns typed entities.
        return this.fiveflowModelDetailMapper.queryAll(map);
    }

    /**
     * 新增数据
     *
     * @param fiveflowModelDetail 实例对象
     * @return 实例对象
     */
    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public FiveflowModelDetail insert(FiveflowModelDetail fiveflowModelDetail) {
        // No key or dates are assigned here; the passed object itself is returned, not a reloaded
        // row.
        this.fiveflowModelDetailMapper.insert(fiveflowModelDetail);
        return fiveflowModelDetail;
    }

    /**
     * 修改数据
     *
     * @param fiveflowModelDetail 实例对象
     * @return 实例对象
     */
    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public FiveflowModelDetail update(FiveflowModelDetail fiveflowModelDetail) {
        this.fiveflowModelDetailMapper.update(fiveflowModelDetail);
        // Returns the row as queryById reads it back after the write, not the object that was
        // passed in.
        return this.queryById(fiveflowModelDetail.getdId());
    }

    /**
     * 通过主键删除数据
     *
     * @param dId 主键
     * @return 是否成功
     */
    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public boolean deleteById(String dId) {
        // True only when the mapper reports at least one deleted row.
        return this.fiveflowModelDetailMapper.deleteById(dId) > 0;
    }

    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public List<FiveflowModelDetail> findByMid(String mid) {
        // Fetches all details of one model by its mid; FiveflowModelParamServiceImpl removes the
        // same group with deleteByMid.
        return this.fiveflowModelDetailMapper.findByMid(mid);
    }

    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public boolean deleteDetail(String dId) {
        // The mapper's row count is ignored, so this returns true even when no row had that id;
        // deleteById reports the outcome instead.
        this.fiveflowModelDetailMapper.deleteById(dId);
        return true;
    }

    @DataSourceName(value = "cisdi-fiveflow")
    @Override
    public List<Map> findByProcessById(Map map) {
        return this.fiveflowModelDetailMapper.queryProcessById(map);
    }
}
