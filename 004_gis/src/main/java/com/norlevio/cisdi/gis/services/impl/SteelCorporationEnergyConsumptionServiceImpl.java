/*
 * Spring service that forwards energy-consumption lookups by corporation code straight to the
 * MyBatis mapper, with no filtering or caching of its own.
 */
package com.norlevio.cisdi.gis.services.impl;

import com.norlevio.cisdi.gis.mappers.SteelCorporationEnergyConsumptionMapper;
import com.norlevio.cisdi.gis.models.SteelCorporationEnergyConsumption;
import com.norlevio.cisdi.gis.services.SteelCorporationEnergyConsumptionService;
import com.x3platform.data.DataSourceName;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SteelCorporationEnergyConsumptionServiceImpl implements SteelCorporationEnergyConsumptionService {

    /**
     * Injected by Spring; the class holds no other state.
     */
    @Autowired
    private SteelCorporationEnergyConsumptionMapper steelCorporationEnergyConsumptionMapper;

    @Override
    @DataSourceName("cisdi")
    public List<SteelCorporationEnergyConsumption> findSteelCorporationEnergyConsumptionByCode(String code) {
        return steelCorporationEnergyConsumptionMapper.findSteelCorporationEnergyConsumptionByCode(code);
    }
}
