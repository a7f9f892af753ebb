/*
 * Declares the workshop operations: a query by example, find by project id, single, batch and
 * per-project deletes, single save, and a batch save tied to a FiveflowProject that returns an int
 * count.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowProject;
import com.norlevio.cisdi.fiveflow.models.FiveflowWorkshop;
import com.norlevio.cisdi.fiveflow.models.FiveflowWorkshopExample;

import java.util.List;

import org.apache.poi.xssf.streaming.SXSSFWorkbook;

public interface FiveflowWorkshopService {
    List<FiveflowWorkshop> find(FiveflowWorkshopExample example);

    void delete(String rowId);

    void save(FiveflowWorkshop fiveflowWorkshop);

    void deleteByProjectId(String projectInstanceId);

    int saveBatch(List workshops, FiveflowProject project);

    void batchDelete(String[] ids);

    List<FiveflowWorkshop> findByProjectId(String projectId);

    /**
     * The caller supplies the streaming workbook together with the project id, and the method
     * returns a workbook.
     */
    SXSSFWorkbook exportData(SXSSFWorkbook wb,String projectId);
}
