package com.norlevio.cisdi.economic.mappers;

import com.norlevio.cisdi.economic.models.MacroChinaGdp;
import com.norlevio.cisdi.economic.models.MacroChinaYear;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MacroChinaGdpMapper{
	/**
	 * 通过ID查询单条数据
	 *
	 * @param id 主键
  	 * @return 实例对象
     */
	MacroChinaGdp queryById(String id);

	/**
	 * 查询指定行数据
	 *
	 * @return 对象列表
	 */
	List<MacroChinaGdp> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

	/**
	 * 通过实体作为筛选条件查询
	 *
	 * @return 对象列表
	 */
	List<MacroChinaGdp> queryAll(MacroChinaGdp macroChinaGdp);

	/**
	 * 新增数据
	 *
	 * @param macroChinaGdp 实例对象
	 * @return 影响行数
	 */
	int insert(MacroChinaGdp macroChinaGdp);

	/**
	 * 修改数据
	 *
	 * @param macroChinaGdp 实例对象
	 * @return 影响行数
	 */
	int update(MacroChinaGdp macroChinaGdp);

	/**
	 * 通过主键删除数据
	 *
	 * @param id 主键
	 * @return 影响行数
	 */
	int deleteById(String id);

	/**
	 * The controller passes "year", "quarter" or "month". Elements are read as maps with keys
	 * data_season, PPI, NOI, SD and GDPGR, despite the declared type.
	 */
	List<MacroChinaYear> lineToRow(String dimension);
}
