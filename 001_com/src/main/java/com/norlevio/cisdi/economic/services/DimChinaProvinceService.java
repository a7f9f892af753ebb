/*
 * Declares the DimChinaProvince operations that DimChinaProvinceServiceImpl fulfils by delegating
 * to its mapper: lookups by id, page, filter object or id list, plus insert, update and delete.
 */
package com.norlevio.cisdi.economic.services;

import com.norlevio.cisdi.economic.models.DimChinaProvince;

import java.util.List;

/**
* @module economic
* @class DimChinaProvinceService
*/
public interface DimChinaProvinceService {
  DimChinaProvince queryById(Integer id);

  List<DimChinaProvince> queryAllByLimit(int offset, int limit);

  List<DimChinaProvince> queryAll(DimChinaProvince dimChinaProvince);

  List findProvinceByIds(List ids);

  DimChinaProvince insert(DimChinaProvince dim_china_province);

  DimChinaProvince update(DimChinaProvince dim_china_province);

  boolean deleteById(Integer id);
}
