/*
 * Declares reading FiveflowIndexStandard records, either all of them or only those matching a
 * generated example.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowIndexStandard;
import com.norlevio.cisdi.fiveflow.models.FiveflowIndexStandardExample;

import java.util.List;

public interface FiveflowIndexStandardService {

    List<FiveflowIndexStandard> findAll();

    List<FiveflowIndexStandard> findAll(FiveflowIndexStandardExample example) ;

}
