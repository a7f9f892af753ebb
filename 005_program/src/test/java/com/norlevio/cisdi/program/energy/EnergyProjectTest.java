/*
 * Integration tests for the energy-project endpoints under one base path. Each test first clears
 * the tables it uses, seeds lookup rows through jdbc and then drives the endpoints with JSON
 * posts. The posts cover basic flow rows (resolved to display names), conversion coefficients and
 * prices, and the capacity value. Each save is tested twice: once as an insert without an id and
 * once as an update of a row read back with its id. The reads then check that the row count stayed
 * the same.
 */
package com.norlevio.cisdi.program.energy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.program.ProgramTestBase;

import org.junit.jupiter.api.Test;

/** 能源流项目: 基础数据 (EN1)、折标系数与价格 (EN2)、单位能源量 (EN3) */
class EnergyProjectTest extends ProgramTestBase {
    private static final String P = "/api/fiveflow/energy/project/";

    /**
     * Wraps the filter object as the "query" field of the body and returns the "list" array of the
     * response.
     */
    private JSONArray list(String path, String query) throws Exception {
        return postJson(P + path, "{\"query\":" + query + "}").getJSONArray("list");
    }

    @Test
    void basicRowsWithNamesAreSavedUpdatedListedAndDeleted() throws Exception {
        jdbc.execute("delete from fiveflow_energy_basic");
        jdbc.execute("delete from fiveflow_process");
        jdbc.execute("delete from fiveflow_steel_work");
        jdbc.execute("delete from dic_energy_other_detail where cCode = 'EC1'");
        // Dictionary rows for class EC1: they give the basic rows their className "电力" and the
        // item names "电" and "蒸汽".
        jdbc.update("insert into dic_energy_other_detail values ('EC1','电力','E01','电','kWh'), ('EC1','电力','E02','蒸汽','t')");
        // getProcessList later filters on the third and fourth columns: with flowType 9 and
        // processType "1,2" only P1 to P3 come back, since P4 has type 3 and P5 has flow type 1.
        jdbc.update("insert into fiveflow_process values ('P1','焦化','9','1'), ('P2','烧结','9','1'), ('P3','制氧','9','2'), "
                + "('P4','铸造','9','3'), ('P5','炼钢','1','1')");
        // Two works of U1 sit on unit P1, so getUnitInfoList for U1/P1 returns exactly those two.
        jdbc.update("insert into fiveflow_steel_work (id, u_id, name, unit) values ('w1','U1','1#焦炉','P1'), "
                + "('w2','U1','2#焦炉','P1'), ('w3','U2','烧结机','P2')");

        assertEquals("保存成功", postJson(P + "save", "{\"data\":{\"projectId\":\"EP\",\"flowType\":\"2\",\"direction\":\"in\","
                + "\"pathType\":\"1\",\"unit\":\"P1\",\"classId\":\"EC1\",\"unitInoutId\":\"P2\",\"itemId\":\"E01\",\"itemValue\":12.5}}")
                .getJSONObject("message").getString("value"));
        // Here data is sent as a JSON-encoded string rather than an object, and the listing below
        // still finds this row, so save must accept both forms.
        postJson(P + "save", "{\"data\":\"{\\\"projectId\\\":\\\"EP\\\",\\\"direction\\\":\\\"out\\\",\\\"unit\\\":\\\"P2\\\","
                + "\\\"classId\\\":\\\"EC1\\\",\\\"itemId\\\":\\\"E02\\\",\\\"itemValue\\\":3}\"}");
        JSONArray rows = list("findAll", "{\"projectId\":\"EP\"}");
        assertEquals(2, rows.size());
        // The first listed row is the "in" row saved first; its unit, counterpart unit, class and
        // item codes have all been resolved to names.
        JSONObject first = rows.getJSONObject(0);
        assertEquals("焦化", first.getString("unitName"));
        assertEquals("烧结", first.getString("unitInoutName"));
        assertEquals("电力", first.getString("className"));
        assertEquals("电", first.getString("itemName"));
        assertEquals("蒸汽", rows.getJSONObject(1).getString("itemName"));
        assertNotNull(first.get("createdDate"));

        // Posting the listed row back with its id and a new value must update in place: the "in"
        // filter still finds one row, and the total stays 2.
        first.put("itemValue", 20);
        postJson(P + "save", "{\"data\":" + first.toJSONString() + "}");
        rows = list("findAll", "{\"projectId\":\"EP\",\"direction\":\"in\"}");
        assertEquals(1, rows.size());
        assertEquals(20.0, rows.getJSONObject(0).getDoubleValue("itemValue"));
        assertNotNull(rows.getJSONObject(0).get("modifiedDate"));
        assertEquals(2, list("findAll", "{\"projectId\":\"EP\"}").size());

        // Delete takes a comma-separated id list; the "out" row is found by direction alone, with
        // no projectId filter.
        String ids = first.getString("id") + "," + list("findAll", "{\"direction\":\"out\"}").getJSONObject(0).getString("id");
        postJson(P + "delete", "{\"ids\":\"" + ids + "\"}");
        assertEquals(0, list("findAll", "{\"projectId\":\"EP\"}").size());

        JSONArray processes = postJson(P + "getProcessList", "{\"flowType\":\"9\",\"processType\":\"1,2\"}").getJSONArray("data");
        // The ids are compared as one JSON string, so the order P1, P2, P3 is checked as well as
        // the set.
        assertEquals("[\"P1\",\"P2\",\"P3\"]", JSONArray.toJSONString(processes.stream().map(o -> ((JSONObject) o).getString("id")).toArray()));
        assertEquals("制氧", processes.getJSONObject(2).getString("name"));
        JSONArray units = postJson(P + "getUnitInfoList", "{\"query\":{\"uId\":\"U1\",\"unit\":\"P1\"}}").getJSONArray("data");
        assertEquals(2, units.size());
        assertEquals("1#焦炉", units.getJSONObject(0).getString("name"));
    }

    @Test
    void coefficientsAndPricesAreSavedUpdatedListedAndDeleted() throws Exception {
        jdbc.execute("delete from fiveflow_energy_coefficient");
        jdbc.execute("delete from fiveflow_energy_price");
        // Two coefficients of type 1 and one of type 2 (without a name) are saved, all for project
        // EP.
        for (String c : new String[] {"\"type\":\"1\",\"code\":\"E01\",\"name\":\"电\",\"value\":0.1229",
                "\"type\":\"1\",\"code\":\"E02\",\"name\":\"蒸汽\",\"value\":0.0943", "\"type\":\"2\",\"code\":\"E01\",\"value\":0.6"}) {
            postJson(P + "saveCoefficientData", "{\"data\":{\"projectId\":\"EP\"," + c + "}}");
        }
        JSONArray rows = list("findAllCoefficientList", "{\"projectId\":\"EP\",\"type\":\"1\"}");
        assertEquals(2, rows.size());
        assertEquals(0.1229, rows.getJSONObject(0).getDoubleValue("value"), 1e-9);
        JSONObject steam = rows.getJSONObject(1);
        steam.put("value", 0.1);
        postJson(P + "saveCoefficientData", "{\"data\":" + steam.toJSONString() + "}");
        // The type filter is sent as the number 1 here, and it still matches the rows saved with
        // type "1".
        rows = list("findAllCoefficientList", "{\"projectId\":\"EP\",\"type\":1}");
        assertEquals(0.1, rows.getJSONObject(1).getDoubleValue("value"), 1e-9);
        assertEquals(3, list("findAllCoefficientList", "{\"projectId\":\"EP\"}").size());
        // Removing both type-1 rows leaves only the type-2 coefficient.
        postJson(P + "deleteCoefficient", "{\"ids\":\"" + rows.getJSONObject(0).getString("id") + "," + steam.getString("id") + "\"}");
        rows = list("findAllCoefficientList", "{\"projectId\":\"EP\"}");
        assertEquals(1, rows.size());
        assertEquals("2", rows.getJSONObject(0).getString("type"));

        postJson(P + "savePriceData", "{\"data\":{\"projectId\":\"EP\",\"code\":\"E01\",\"name\":\"电\",\"price\":0.65}}");
        postJson(P + "savePriceData", "{\"data\":{\"projectId\":\"EP\",\"code\":\"E02\",\"name\":\"蒸汽\",\"price\":120}}");
        JSONArray prices = list("findAllPriceList", "{\"projectId\":\"EP\"}");
        assertEquals(2, prices.size());
        JSONObject power = prices.getJSONObject(0);
        power.put("price", 0.7);
        // Saving the listed price with its id updates it: the list still holds two prices, and the
        // first reads 0.7.
        postJson(P + "savePriceData", "{\"data\":" + power.toJSONString() + "}");
        prices = list("findAllPriceList", "{\"projectId\":\"EP\"}");
        assertEquals(0.7, prices.getJSONObject(0).getDoubleValue("price"), 1e-9);
        assertEquals("删除成功", postJson(P + "deleteEnergyPrice", "{\"ids\":\"" + power.getString("id") + "\"}")
                .getJSONObject("message").getString("value"));
        prices = list("findAllPriceList", "{\"projectId\":\"EP\"}");
        assertEquals(1, prices.size());
        assertEquals(120.0, prices.getJSONObject(0).getDoubleValue("price"), 1e-9);
    }

    @Test
    void capacityIsSavedThenUpdatedAndReadBackByFindAll() throws Exception {
        // Capacity is read through the same findAll endpoint and is reported under "data"; with no
        // row for EP, "data" is null.
        jdbc.execute("delete from fiveflow_energy_capacity");
        assertNull(postJson(P + "findAll", "{\"query\":{\"projectId\":\"EP\"}}").get("data"));
        JSONObject saved = postJson(P + "saveCapacityIndexData", "{\"data\":{\"projectId\":\"EP\",\"capacity\":1.5}}").getJSONObject("data");
        assertNotNull(saved.getString("id"));
        // A capacity row of another project checks that findAll picks the row by projectId.
        jdbc.update("insert into fiveflow_energy_capacity values ('other','EP2',9)");
        assertEquals(1.5, postJson(P + "findAll", "{\"query\":{\"projectId\":\"EP\"}}").getJSONObject("data").getDoubleValue("capacity"));
        saved.put("capacity", 2.25);
        // Saving with the returned id updates the row: the id read back is unchanged, and the
        // table holds just the EP row plus the other project's row.
        postJson(P + "saveCapacityIndexData", "{\"data\":" + saved.toJSONString() + "}");
        JSONObject read = postJson(P + "findAll", "{\"query\":{\"projectId\":\"EP\"}}").getJSONObject("data");
        assertEquals(saved.getString("id"), read.getString("id"));
        assertEquals(2.25, read.getDoubleValue("capacity"));
        assertEquals(2, jdbc.queryForObject("select count(*) from fiveflow_energy_capacity", Integer.class));
    }
}
