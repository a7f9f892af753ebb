/*
 * Service contract for production rows by corporation code, plus the production years as
 * java.sql.Date and the heat-map equipment name list.
 */
package com.norlevio.cisdi.gis.services;

import com.norlevio.cisdi.gis.models.SteelCorporationProduction;

import java.sql.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 *
 * 钢厂铁、钢、钢材、板材年度产量表
 */

public interface SteelCorporationProductionService {
    public List<SteelCorporationProduction> findSteelCorporationProductionByCode(@Param("code") String code);

    public List<Date> getProductionYear();
    public List<String> getHeatMapEquipmentNames();
}
