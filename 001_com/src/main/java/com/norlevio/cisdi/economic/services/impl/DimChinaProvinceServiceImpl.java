/*
 * Spring service bean that passes each DimChinaProvince call straight to the injected
 * DimChinaProvinceMapper and only shapes the result: insert hands back its argument, update
 * re-reads the row, and delete turns a row count into a boolean. Only queryAll and
 * findProvinceByIds carry @DataSourceName("cisdi"); the other methods have no such annotation.
 */
package com.norlevio.cisdi.economic.services.impl;

import com.norlevio.cisdi.economic.mappers.DimChinaProvinceMapper;
import com.norlevio.cisdi.economic.models.DimChinaProvince;
import com.norlevio.cisdi.economic.services.DimChinaProvinceService;
import com.x3platform.data.DataSourceName;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
* @module economic
* @class DimChinaProvinceServiceImpl
*/
@Service("dimChinaProvinceService")
public class DimChinaProvinceServiceImpl implements DimChinaProvinceService {
  /**
   * Injected by Spring; it stays null if the class is constructed by hand outside the container.
   */
  @Resource
  private DimChinaProvinceMapper dimChinaProvinceMapper;

  @Override
  public DimChinaProvince queryById(Integer id) {
    return this.dimChinaProvinceMapper.queryById(id);
  }

  @Override
  public List<DimChinaProvince> queryAllByLimit(int offset, int limit) {
    return this.dimChinaProvinceMapper.queryAllByLimit(offset, limit);
  }

  /**
   * 通过实体作为筛选条件查询
   *
   * @param dimChinaProvince 实例对象
   * @return 对象列表
   */
  @Override
  @DataSourceName("cisdi")
  public List<DimChinaProvince> queryAll(DimChinaProvince dimChinaProvince) {
    return this.dimChinaProvinceMapper.queryAll(dimChinaProvince);
  }

  @Override
  @DataSourceName("cisdi")
  public List findProvinceByIds(List ids) {
    return this.dimChinaProvinceMapper.findProvinceByIds(ids);
  }

  /**
   * 新增数据
   *
   * @param dimChinaProvince 实例对象
   * @return 实例对象
   */
  @Override
  public DimChinaProvince insert(DimChinaProvince dimChinaProvince) {
    this.dimChinaProvinceMapper.insert(dimChinaProvince);
    return dimChinaProvince;
  }

  /**
   * 修改数据
   *
   * @param dimChinaProvince 实例对象
   * @return 实例对象
   */
  @Override
  public DimChinaProvince update(DimChinaProvince dimChinaProvince) {
    this.dimChinaProvinceMapper.update(dimChinaProvince);
    // Re-reads by id after the write, so the caller gets the stored row rather than the object
    // passed in.
    return this.queryById(dimChinaProvince.getId());
  }

  /**
   * 通过主键删除数据
   *
   * @param id 主键
   * @return 是否成功
   */
  @Override
  public boolean deleteById(Integer id) {
    // True when at least one row was affected; an unknown id gives a count of 0 and so false.
    return this.dimChinaProvinceMapper.deleteById(id) > 0;
  }
}
