package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowModelParam;

import java.util.List;

/**
 * (FiveflowModelParam)表服务接口
 *
 */
public interface FiveflowModelParamService {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    FiveflowModelParam queryById(String id);

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit 查询条数
     * @return 对象列表
     */
    List<FiveflowModelParam> queryAllByLimit(int offset, int limit);



    /**
     * 查询多条数据
     *
     * @return 对象列表
     */
    List<FiveflowModelParam> queryAll(FiveflowModelParam fiveflowModelParam);

    /**
     * 新增数据
     *
     * @param fiveflowModelParam 实例对象
     * @return 影响行数
     */
    int insert(FiveflowModelParam fiveflowModelParam);

    /**
     * 修改数据
     *
     * @param fiveflowModelParam 实例对象
     * @return 实例对象
     */
    FiveflowModelParam update(FiveflowModelParam fiveflowModelParam);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 是否成功
     */
    boolean deleteById(String id);

}
