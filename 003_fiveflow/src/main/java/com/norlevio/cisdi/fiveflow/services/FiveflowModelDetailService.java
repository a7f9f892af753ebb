package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowModelDetail;

import java.util.List;
import java.util.Map;

/**
 * (FiveflowModelDetail)表服务接口
 *
 */
public interface FiveflowModelDetailService {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    FiveflowModelDetail queryById(String id);

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit 查询条数
     * @return 对象列表
     */
    List<FiveflowModelDetail> queryAllByLimit(int offset, int limit);


    /**
     * 查询多条数据
     *
     * @return 对象列表
     */
    List<FiveflowModelDetail> queryAll(Map param);



    /**
     * 新增数据
     *
     * @param fiveflowModelDetail 实例对象
     * @return 实例对象
     */
    FiveflowModelDetail insert(FiveflowModelDetail fiveflowModelDetail);

    /**
     * 修改数据
     *
     * @param fiveflowModelDetail 实例对象
     * @return 实例对象
     */
    FiveflowModelDetail update(FiveflowModelDetail fiveflowModelDetail);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 是否成功
     */
    boolean deleteById(String id);

    List<FiveflowModelDetail> findByMid(String mid);
    /**
     * Insert and update return the entity, but deleteDetail and deleteById report success only as
     * a boolean.
     */
    boolean deleteDetail(String key);

    /**
     * Returns raw Maps rather than FiveflowModelDetail objects.
     */
    List<Map> findByProcessById(Map map);
}
