package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowProject;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectCode;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectExample;

import java.util.List;
import java.util.Map;

/**
 * The two findAll overloads differ in result type: the example-based one returns
 * FiveflowProjectCode, the flow-type one plain FiveflowProject.
 */
public interface FiveflowProjectService {

    List<FiveflowProjectCode> findAll(FiveflowProjectExample example);

    FiveflowProjectCode findOne(String projectId);

    String save(FiveflowProject project);

    void delete(String id);

    List<FiveflowProject> findAll(String flowType);

    /**
     * Both sync methods take raw Map rows and report their outcome as an int.
     */
    int syncSteelEquipments(FiveflowProjectCode projectCode, List<Map> steelEquipments);

    int syncSteelProduction(FiveflowProjectCode projectCode, List<Map> steelProductions);
}
