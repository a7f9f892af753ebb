package com.norlevio.cisdi.economic.mappers;

import com.norlevio.cisdi.economic.models.MacroEconomic;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MacroEconomicMapper {
	/**
	 * 通过ID查询单条数据
	 *
	 * @param id 主键
  	 * @return 实例对象
     */
	MacroEconomic queryById(String id);

	/**
	 * 查询指定行数据
	 *
	 * @return 对象列表
	 */
	List<MacroEconomic> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

	/**
	 * 通过实体作为筛选条件查询
	 *
	 * @return 对象列表
	 */
	List<MacroEconomic> queryAll(MacroEconomic macroEconomic);

	/**
	 * 新增数据
	 *
	 * @param macroEconomic 实例对象
	 * @return 影响行数
	 */
	int insert(MacroEconomic macroEconomic);

	/**
	 * 修改数据
	 *
	 * @param macroEconomic 实例对象
	 * @return 影响行数
	 */
	int update(MacroEconomic macroEconomic);

	/**
	 * 通过主键删除数据
	 *
	 * @param id 主键
	 * @return 影响行数
	 */
	int deleteById(String id);

}
