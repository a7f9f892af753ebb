/*
 * Declares project-scoped persistence and workbook export of FiveflowEnergyBasic rows. Reads
 * return either stored entities by project id or FiveflowEnergyBasicCode rows for a Map filter.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyBasic;
import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyBasicCode;
import com.norlevio.cisdi.fiveflow.models.FiveflowProject;

import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.streaming.SXSSFWorkbook;

public interface FiveflowEnergyBasicService {
    void save(FiveflowEnergyBasic energyBasic);

    void deleteByProjectId( String projectId);

    /**
     * Takes a raw List, so element types go unchecked at compile time, and the int result is the
     * only feedback.
     */
    int saveBatch(List list, FiveflowProject currentProject);

    void batchDelete(String[] split);

    List<FiveflowEnergyBasic> findByprojectId(String id);

    List<FiveflowEnergyBasicCode> findAll(Map param);

    /**
     * Callers should keep the returned SXSSFWorkbook rather than assume the argument was filled in
     * place.
     */
    SXSSFWorkbook exportData(SXSSFWorkbook workbook, FiveflowProject currentProject);
}
