/*
 * Calls the gis steel corporation services directly as Spring beans, without HTTP, and checks
 * their results against rows in the steel_corporation tables. rows() empties the base table and
 * its equipment, production and energy tables. It then loads corporations A, B and C with
 * coordinates, capacities and boundary distances, plus their equipment, yearly production and
 * energy rows. The tests cover save and delete by code, filters, distance counts around a point, a
 * corporation's boundary extension, distinct lists, heat map data and the per-corporation detail
 * services.
 */
package com.norlevio.cisdi.program.gis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norlevio.cisdi.gis.models.SteelCorporation;
import com.norlevio.cisdi.gis.services.SteelCorporationEnergyConsumptionService;
import com.norlevio.cisdi.gis.services.SteelCorporationEquipmentService;
import com.norlevio.cisdi.gis.services.SteelCorporationProductionService;
import com.norlevio.cisdi.gis.services.SteelCorporationService;
import com.norlevio.cisdi.program.ProgramTestBase;
import com.x3platform.data.DataQuery;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class SteelCorporationServiceTest extends ProgramTestBase {
    @Autowired
    SteelCorporationService service;
    @Autowired
    SteelCorporationEquipmentService equipmentService;
    @Autowired
    SteelCorporationProductionService productionService;
    @Autowired
    SteelCorporationEnergyConsumptionService energyService;

    @BeforeEach
    void rows() {
        // Each suffix is appended to steel_corporation, and the first entry addresses the base
        // table itself.
        for (String t : new String[] {"", "_equipment", "_production", "_energy_consumption"}) {
            jdbc.execute("delete from steel_corporation" + t);
        }
        // A 与 B 相距约 102 km, C 约 1058 km
        jdbc.update("insert into steel_corporation (code, name, full_name, country, province, area, state, longitude, latitude, total_capacity, boundary_distance) values "
                + "('A','宝钢','宝山钢铁','中国','上海','华东','亚洲',121.48,31.40,50,150), ('B','沙钢','沙钢集团','中国','江苏','华东','亚洲',120.63,31.97,40,50), "
                + "('C','首钢','首钢集团','中国','北京','华北','亚洲',116.2,39.9,30,150)");
        // A has 2 高炉 of format 1080 and 1 转炉 with no format; C has 3 高炉.
        jdbc.update("insert into steel_corporation_equipment values ('e1','A','高炉',2,1080), ('e2','A','转炉',1,null), ('e3','C','高炉',3,2500)");
        // A has production rows for 2020 and 2021, B only for 2021.
        jdbc.update("insert into steel_corporation_production values ('p1','A','宝山钢铁',1000,900,300,500,100,'2020-01-01'), "
                + "('p2','B','沙钢集团',800,700,600,0,0,'2021-01-01'), ('p3','A','宝山钢铁',1100,950,310,520,110,'2021-01-01')");
        jdbc.update("insert into steel_corporation_energy_consumption values ('n1','A','吨钢综合能耗',560.5,'kgce/t','2020-01-01'), ('n2','B','吨钢综合能耗',580,'kgce/t','2020-01-01')");
    }

    /**
     * Takes raw Map rows so it accepts the untyped lists the services return; a missing key gives
     * null.
     */
    private static List<Object> values(List<? extends Map> rows, String key) {
        return rows.stream().map(r -> r.get(key)).collect(Collectors.toList());
    }

    @Test
    void saveInsertsOrUpdatesByCodeAndRefusesEmptyCode() {
        SteelCorporation d = new SteelCorporation();
        d.setCode("D");
        d.setName("鞍钢");
        d.setTotalCapacity(35);
        service.save(d);
        assertEquals("鞍钢", service.findOne("D").getName());
        d.setName("鞍钢股份");
        // Saving the same code again updates the row: the name changes and the capacity of 35 is
        // kept, read back as 35.0.
        service.save(d);
        assertEquals("鞍钢股份", service.findOne("D").getName());
        assertEquals(35.0, service.findOne("D").getTotalCapacity());
        // 3 fixture rows plus D, so the second save did not add a row.
        assertEquals(4, jdbc.queryForObject("select count(*) from steel_corporation", Integer.class));
        assertEquals("宝山钢铁", service.findOne("A").getFullName());

        service.delete("D");
        assertNull(service.findOne("D"));

        SteelCorporation empty = new SteelCorporation();
        empty.setName("无代码");
        // A missing code is refused with a NullPointerException that carries this message.
        assertEquals("必须填写代码", assertThrows(NullPointerException.class, () -> service.save(empty)).getMessage());
        // Back to 3 rows: D was deleted and the refused save inserted nothing.
        assertEquals(3, jdbc.queryForObject("select count(*) from steel_corporation", Integer.class));
    }

    @Test
    void findAllAndAdvancedSearchFilter() {
        List<SteelCorporation> east = service.findAll(DataQuery.create("{\"where\":{\"area\":\"华东\"}}"));
        assertEquals(Arrays.asList("A", "B"), east.stream().map(SteelCorporation::getCode).collect(Collectors.toList()));
        // The name filter also matches full_name: C's short name differs, but its full name equals
        // the query.
        assertEquals(1, service.findAll(DataQuery.create("{\"where\":{\"name\":\"首钢集团\"}}")).size());

        // Provinces are alternatives and minCapacity is a lower bound: A (50) and C (30) lie in
        // the listed provinces, but only A reaches 35.
        Map params = new HashMap();
        params.put("provinces", Arrays.asList("上海", "北京"));
        params.put("minCapacity", 35);
        List<SteelCorporation> found = service.advancedSearch(params);
        assertEquals(1, found.size());
        assertEquals("A", found.get(0).getCode());
    }

    @Test
    void bufferCountsCorporationsAroundAPoint() {
        // Centred on A's own coordinates with a 150 km radius: A (0 km) and B (about 102 km) are
        // counted, C (about 1058 km) is not, and capacity is 50 + 40 = 90.
        Map<String, Object> near = service.getBufferCountResult(DataQuery.create("{\"where\":{\"longitude\":121.48,\"latitude\":31.40,\"distance\":150}}"));
        assertEquals(2L, ((Number) near.get("count")).longValue());
        assertEquals(90.0, ((Number) near.get("totalCapacity")).doubleValue());
        Map<String, Object> close = service.getBufferCountResult(DataQuery.create("{\"where\":{\"longitude\":121.48,\"latitude\":31.40,\"distance\":50}}"));
        // With 50 km, only A itself remains.
        assertEquals(1L, ((Number) close.get("count")).longValue());
    }

    @Test
    void baseAndExtendOfACorporation() {
        assertEquals("宝钢", service.getSteelCorporationOfBase("name, total_capacity", "A").get("name"));
        // The extension applies these aggregate columns to the corporations within the target's
        // boundary_distance.
        String columns = "count(*) as num, sum(total_capacity) as capacity";
        Map extendA = service.getSteelCorporationOfExtend(columns, "A");
        // A's boundary is 150 km, so only B (about 102 km, capacity 40) is counted; A itself is
        // excluded and C is too far.
        assertEquals(1L, ((Number) extendA.get("num")).longValue());
        assertEquals(40.0, ((Number) extendA.get("capacity")).doubleValue());
        // B 的边界距离 50 km, A 不在其内
        assertEquals(0L, ((Number) service.getSteelCorporationOfExtend(columns, "B").get("num")).longValue());
    }

    @Test
    void distinctListsAndTables() {
        // Distinct values: 华东 appears twice in the fixture but only once here.
        assertEquals(2, service.getAreas().size());
        assertTrue(service.getAreas().containsAll(Arrays.asList("华东", "华北")));
        assertEquals(3, service.getProvinces().size());
        assertEquals(Arrays.asList("中国"), service.getCountries());
        assertEquals(Arrays.asList("亚洲"), service.getStates());
        // Each row has a name column, and together they include all four steel_corporation tables.
        assertTrue(values(service.getTables(), "name").containsAll(Arrays.asList("steel_corporation", "steel_corporation_equipment",
                "steel_corporation_production", "steel_corporation_energy_consumption")));
    }

    @Test
    void heatMapsWeighCorporations() {
        List<Map> all = service.getAllHeatMapData();
        assertEquals(Arrays.asList("A", "B", "C"), values(all, "code"));
        // Each corporation is weighted by its total capacity, A's being 50.
        assertEquals(50.0, ((Number) all.get(0).get("value")).doubleValue());

        List<Map> furnaces = service.getHeatMapDataOfEquipment("高炉");
        // Only the corporations with 高炉, A and C, appear; C's value 3 is its furnace count.
        assertEquals(Arrays.asList("A", "C"), values(furnaces, "code"));
        assertEquals(3, ((Number) furnaces.get(1).get("value")).intValue());

        // Column and year select the data: 2021 gives A's 1100 from p3 (not its 2020 figure) and
        // B's 800, and each point carries the corporation's longitude.
        List<Map> steel = service.getHeatMapDataOfProduction("steel_production", "2021");
        assertEquals(Arrays.asList("A", "B"), values(steel, "code"));
        assertEquals(1100, ((Number) steel.get(0).get("value")).intValue());
        assertEquals(121.48, ((Number) steel.get(0).get("longitude")).doubleValue());
    }

    @Test
    void detailsOfOneCorporation() {
        // Sorted because the order of A's equipment is not asserted.
        assertEquals(Arrays.asList("转炉", "高炉"), equipmentService.findSteelCorporationEquipmentByCode("A").stream()
                .map(e -> e.getName()).sorted().collect(Collectors.toList()));
        Map params = new HashMap();
        params.put("name", "高炉");
        // Filtering by name returns e1 and e3 from both corporations; the first has format 1080.
        assertEquals(2, equipmentService.findAll(params).size());
        assertEquals(1080.0, equipmentService.findAll(params).get(0).getFormat());
        List<Map> kinds = equipmentService.getEquipments();
        // Summing num over every entry named 高炉 gives 2 + 3 = 5, across A and C.
        assertEquals(5, kinds.stream().filter(k -> "高炉".equals(k.get("name"))).mapToInt(k -> ((Number) k.get("num")).intValue()).sum());
        // The text is name × num, with the format in parentheses only when one exists; 转炉's format
        // is null.
        assertTrue(values(equipmentService.getEquipmentsTextByCode("A"), "text").containsAll(Arrays.asList("高炉 × 2 (1080)", "转炉 × 1")));

        List<Object> years = productionService.getProductionYear().stream().map(Object::toString).collect(Collectors.toList());
        // Distinct production dates, newest first, compared in their string form.
        assertEquals(Arrays.asList("2021-01-01", "2020-01-01"), years);
        // A's first production row is the 2021 one, 1100.
        assertEquals(1100.0, productionService.findSteelCorporationProductionByCode("A").get(0).getSteelProduction());
        assertEquals(2, productionService.getHeatMapEquipmentNames().size());
        // A's energy value 560.5 comes from row n1.
        assertEquals(560.5, energyService.findSteelCorporationEnergyConsumptionByCode("A").get(0).getValue());
    }
}
