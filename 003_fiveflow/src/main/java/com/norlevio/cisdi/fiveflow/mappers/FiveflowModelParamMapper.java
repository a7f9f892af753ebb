package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowModelParam;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FiveflowModelParamMapper {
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
    List<FiveflowModelParam> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

    /**
     * The statement reads the passed record's properties by their getter names.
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
     * @return 影响行数
     */
    int update(FiveflowModelParam fiveflowModelParam);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 影响行数
     */
    int deleteById(String id);

}
