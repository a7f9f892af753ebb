/*
 * Declares the operations on project output records. They cover synchronizing from a source
 * project instance with a boolean result, saving, deleting by id or by project, queries and a
 * count driven by a raw Map of criteria, and a steel production lookup by material code.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowProjectCode;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectOutput;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectOutputCode;

import java.util.List;
import java.util.Map;

public interface FiveflowProjectOutputService {

    boolean dataSynchronization(String sourceProjectInstanceId);

    FiveflowProjectOutput save(FiveflowProjectOutput projectOutput);

    void delete(String id);

    void deleteByProjectId(String projectInstanceId);

    List<FiveflowProjectOutputCode> findAll(Map map);

    List<FiveflowProjectOutputCode> findMainInfo(Map map);

    FiveflowProjectCode findOne(String id);

    int queryCount(Map map);

    List<Map> findAllList(Map map);

    List<Map> findSteelProductionByMatCode(String matCode);
}
