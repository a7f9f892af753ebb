/*
 * MyBatis mapper that returns the energy-consumption rows of one steel corporation, looked up by
 * its code, with @Param exposing the argument to the SQL statement under the name code.
 */
package com.norlevio.cisdi.gis.mappers;

import com.norlevio.cisdi.gis.models.SteelCorporationEnergyConsumption;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 *
 * 钢厂能耗表
 */
@Mapper
public interface SteelCorporationEnergyConsumptionMapper {
    public List<SteelCorporationEnergyConsumption> findSteelCorporationEnergyConsumptionByCode(@Param("code") String code);
}
