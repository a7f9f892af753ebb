/*
 * Declares Map-filtered lookups of FiveflowProcess records, either as a list or as a single match.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowProcess;

import java.util.List;
import java.util.Map;

public interface FiveflowProcessService {
    List<FiveflowProcess> findAll(Map param);

    FiveflowProcess findOne(Map param);
}
