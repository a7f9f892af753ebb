/*
 * Service contract for equipment lookups. getEquipments and getEquipmentsTextByCode return a raw
 * List, which widens the mapper's List<Map>, so callers cast the elements themselves.
 */
package com.norlevio.cisdi.gis.services;

import com.norlevio.cisdi.gis.models.SteelCorporationEquipment;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface SteelCorporationEquipmentService {
    public List<SteelCorporationEquipment> findAll(Map param);

    public List<SteelCorporationEquipment> findSteelCorporationEquipmentByCode(@Param("code") String code);

    public List getEquipments();

    public List getEquipmentsTextByCode(String code);
}
