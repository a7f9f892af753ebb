/*
 * Drives the steel, steel work and unit-site endpoints over HTTP through postJson and checks the
 * replies and table contents with jdbc. Before each test, rows() empties the four fiveflow tables
 * involved. The steel work and import tests repeat the same steps against both
 * /api/fiveflow/steelInfo/ and /api/fiveflow/steelWork/. Each pass first clears
 * fiveflow_steel_work, so both paths start from an empty table and must behave alike.
 */
package com.norlevio.cisdi.program.fiveflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.program.ProgramTestBase;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** 钢企、生产单元 (两个路径) 与单元信息 */
class SteelWorkTest extends ProgramTestBase {
    @BeforeEach
    void rows() {
        for (String t : new String[] {"steel", "steel_work", "unit_info", "process"}) {
            jdbc.execute("delete from fiveflow_" + t);
        }
    }

    /** 单引号写的 JSON 以前端的方式提交 */
    private JSONObject post(String path, String body) throws Exception {
        // Every single quote becomes a double quote, so no value in these bodies can itself
        // contain an apostrophe.
        return postJson(path, body.replace('\'', '"'));
    }

    private static List<Object> values(JSONArray rows, String key) {
        return rows.stream().map(r -> ((JSONObject) r).get(key)).collect(Collectors.toList());
    }

    @Test
    void steelsAreSavedListedActiveOnlyAndDeleted() throws Exception {
        String path = "/api/fiveflow/steelInfo/";
        // A new steel given only a name gets a generated matId, which is also used as matCode, and
        // status 1.
        JSONObject a = post(path + "saveSteel", "{'where':{'type':'new','steel':{'matName':'宝山钢铁'}}}").getJSONObject("data");
        assertEquals(a.getString("matId"), a.getString("matCode"));
        assertEquals(1, a.getIntValue("status"));
        post(path + "saveSteel", "{'where':{'type':'new','steel':{'matName':'沙钢'}}}");
        // Both steels are backdated, so the edit below is what makes the first steel the newest
        // active row.
        jdbc.update("update fiveflow_steel set modified_date = '2020-01-01'");
        // An inactive steel (status 0) with the newest date, which the lists must still leave out.
        jdbc.update("insert into fiveflow_steel (mat_id, mat_name, status, modified_date) values ('old', '宝山旧厂', 0, now())");
        assertEquals("0", post(path + "saveSteel", "{'where':{'type':'edit','steel':{'matId':'" + a.getString("matId") + "','matName':'宝山钢铁股份'}}}").getString("code"));

        JSONObject page = post(path + "findAllSteel", "{'where':{},'paging':{'currentPage':1,'pageSize':1}}");
        // total is 2, not 3, because the status-0 row is not counted; with one row per page, only
        // the edited steel shows.
        assertEquals(2, page.getJSONObject("paging").getIntValue("total"));
        assertEquals(List.of("宝山钢铁股份"), values(page.getJSONArray("data"), "matName"));
        // The partial name would also match the inactive 'old' row, which stays out of the result.
        assertEquals(List.of("宝山钢铁股份"), values(post(path + "findAllSteel", "{'where':{'matName':'宝山'},'paging':{}}").getJSONArray("data"), "matName"));
        assertEquals(1, post(path + "findAllSteel", "{'where':{'matId':'" + a.getString("matId") + "'},'paging':{}}").getJSONArray("data").size());

        // matIds is a list, and the count of 2 shows that the inactive row is deleted too.
        JSONObject deleted = post(path + "deleteSteel", "{'where':{'matIds':['" + a.getString("matId") + "','old']}}");
        assertEquals(2, deleted.getIntValue("count"));
        assertEquals(List.of("沙钢"), jdbc.queryForList("select mat_name from fiveflow_steel", String.class));

        // 没有 steel 的保存报告失败
        JSONObject failed = post(path + "saveSteel", "{'where':{'type':'new'}}");
        // Saving without a steel object reports code -1 and a message that starts with 保存失败!.
        assertEquals("-1", failed.getString("code"));
        assertTrue(failed.getString("msg").startsWith("保存失败!"));
    }

    @Test
    void steelWorksAreSavedFoundListedAndDeletedOnBothPaths() throws Exception {
        for (String path : new String[] {"/api/fiveflow/steelInfo/", "/api/fiveflow/steelWork/"}) {
            // Cleared on each pass so the second path starts from the same empty table.
            jdbc.execute("delete from fiveflow_steel_work");
            // No id in steelWork means an insert; longitude and latitude are optional, and the
            // next two rows omit them.
            assertEquals("0", post(path + "saveSteelWork", "{'where':{'steelWork':{'uId':'U1','name':'1号焦炉','unit':'p1','longitude':121.5,'latitude':31}}}").getString("code"));
            post(path + "saveSteelWork", "{'where':{'steelWork':{'uId':'U1','name':'1号高炉','unit':'p3'}}}");
            post(path + "saveSteelWork", "{'where':{'steelWork':{'uId':'U2','name':'2号高炉','unit':'p3'}}}");

            // uId filters to U1's two works; U2's 2号高炉 is not counted.
            JSONObject page = post(path + "findAllSteelWork", "{'where':{'uId':'U1'},'paging':{'currentPage':1,'pageSize':10}}");
            assertEquals(2, page.getJSONObject("paging").getIntValue("total"));
            // unit narrows the list to process p1, leaving only 1号焦炉.
            JSONArray units = post(path + "findAllSteelWork", "{'where':{'uId':'U1','unit':'p1'},'paging':{}}").getJSONArray("data");
            String id = units.getJSONObject(0).getString("id");
            JSONObject work = post(path + "findSteelWork", "{'where':{'id':'" + id + "'}}").getJSONObject("data");
            assertEquals("1号焦炉", work.getString("name"));
            // Compared with compareTo so that a different scale, such as the six decimals the
            // column returns, does not fail the check.
            assertEquals(0, work.getBigDecimal("longitude").compareTo(new BigDecimal("121.5")));

            // Saving with an id edits that work; only the name is sent.
            post(path + "saveSteelWork", "{'where':{'steelWork':{'id':'" + id + "','name':'焦炉一'}}}");
            assertEquals("焦炉一", post(path + "findSteelWork", "{'where':{'id':'" + id + "'}}").getJSONObject("data").getString("name"));
            // Delete takes the id inside steelWork and returns the number of rows removed.
            assertEquals(1, post(path + "deleteSteelWork", "{'where':{'steelWork':{'id':'" + id + "'}}}").getIntValue("count"));
            assertEquals(List.of("1号高炉", "2号高炉"), jdbc.queryForList("select name from fiveflow_steel_work order by name", String.class));
        }
    }

    @Test
    void importResolvesEachRowsProcessByName() throws Exception {
        // Two processes share the name 焦化 and differ only in process type: 1 for p1, 2 for p9.
        jdbc.update("insert into fiveflow_process (id, name, type, process_type) values ('p1','焦化','1','1'), ('p9','焦化','1','2'), ('p3','高炉','1','1')");
        for (String path : new String[] {"/api/fiveflow/steelInfo/", "/api/fiveflow/steelWork/"}) {
            jdbc.execute("delete from fiveflow_steel_work");
            // Each row names its process by process_nm plus a type label: 焦化 with 辅助工艺 resolves to
            // p9 rather than p1, and 高炉 with 主工艺 resolves to p3.
            JSONObject reply = post(path + "importSteelWork", "{'steelWorkList':["
                    + "{'uId':'U1','name':'1号焦炉','longitude':120,'latitude':31.25,'process_nm':'焦化','process_tp':'辅助工艺'},"
                    + "{'uId':'U1','name':'1号高炉','longitude':121.5,'latitude':30,'process_nm':'高炉','process_tp':'主工艺'}]}");
            assertEquals("0", reply.getString("code"));
            assertEquals(2, reply.getIntValue("count"));
            // Ordered by unit descending, so p9 comes before p3; coordinates come back with six
            // decimals.
            assertEquals(List.of("1号焦炉:p9:120.000000:31.250000", "1号高炉:p3:121.500000:30.000000"), jdbc.queryForList(
                    "select concat(name, ':', unit, ':', longitude, ':', latitude) from fiveflow_steel_work order by unit desc", String.class));
        }
    }

    @Test
    void unitInfoIsSavedAndListedBySteel() throws Exception {
        String path = "/api/fiveflow/unitInfo/";
        // Unit-site bodies carry type and unitInfo at the top level, without the where wrapper the
        // steel endpoints use.
        JSONObject a = post(path + "saveUnitInfo", "{'type':'new','unitInfo':{'matId':'S1','name':'宝山基地','longitude':121.48}}");
        assertEquals("0", a.getString("code"));
        post(path + "saveUnitInfo", "{'type':'new','unitInfo':{'matId':'S1','name':'湛江基地'}}");
        post(path + "saveUnitInfo", "{'type':'new','unitInfo':{'matId':'S2','name':'沙钢基地'}}");
        String id = a.getJSONObject("data").getString("id");
        // All three sites are backdated, so editing the first one makes it the newest.
        jdbc.update("update fiveflow_unit_info set modified_date = '2020-01-01'");
        post(path + "saveUnitInfo", "{'type':'edit','unitInfo':{'id':'" + id + "','name':'宝山'}}");

        // Filtering by steel S1 finds 2 sites, and the one-row page shows the renamed site first.
        JSONObject page = post(path + "findAllUnitInfo", "{'where':{'matId':'S1'},'paging':{'currentPage':1,'pageSize':1}}");
        assertEquals(2, page.getJSONObject("paging").getIntValue("total"));
        assertEquals(List.of("宝山"), values(page.getJSONArray("data"), "name"));
        // An empty where returns all three sites across both steels.
        assertEquals(3, post(path + "findAllUnitInfo", "{'where':{},'paging':{}}").getJSONArray("data").size());
    }
}
