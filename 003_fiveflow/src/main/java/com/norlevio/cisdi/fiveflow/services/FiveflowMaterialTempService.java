/*
 * Declares saving FiveflowMaterialTemp rows and reading them back either as a float total or as a
 * list of Maps.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialTemp;

import java.util.List;
import java.util.Map;

public interface FiveflowMaterialTempService {

    void save(FiveflowMaterialTemp fiveflowMaterialTemp);

    float getTotal(Map params);

    List<Map> findAllList(Map params);
}
