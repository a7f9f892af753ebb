/*
 * Declares project-scoped reads, saves, deletes and workbook export of FiveflowEnergyCoefficient
 * rows. An int type separates coefficient sets in both find and saveBatch.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyCoefficient;
import com.norlevio.cisdi.fiveflow.models.FiveflowProject;

import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.streaming.SXSSFWorkbook;

public interface FiveflowEnergyCoefficientService {
    /**
     * Here type is an int, while most services in this package pass type as a String.
     */
    List<FiveflowEnergyCoefficient> find(String projectId, int type);

    void save(FiveflowEnergyCoefficient coefficient);

    int saveBatch(List list, FiveflowProject currentProject, int type);


    int deleteByProjectId(String projectId);

    void delete(String id);

    void batchDelete(String[] split);

    List<Map> findAll(Map params);

    /**
     * Export is keyed by a project id String, not by a FiveflowProject as in the basic-data
     * services.
     */
    SXSSFWorkbook exportData(SXSSFWorkbook workbook, String proId);

}
