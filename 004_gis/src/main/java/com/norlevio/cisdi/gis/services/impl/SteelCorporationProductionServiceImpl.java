/*
 * Spring service that passes production queries through to SteelCorporationProductionMapper:
 * yearly rows for one corporation code, the list of production years and the heat-map equipment
 * names.
 */
package com.norlevio.cisdi.gis.services.impl;

import com.norlevio.cisdi.gis.mappers.SteelCorporationProductionMapper;
import com.norlevio.cisdi.gis.models.SteelCorporationProduction;
import com.norlevio.cisdi.gis.services.SteelCorporationProductionService;
import com.x3platform.data.DataSourceName;

import java.sql.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SteelCorporationProductionServiceImpl implements SteelCorporationProductionService {

    /**
     * The only collaborator, injected by Spring; all three methods read through it and keep no
     * state here.
     */
    @Autowired
    private SteelCorporationProductionMapper steelCorporationProductionMapper;

    @Override
    @DataSourceName("cisdi")
    public List<SteelCorporationProduction> findSteelCorporationProductionByCode(String code) {
        return steelCorporationProductionMapper.findSteelCorporationProductionByCode(code);
    }

    /**
     * Years come back as java.sql.Date, the same type SteelCorporationProduction.year uses.
     */
    @Override
    @DataSourceName("cisdi")
    public List<Date> getProductionYear() {
        return steelCorporationProductionMapper.getProductionYear();
    }

    /**
     * The heat-map equipment names come from the production mapper, not from the equipment mapper.
     */
    @Override
    @DataSourceName("cisdi")
    public List<String> getHeatMapEquipmentNames() {
        return steelCorporationProductionMapper.getHeatMapEquipmentNames();
    }
}
