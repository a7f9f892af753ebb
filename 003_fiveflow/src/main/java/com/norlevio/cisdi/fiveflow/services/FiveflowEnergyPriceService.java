/*
 * Declares saving energy price records, listing them as Maps for a parameter filter, and deleting
 * them by an id array.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyPrice;

import java.util.List;
import java.util.Map;

public interface FiveflowEnergyPriceService {
    void save(FiveflowEnergyPrice fiveflowEnergyPrice);

    List<Map> findAll(Map param);

    int batchDelete(String[] ids);
}
