/*
 * MyBatis mapper for equipment data. It returns rows filtered through a parameter map, rows for
 * one corporation code, and untyped column-to-value maps for the equipment listings.
 */
package com.norlevio.cisdi.gis.mappers;

import com.norlevio.cisdi.gis.models.SteelCorporationEquipment;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SteelCorporationEquipmentMapper {
    public List<SteelCorporationEquipment> findAll(Map param);

    public List<SteelCorporationEquipment> findSteelCorporationEquipmentByCode(@Param("code") String code);
    public List<Map> getEquipments();

    public List<Map> getEquipmentsTextByCode(String code);
}
