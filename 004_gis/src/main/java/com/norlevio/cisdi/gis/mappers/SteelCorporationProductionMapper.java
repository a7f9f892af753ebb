/*
 * MyBatis mapper for yearly production rows of one corporation code, plus the list of production
 * years and the list of heat-map equipment names.
 */
package com.norlevio.cisdi.gis.mappers;

import com.norlevio.cisdi.gis.models.SteelCorporationProduction;

import java.sql.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 *
 * 钢厂铁、钢、钢材、板材年度产量表
 */
@Mapper
public interface SteelCorporationProductionMapper {
    public List<SteelCorporationProduction> findSteelCorporationProductionByCode(@Param("code") String code);

    /**
     * Years come back as java.sql.Date values, not as numbers or strings.
     */
    public List<Date> getProductionYear();
    public List<String> getHeatMapEquipmentNames();
}
