package com.norlevio.cisdi.economic.mappers;

import com.norlevio.cisdi.economic.models.DimChinaProvince;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DimChinaProvinceMapper{
	/**
	 * 通过ID查询单条数据
	 *
	 * @param id 主键
  	 * @return 实例对象
     */
	DimChinaProvince queryById(Integer id);

	/**
	 * 查询指定行数据
	 *
	 * @return 对象列表
	 */
	List<DimChinaProvince> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

	/**
	 * 通过实体作为筛选条件查询
	 *
	 * @return 对象列表
	 */
	List<DimChinaProvince> queryAll(DimChinaProvince dimChinaProvince);

	/**
	 * 新增数据
	 *
	 * @param dimChinaProvince 实例对象
	 * @return 影响行数
	 */
	int insert(DimChinaProvince dimChinaProvince);

	/**
	 * 修改数据
	 *
	 * @param dimChinaProvince 实例对象
	 * @return 影响行数
	 */
	int update(DimChinaProvince dimChinaProvince);

	/**
	 * 通过主键删除数据
	 *
	 * @param id 主键
	 * @return 影响行数
	 */
	int deleteById(Integer id);

	/**
	 * Takes the province ID strings from the request. Callers read a "name" key from each element,
	 * so elements must be maps carrying it.
	 */
	List findProvinceByIds(List provinceList);
}
