/*
 * Declares a lookup by id plus insert and update of FiveflowIronProjectComput, with the writes
 * returning boxed Integer results.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowIronProjectComput;

import java.util.List;

public interface FiveflowIronProjectComputService {

    List selectNumber(String id);

    Integer insert(FiveflowIronProjectComput ironProjectComput);

    Integer update(FiveflowIronProjectComput ironProjectComput);
}
