/*
 * Exercises the dictionary query endpoint against real tables: keyword filtering, page-by-page
 * results, grouping of one table by category, and the error code for an unknown table.
 */
package com.norlevio.cisdi.program.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.program.ProgramTestBase;

import org.junit.jupiter.api.Test;

class DataDictTest extends ProgramTestBase {
    private static final String PATH = "/api/cisdi/core/dataDict/queryDict";

    @Test
    void plainTableAnswersItsRowsByPage() throws Exception {
        // The table is emptied first, so the expected counts depend only on the rows inserted
        // here.
        jdbc.execute("delete from dic_interface_process_matter");
        jdbc.update("insert into dic_interface_process_matter (type, dataTypeCode, startUnit, endUnit, matterCode) values ('demand','d1','u1','u2','m1'), ('other','d2','u2','u3','m2'),"
                + " ('other','d3','u3','u4','m3'), ('other','d4','u4','u5','m4'), ('other','d5','u5','u6','m5'), ('other','d6','u6','u7','m6')");
        // 'demand' occurs only in the first inserted row, so exactly that row, with endUnit u2, is
        // expected.
        JSONObject reply = postJson(PATH, "{\"tableName\":\"dic_interface_process_matter\",\"keyword\":\"demand\"}");
        assertEquals("0", reply.getJSONObject("message").getString("returnCode"));
        JSONArray data = reply.getJSONArray("data");
        assertEquals(1, data.size());
        assertEquals("u2", data.getJSONObject(0).getString("endUnit"));

        // 每页各自缓存; 分页不留给后面的查询
        String paged = "{\"tableName\":\"dic_interface_process_matter\",\"paging\":{\"currentPage\":%d,\"pageSize\":2}}";
        // With pageSize 2, page 1 holds 2 rows and page 2 is expected to hold the third and fourth
        // inserted rows, d3 and d4, so page numbers start at 1.
        assertEquals(2, postJson(PATH, String.format(paged, 1)).getJSONArray("data").size());
        data = postJson(PATH, String.format(paged, 2)).getJSONArray("data");
        assertEquals("d3", data.getJSONObject(0).getString("dataTypeCode"));
        assertEquals("d4", data.getJSONObject(1).getString("dataTypeCode"));
        // A request without paging, sent after the paged ones, must return all 6 rows.
        assertEquals(6, postJson(PATH, "{\"tableName\":\"dic_interface_process_matter\"}").getJSONArray("data").size());
    }

    @Test
    void energyOtherDetailIsGroupedByCategory() throws Exception {
        jdbc.execute("delete from dic_energy_other_detail");
        jdbc.update("insert into dic_energy_other_detail values ('C2','煤气','M3','高炉煤气','m3'), ('C1','电','M1','外购电','kWh'), ('C1','电','M2','自发电','kWh')");
        JSONArray data = postJson(PATH, "{\"tableName\":\"dic_energy_other_detail\"}").getJSONArray("data");
        // The three rows fall into two category groups, and C1 is expected first although the C2
        // row was inserted first.
        assertEquals(2, data.size());
        assertEquals("C1", data.getJSONObject(0).getJSONObject("configuration").getString("code"));
        assertEquals(2, data.getJSONObject(0).getJSONArray("data").size());
        assertEquals("高炉煤气", data.getJSONObject(1).getJSONArray("data").getJSONObject(0).getString("mName"));
    }

    @Test
    void unknownTableAnswersCodeOne() throws Exception {
        // An unknown table is answered with returnCode 1 in the body rather than with an
        // exception.
        JSONObject reply = postJson(PATH, "{\"tableName\":\"dic_no_such_table\"}");
        assertEquals("1", reply.getJSONObject("message").getString("returnCode"));
    }
}
