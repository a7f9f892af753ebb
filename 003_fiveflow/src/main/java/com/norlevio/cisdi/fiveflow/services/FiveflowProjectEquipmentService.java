/*
 * Declares project equipment handling: a per-project data synchronization that reports a boolean,
 * saving, deletes, and lookups of equipment entries.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowProjectEquipment;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectEquipmentCode;

import java.util.List;
import java.util.Map;

public interface FiveflowProjectEquipmentService {
    boolean dataSynchronization(String projectId);

    FiveflowProjectEquipment save(FiveflowProjectEquipment entity);

    void delete(String id);

    void deleteByProjectId(String projectId);

    /**
     * findAll and findEquipmentDic take Map filters, while findSteelEquipmentByMatCode is keyed by
     * a material code String.
     */
    List<FiveflowProjectEquipmentCode> findAll(Map param);

    List<Map> findEquipmentDic(Map param);

    List<Map> findSteelEquipmentByMatCode(String matCode);
}
