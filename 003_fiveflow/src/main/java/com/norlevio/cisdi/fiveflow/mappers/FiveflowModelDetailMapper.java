package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowModelDetail;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface FiveflowModelDetailMapper {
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
    List<FiveflowModelDetail> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

    /**
     * Takes a raw Map whose keys are the statement's placeholders, and returns each row as a Map
     * keyed by column label.
     */
    List<Map> queryAll(Map map);
    /**
     * 新增数据
     *
     * @param fiveflowModelDetail 实例对象
     * @return 影响行数
     */
    int insert(FiveflowModelDetail fiveflowModelDetail);

    /**
     * 修改数据
     *
     * @param fiveflowModelDetail 实例对象
     * @return 影响行数
     */
    int update(FiveflowModelDetail fiveflowModelDetail);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 影响行数
     */
    int deleteById(String id);


    /**
     * A lone unannotated argument binds to whatever placeholder name the statement uses.
     */
    int deleteByMid(String mId);

    List<FiveflowModelDetail> findByMid(String mId);


    List<Map> queryProcessById(Map map);

    List<Map> queryParam(Map map);
}
