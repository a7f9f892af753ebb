/*
 * Declares persistence and workbook export for FiveflowIronEnergy rows, mirroring the iron
 * basic-data service but adding example-based lookup and single-row delete.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowIronEnergy;
import com.norlevio.cisdi.fiveflow.models.FiveflowIronEnergyCode;
import com.norlevio.cisdi.fiveflow.models.FiveflowIronEnergyExample;
import com.norlevio.cisdi.fiveflow.models.FiveflowProject;

import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.streaming.SXSSFWorkbook;

public interface FiveflowIronEnergyService {

    /**
     * findAll is overloaded. This form takes a generated example and returns entities, while the
     * Map form returns FiveflowIronEnergyCode rows.
     */
    List<FiveflowIronEnergy>  findAll(FiveflowIronEnergyExample example);

    void save(FiveflowIronEnergy entity);

    void delete(String id);

    void deleteByProjectId(String projectId);

    int saveBatch(List lists, FiveflowProject project);

    void batchDelete(String[] ids);

    List<FiveflowIronEnergy> findByprojectId(String id);

    List<FiveflowIronEnergyCode> findAll(Map example);

    /**
     * Returns an SXSSFWorkbook, and callers should continue with that returned object.
     */
    SXSSFWorkbook exportData(SXSSFWorkbook workbook, FiveflowProject currentProject);

}
