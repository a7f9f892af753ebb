package com.norlevio.cisdi.economic.mappers;

import com.norlevio.cisdi.economic.models.MacroChinaQuarter;
import com.norlevio.cisdi.economic.models.MacroChinaYear;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MacroChinaQuarterMapper{
	/**
	 * 通过ID查询单条数据
	 *
	 * @param id 主键
  	 * @return 实例对象
     */
	MacroChinaQuarter queryById(String id);

	/**
	 * 查询指定行数据
	 *
	 * @return 对象列表
	 */
	List<MacroChinaQuarter> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

	/**
	 * 通过实体作为筛选条件查询
	 *
	 * @return 对象列表
	 */
	List<MacroChinaQuarter> queryAll(MacroChinaQuarter macroChinaQuarter);

	/**
	 * 新增数据
	 *
	 * @param macroChinaQuarter 实例对象
	 * @return 影响行数
	 */
	int insert(MacroChinaQuarter macroChinaQuarter);

	/**
	 * 修改数据
	 *
	 * @param macroChinaQuarter 实例对象
	 * @return 影响行数
	 */
	int update(MacroChinaQuarter macroChinaQuarter);

	/**
	 * 通过主键删除数据
	 *
	 * @param id 主键
	 * @return 影响行数
	 */
	int deleteById(String id);

	/**
	 * nameList holds province names. Each returned element is read as a map with "data_quarter"
	 * plus one key per name, despite the declared type.
	 */
	List<MacroChinaYear> lineToRow(List nameList);
}
