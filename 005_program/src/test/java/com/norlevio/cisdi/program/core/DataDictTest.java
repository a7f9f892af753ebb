package com.norlevio.cisdi.program.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.program.ProgramTestBase;

import org.junit.jupiter.api.Test;

class DataDictTest extends ProgramTestBase {
    private static final String PATH = "/api/cisdi/core/dataDict/queryDict";

    @Test
    void plainTableAnswersItsRows() throws Exception {
        jdbc.execute("delete from dic_interface_process_matter");
        jdbc.update("insert into dic_interface_process_matter (type, dataTypeCode, startUnit, endUnit, matterCode) values ('demand','d1','u1','u2','m1'), ('other','d2','u2','u3','m2')");
        JSONObject reply = postJson(PATH, "{\"tableName\":\"dic_interface_process_matter\",\"keyword\":\"demand\"}");
        assertEquals("0", reply.getJSONObject("message").getString("returnCode"));
        JSONArray data = reply.getJSONArray("data");
        assertEquals(1, data.size());
        assertEquals("u2", data.getJSONObject(0).getString("endUnit"));
    }

    @Test
    void energyOtherDetailIsGroupedByCategory() throws Exception {
        jdbc.execute("delete from dic_energy_other_detail");
        jdbc.update("insert into dic_energy_other_detail values ('C2','煤气','M3','高炉煤气','m3'), ('C1','电','M1','外购电','kWh'), ('C1','电','M2','自发电','kWh')");
        JSONArray data = postJson(PATH, "{\"tableName\":\"dic_energy_other_detail\"}").getJSONArray("data");
        assertEquals(2, data.size());
        assertEquals("C1", data.getJSONObject(0).getJSONObject("configuration").getString("code"));
        assertEquals(2, data.getJSONObject(0).getJSONArray("data").size());
        assertEquals("高炉煤气", data.getJSONObject(1).getJSONArray("data").getJSONObject(0).getString("mName"));
    }

    @Test
    void unknownTableAnswersCodeOne() throws Exception {
        JSONObject reply = postJson(PATH, "{\"tableName\":\"dic_no_such_table\"}");
        assertEquals("1", reply.getJSONObject("message").getString("returnCode"));
    }
}
