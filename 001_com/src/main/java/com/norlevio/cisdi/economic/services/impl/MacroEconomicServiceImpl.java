/*
 * Spring service bean, registered under the name "MacroEconomyService", that delegates
 * MacroEconomic calls to a MacroEconomicMapper held in the macroEconomyDao field. Only queryAll
 * carries @DataSourceName("cisdi"). update writes and then re-reads by getId(), insert returns its
 * argument, and deleteById turns a positive affected-row count into true.
 */
package com.norlevio.cisdi.economic.services.impl;

import com.norlevio.cisdi.economic.mappers.MacroEconomicMapper;
import com.norlevio.cisdi.economic.models.MacroEconomic;
import com.norlevio.cisdi.economic.services.MacroEconomicService;
import com.x3platform.data.DataSourceName;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
* (MacroEconomy)表服务实现类
*
* @module economic
*/
@Service("MacroEconomyService")
public class MacroEconomicServiceImpl implements MacroEconomicService {

  /**
   * Holds the MacroEconomicMapper despite its field name; every method delegates to it.
   */
  @Resource
  private MacroEconomicMapper macroEconomyDao;

  @Override
  public MacroEconomic queryById(String id) {
    return this.macroEconomyDao.queryById(id);
  }

  @Override
  public List<MacroEconomic> queryAllByLimit(int offset, int limit) {
    return this.macroEconomyDao.queryAllByLimit(offset, limit);
  }

  /**
   * 通过实体作为筛选条件查询
   * @param macroEconomy 实例对象
   * @return 对象列表
   */

  @Override
  @DataSourceName("cisdi")
  public List<MacroEconomic> queryAll(MacroEconomic macroEconomy) {
    return this.macroEconomyDao.queryAll(macroEconomy);
  }


  /**
   * 新增数据
   * @param macroEconomy 实例对象
   * @return 实例对象
   */

  @Override
  public MacroEconomic insert(MacroEconomic macroEconomy) {
    this.macroEconomyDao.insert(macroEconomy);
    return macroEconomy;
  }


  /**
   * 修改数据
   * @param macroEconomy 实例对象
   * @return 实例对象
   */

  @Override
  public MacroEconomic update(MacroEconomic macroEconomy) {
    this.macroEconomyDao.update(macroEconomy);
    // Returns a fresh read by id instead of the object passed in.
    return this.queryById(macroEconomy.getId());
  }


  @Override
  public boolean deleteById(String id) {
    // An unknown id gives a count of 0 and therefore false.
    return this.macroEconomyDao.deleteById(id) > 0;
  }
}
