/*
 * Declares a single save operation for FiveflowMaterialInout records.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialInout;

public interface FiveflowMaterialInoutService {

    void save(FiveflowMaterialInout fiveflowMaterialInout);
}
