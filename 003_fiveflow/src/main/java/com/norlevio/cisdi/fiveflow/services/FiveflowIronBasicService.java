/*
 * Declares project-scoped persistence and workbook export for FiveflowIronBasic rows. Reads return
 * either stored entities by project id or FiveflowIronBasicCode rows for a Map filter.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowIronBasic;
import com.norlevio.cisdi.fiveflow.models.FiveflowIronBasicCode;
import com.norlevio.cisdi.fiveflow.models.FiveflowProject;

import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.streaming.SXSSFWorkbook;

public interface FiveflowIronBasicService {
    void save(FiveflowIronBasic basic);

    void deleteByProjectId(String projectId);

    /**
     * Takes a raw List, and the int return is the only result reported.
     */
    int saveBatch(List lists, FiveflowProject project);

    void batchDelete(String[] ids);

    List<FiveflowIronBasic> findByprojectId(String id);

    List<FiveflowIronBasicCode> findAll(Map params);

    /**
     * Callers should continue with the returned SXSSFWorkbook rather than assume the argument was
     * filled in place.
     */
    SXSSFWorkbook exportData(SXSSFWorkbook workbook, FiveflowProject currentProject);
}
