/*
 * Spring service in which each method delegates one-to-one to SteelCorporationEquipmentMapper
 * under a shared @DataSourceName value and returns the mapper's result unchanged.
 */
package com.norlevio.cisdi.gis.services.impl;

import com.norlevio.cisdi.gis.mappers.SteelCorporationEquipmentMapper;
import com.norlevio.cisdi.gis.models.SteelCorporationEquipment;
import com.norlevio.cisdi.gis.services.SteelCorporationEquipmentService;
import com.x3platform.data.DataSourceName;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SteelCorporationEquipmentServiceImpl implements SteelCorporationEquipmentService {

    @Autowired
    private SteelCorporationEquipmentMapper steelCorporationEquipmentMapper;

    /**
     * The param map is passed on as is, so its keys must match the names the mapper's SQL refers
     * to.
     */
    @DataSourceName("cisdi")
    @Override
    public List<SteelCorporationEquipment> findAll(Map param){
        return steelCorporationEquipmentMapper.findAll(param);
    }

    @Override
    @DataSourceName("cisdi")
    public List<SteelCorporationEquipment> findSteelCorporationEquipmentByCode(String code) {
        return steelCorporationEquipmentMapper.findSteelCorporationEquipmentByCode(code);
    }


    /**
     * Declared with a raw List, so the mapper's List<Map> passes through unchanged but callers
     * lose its element type.
     */
    @Override
    @DataSourceName("cisdi")
    public List getEquipments(){
        return steelCorporationEquipmentMapper.getEquipments();
    }


    @Override
    @DataSourceName("cisdi")
    public List getEquipmentsTextByCode(String code){
        return steelCorporationEquipmentMapper.getEquipmentsTextByCode(code);
    }
}
