/*
 * Declares MacroEconomic operations keyed by a String id, implemented by MacroEconomicServiceImpl.
 */
package com.norlevio.cisdi.economic.services;

import com.norlevio.cisdi.economic.models.MacroEconomic;

import java.util.List;

/**
* (MacroEconomy)表服务接口
*
* @module economic
*/
public interface MacroEconomicService {
  MacroEconomic queryById(String id);

  List<MacroEconomic> queryAllByLimit(int offset, int limit);

  /**
   * The argument is an example object whose field values serve as the query filter.
   */
  List<MacroEconomic> queryAll(MacroEconomic economy);

  MacroEconomic insert(MacroEconomic macroEconomy);

  MacroEconomic update(MacroEconomic macroEconomy);

  boolean deleteById(String id);

}
