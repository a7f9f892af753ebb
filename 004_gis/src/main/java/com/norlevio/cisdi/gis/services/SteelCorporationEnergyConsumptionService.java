/*
 * Service contract returning the energy-consumption records of one steel corporation, looked up by
 * its code.
 */
package com.norlevio.cisdi.gis.services;

import com.norlevio.cisdi.gis.models.SteelCorporationEnergyConsumption;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SteelCorporationEnergyConsumptionService {


    public List<SteelCorporationEnergyConsumption> findSteelCorporationEnergyConsumptionByCode(@Param("code") String code);

}
