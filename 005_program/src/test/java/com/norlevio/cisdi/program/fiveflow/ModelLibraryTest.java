/*
 * Drives the five-flow model library endpoints over HTTP with JSON bodies, then checks both the
 * replies and the rows left in the tables. Before each test the model tables are emptied, and the
 * fixtures are rebuilt: three process rows p1 to p3 and two matter entries M1 and M2 under
 * category TC. The endpoints join these fixtures to fill display fields such as startName, pName,
 * name and mName. When a test needs starting data it writes rows straight through jdbc, then reads
 * them back through the endpoints. Replies are read as a data list or object, a paging.total and,
 * where checked, a message.returnCode.
 */
package com.norlevio.cisdi.program.fiveflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.program.ProgramTestBase;
import com.x3platform.cachebuffer.CachingManager;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** 五流模型库: 工艺模型、工序关系、单元物质配置、模型参数与明细、设备参数 */
class ModelLibraryTest extends ProgramTestBase {
    /**
     * Each test appends an action name such as save, findAll or deleteSysMode to one of these
     * prefixes.
     */
    private static final String SYS = "/api/fiveflow/modelSystem/";
    private static final String DETAIL = "/api/fiveflow/modelDetail/";
    private static final String PARAM = "/api/fiveflow/modelParam/";

    @BeforeEach
    void rows() {
        // Table names are built by prefixing fiveflow_, so each entry must be the bare suffix; the
        // process table is included so its three rows are rebuilt fresh.
        for (String t : new String[] {"model_system", "model_system_info", "model_unit_info", "model_param", "model_detail", "equipment_param", "process"}) {
            jdbc.execute("delete from fiveflow_" + t);
        }
        // Only the TC category and the M1 and M2 codes are removed, so other dictionary rows stay,
        // and the insert below does not add duplicates on every run.
        jdbc.execute("delete from dic_energy_other_detail where cCode = 'TC' or mCode in ('M1', 'M2')");
        // These process names are what the tests expect back as startName, pName or name; for
        // example, p2 shows as 烧结.
        jdbc.update("insert into fiveflow_process (id, name, type, process_type) values ('p1','焦化','1','1'), ('p2','烧结','1','1'), ('p3','高炉','1','1')");
        // The insert is positional, so it depends on the column order of dic_energy_other_detail;
        // the tests expect the fourth value of each tuple, such as 焦炭 for M1, to come back as
        // mName.
        jdbc.update("insert into dic_energy_other_detail values ('TC','物料','M1','焦炭','t'), ('TC','物料','M2','烧结矿','t')");
    }

    /** 单引号写的 JSON 以前端的方式提交 */
    private JSONObject post(String path, String body) throws Exception {
        // Every single quote becomes a double quote, so a body cannot carry a literal apostrophe;
        // for example, {'id':'S1'} is sent as {"id":"S1"}.
        return postJson(path, body.replace('\'', '"'));
    }

    private static List<Object> values(JSONArray rows, String key) {
        // Row order is kept, so an equality check on the result also checks the order the endpoint
        // returned; a row without the key adds null.
        return rows.stream().map(r -> ((JSONObject) r).get(key)).collect(Collectors.toList());
    }

    private int count(String table, String column, String value) {
        // Only the value is bound; the table and column are pasted into the SQL, so callers pass
        // fixed literal names.
        return jdbc.queryForObject("select count(*) from fiveflow_" + table + " where " + column + " = ?", Integer.class, value);
    }

    private void systemInfo(String id, String sId, String tCd, String start, String end, String mCode) {
        // c_code is fixed to TC so that m_code resolves against the dictionary rows set up before
        // each test; s_id links the relation to a system id.
        jdbc.update("insert into fiveflow_model_system_info (id, s_id, t_cd, start_unit, end_unit, m_code, c_code, created_date) values (?,?,?,?,?,?,'TC',now())",
                id, sId, tCd, start, end, mCode);
    }

    private void unitInfo(String id, String uId, String pId, String type, String mCode, String formula) {
        // u_id receives the system id the tests pass, such as S1, and type is in or out.
        jdbc.update("insert into fiveflow_model_unit_info (id, u_id, p_id, category_code, matter_code, type, en_formula, created_date) values (?,?,?,'TC',?,?,?,now())",
                id, uId, pId, mCode, type, formula);
    }

    @Test
    void systemsAreSavedReadAndListedByPage() throws Exception {
        // No user name is sent, so the expected creator is guest.
        JSONObject a = post(SYS + "save", "{'name':'长流程','type':'0'}").getJSONObject("data");
        assertEquals("guest", a.getString("createdBy"));
        post(SYS + "save", "{'name':'短流程','type':'0'}");
        // Only id and rmk are sent, yet name is expected to stay 长流程, so saving with an id updates
        // the given fields and keeps the others.
        JSONObject b = post(SYS + "save", "{'id':'" + a.getString("id") + "','rmk':'改'}").getJSONObject("data");
        assertEquals("长流程", b.getString("name"));
        assertEquals("改", b.getString("rmk"));
        assertEquals("guest", b.getString("modifiedBy"));
        // 库中 now() 填的创建时间与 Java 填的修改时间相差不到一分钟
        assertTrue(Math.abs(b.getDate("modifiedDate").getTime() - b.getDate("createdDate").getTime()) < 60000);
        // The change has to be visible on a fresh read, not only in the save reply.
        assertEquals("改", post(SYS + "selectOne", "{'id':'" + a.getString("id") + "'}").getJSONObject("data").getString("rmk"));

        JSONObject page = post(SYS + "findAll", "{'paging':{'currentPage':1,'pageSize':1}}");
        // A page size of 1 returns one row, while total still counts both systems.
        assertEquals(1, page.getJSONArray("data").size());
        assertEquals(2, page.getJSONObject("paging").getIntValue("total"));
        // An empty paging object still yields a list; the filter 短 keeps 短流程 and drops 长流程.
        assertEquals(List.of("短流程"), values(post(SYS + "findAll", "{'name':'短','paging':{}}").getJSONArray("data"), "name"));
    }

    @Test
    void copyTakesEveryChildRowAndDeleteLeavesNone() throws Exception {
        // S2 has an older created date than any copy made during the test; the delete reply later
        // expects the copy listed before S2.
        jdbc.update("insert into fiveflow_model_system (id, name, created_date) values ('S1','长流程','2020-01-01'), ('S2','短流程','2020-01-02')");
        systemInfo("i1", "S1", "1", "p1", "p2", "M1");
        systemInfo("i2", "S1", "1", "p2", "p3", "M2");
        unitInfo("u1", "S1", "p2", "in", "M1", "1");
        unitInfo("u2", "S1", "p2", "out", "M2", "2");
        // u3 belongs to S2, so copying S1 must not pick it up, and deleting S1 must leave it.
        unitInfo("u3", "S2", "p2", "out", "M2", "3");

        // 分页只作用于复制后的列表, 不截断被复制的行
        JSONObject reply = post(SYS + "copySysMode", "{'id':'S1','name':'长流程','paging':{'currentPage':1,'pageSize':2}}");
        // Total is 3: S1, S2 and the new copy. The page of 2 only limits the returned list.
        assertEquals(3, reply.getJSONObject("paging").getIntValue("total"));
        assertEquals(2, reply.getJSONArray("data").size());
        // The copy is found by its name: the source name with _复制 appended.
        String copy = jdbc.queryForObject("select id from fiveflow_model_system where name = '长流程_复制'", String.class);
        // Both relations of S1 are expected under the copy's id with the same start unit, end unit
        // and matter.
        assertEquals(List.of("p1>p2:M1", "p2>p3:M2"), jdbc.queryForList(
                "select concat(start_unit, '>', end_unit, ':', m_code) from fiveflow_model_system_info where s_id = ? order by start_unit", String.class, copy));
        assertEquals(List.of("in:M1:1", "out:M2:2"), jdbc.queryForList(
                "select concat(type, ':', matter_code, ':', en_formula) from fiveflow_model_unit_info where u_id = ? order by type", String.class, copy));

        reply = post(SYS + "deleteSysMode", "{'id':'S1','paging':{'currentPage':1,'pageSize':10}}");
        // The reply is the system list after the delete, so S1 is absent, and only the copy and S2
        // remain.
        assertEquals(List.of(copy, "S2"), values(reply.getJSONArray("data"), "id"));
        assertEquals(0, count("model_system_info", "s_id", "S1"));
        assertEquals(0, count("model_unit_info", "u_id", "S1"));
        // Rows of other systems, including the copy's two units, must survive the delete.
        assertEquals(1, count("model_unit_info", "u_id", "S2"));
        assertEquals(2, count("model_unit_info", "u_id", copy));
    }

    @Test
    void systemInfoIsSavedListedAsNetworkAndDeleted() throws Exception {
        // The first relation is saved without mCode or cCode, so it has no matter.
        post(SYS + "saveSetting", "{'sId':'S1','tCd':'1','startUnit':'p1','endUnit':'p2','paging':{}}");
        JSONObject reply = post(SYS + "saveSetting", "{'sId':'S1','tCd':'2','startUnit':'p2','endUnit':'p3','mCode':'M2','cCode':'TC','paging':{'currentPage':1,'pageSize':1}}");
        // Total counts both relations of S1, even though the page holds one.
        assertEquals(2, reply.getJSONObject("paging").getIntValue("total"));
        assertEquals("guest", reply.getJSONArray("data").getJSONObject(0).getString("createdBy"));

        // tCd 0 returns relations of both types 1 and 2, each with the start process name joined.
        JSONArray all = post(SYS + "findSysInfo", "{'sId':'S1','tCd':'0'}").getJSONArray("data");
        assertEquals(List.of("焦化", "烧结"), values(all, "startName"));
        // tCd 2 returns only the p2 to p3 relation, whose matter M2 resolves to 烧结矿.
        JSONArray lines = post(SYS + "findSysInfo", "{'sId':'S1','tCd':'2'}").getJSONArray("data");
        assertEquals(List.of("烧结矿"), values(lines, "mName"));
        // Each relation contributes its start name and then its end name, with repeats kept: p1 to
        // p2 then p2 to p3 gives 焦化, 烧结, 烧结, 高炉.
        assertEquals(List.of("焦化", "烧结", "烧结", "高炉"), values(post(SYS + "findSysNetInfo", "{'sId':'S1'}").getJSONArray("data"), "name"));

        String id = lines.getJSONObject(0).getString("id");
        reply = post(SYS + "deleteSysInfo", "{'id':'" + id + "','sId':'S1','tType':'1','tCd':'2','paging':{}}");
        // After the p2 to p3 relation is removed, the reply holds only the p1 to p2 relation.
        assertEquals(List.of("p1"), values(reply.getJSONArray("data"), "startUnit"));
        // 按类型缓存的工序关系只含该类型的行
        systemInfo("i3", "S1", "2", "p1", "p3", "M1");
        systemInfo("i4", "S1", "2", "p2", "p3", "M2");
        post(SYS + "deleteSysInfo", "{'id':'i4','sId':'S1','tType':'2','tCd':'2','paging':{}}");
        // The cache key is the table name, then tType, then sId. After i4 is deleted, it holds i3
        // but not the type 1 relation p1 to p2.
        assertEquals(List.of("i3"), values((JSONArray) JSON.toJSON(CachingManager.get("fiveflow_model_system_info_2_S1")), "id"));
    }

    @Test
    void unitInfoIsSavedListedWithLinesAndParamsAndDeleted() throws Exception {
        // A chain p1 to p2 carrying M1 and p2 to p3 carrying M2 gives unit p2 one incoming and one
        // outgoing relation.
        systemInfo("i1", "S1", "2", "p1", "p2", "M1");
        systemInfo("i2", "S1", "2", "p2", "p3", "M2");
        // u9 sits under S2 with the same process; it must not appear in any S1 list.
        unitInfo("u9", "S2", "p2", "in", "M1", "9");
        post(SYS + "saveUnitInfo", "{'uId':'S1','pId':'p2','categoryCode':'TC','matterCode':'M1','type':'in','enFormula':'{1/p1/out/M1}'}");
        // An id that matches no row still leaves two S1 rows, as the later page total of 2 shows.
        JSONObject reply = post(SYS + "saveUnitInfo", "{'id':'none','uId':'S1','pId':'p2','categoryCode':'TC','matterCode':'M2','type':'out','enFormula':'{1/p2/in/M1}*0.9'}");
        assertEquals(List.of("焦炭", "烧结矿"), values(reply.getJSONArray("list"), "mName"));
        // inList holds relations that end at p2, so their startUnit is p1; outList holds relations
        // that start at p2, so their endUnit is p3.
        assertEquals(List.of("p1"), values(reply.getJSONArray("inList"), "startUnit"));
        assertEquals(List.of("p3"), values(reply.getJSONArray("outList"), "endUnit"));
        // The lower-case sid and unit keys must give the same list the save returned.
        assertEquals(reply.getJSONArray("list"), post(SYS + "findUnitDetailList", "{'sid':'S1','unit':'p2'}").getJSONArray("list"));

        // Page 2 of size 1 is the second S1 unit row; u9 is not counted.
        JSONObject page = post(SYS + "findUnitInfoList", "{'uId':'S1','paging':{'currentPage':2,'pageSize':1}}");
        assertEquals(2, page.getJSONObject("paging").getIntValue("total"));
        assertEquals(List.of("烧结"), values(page.getJSONArray("data"), "pName"));

        JSONArray matters = post(SYS + "findMatterInfoList", "{'sid':'S1'}").getJSONArray("data");
        // Entries come from the relations: p1 to p2 with M1 yields p1:out:M1 and p2:in:M1, and p2
        // to p3 with M2 yields the other two.
        assertEquals(List.of("p1:out:M1", "p2:in:M1", "p2:out:M2", "p3:in:M2"), matters.stream()
                .map(r -> ((JSONObject) r).getString("pId") + ":" + ((JSONObject) r).getString("inOrOut") + ":" + ((JSONObject) r).getString("mCode")).collect(Collectors.toList()));

        // Here the type column holds a process id, and findParam filters on it.
        jdbc.update("insert into fiveflow_model_detail (d_id, m_id, type, category, name, conversion_coef) values ('d1','P','p2','TC','M1','0.8'), ('d2','P','p3','TC','M2','0.5')");
        assertEquals(List.of("0.8"), values(post(SYS + "findParam", "{'mid':'P','type':'p2'}").getJSONArray("data"), "conversionCoef"));

        String id = jdbc.queryForObject("select id from fiveflow_model_unit_info where u_id = 'S1' and type = 'in'", String.class);
        // The reply lists the units left for S1 and p2, so only the out row with M2 remains.
        reply = post(SYS + "deleteUnitInfo", "{'id':'" + id + "','uId':'S1','pId':'p2'}");
        assertEquals(List.of("M2"), values(reply.getJSONArray("list"), "mCode"));
    }

    @Test
    void detailsAreSavedOnceReadByModelAndDeleted() throws Exception {
        // The parameter row gives findEnergy and findByMid the record whose name they return.
        jdbc.update("insert into fiveflow_model_param (m_id, name, s_type) values ('P','焦化参数','1')");
        // Details are sent inside data, and userName becomes the creator or modifier.
        String d = "{'userName':'张三','data':{'mId':'P','type':'p1','category':'TC','name':'M1','inorout':'in','conversionCoef':'0.8'}}";
        JSONObject first = post(DETAIL + "save", d);
        assertEquals("张三", first.getJSONArray("data").getJSONObject(0).getString("createdBy"));
        JSONObject twice = post(DETAIL + "save", d);
        // Saving the identical detail again fails with returnCode 1 and the duplicate message.
        assertEquals("1", twice.getJSONObject("message").getString("returnCode"));
        assertEquals("操作失败,不能插入重复数据!", twice.getJSONObject("message").getString("value"));
        // Only the name changes from M1 to M2, and that save is accepted; the reply lists every
        // detail of the model with mName joined.
        JSONArray rows = post(DETAIL + "save", d.replace("M1", "M2")).getJSONArray("data");
        assertEquals(List.of("焦炭", "烧结矿"), values(rows, "mName"));

        // Index 1 is the M2 detail, given the order checked just above.
        String dId = rows.getJSONObject(1).getString("dId");
        // An update by dId sends only conversionCoef; the request's userName becomes modifiedBy.
        post(DETAIL + "save", "{'userName':'李四','data':{'dId':'" + dId + "','conversionCoef':'0.7'}}");
        JSONObject one = post(DETAIL + "selectOne", "{'id':'" + dId + "'}").getJSONObject("data");
        assertEquals("0.7", one.getString("conversionCoef"));
        assertEquals("李四", one.getString("modifiedBy"));

        JSONObject energy = post(DETAIL + "findEnergy", "{'mId':'P','paging':{'currentPage':1,'pageSize':1}}");
        // Total counts both details of P while the page holds one; record carries the parameter
        // header.
        assertEquals(2, energy.getJSONObject("paging").getIntValue("total"));
        assertEquals("焦化参数", energy.getJSONObject("record").getString("name"));
        // gxType filters on the detail's type column, so p1 matches both rows, and page 2 of size
        // 1 is M2.
        JSONObject byMid = post(DETAIL + "findByMid", "{'id':'P','gxType':'p1','paging':{'currentPage':2,'pageSize':1}}");
        assertEquals(2, byMid.getJSONObject("paging").getIntValue("total"));
        assertEquals(List.of("M2"), values(byMid.getJSONArray("data"), "name"));
        assertEquals("焦化参数", byMid.getJSONObject("record").getString("name"));

        // The reply lists the details still under mid P and type p1.
        rows = post(DETAIL + "deleteDetail", "{'did':'" + dId + "','mid':'P','type':'p1'}").getJSONArray("data");
        assertEquals(List.of("M1"), values(rows, "name"));
    }

    @Test
    void equipmentParamsAreSavedAndListedByPage() throws Exception {
        // An include row for process p1 and matter M1; the reply later joins pName and mName.
        post(DETAIL + "saveEquipment", "{'mId':'P','type':'include','tCode':'T1','pCode':'p1','code':'M1','col1':'5','paging':{}}");
        JSONObject reply = post(DETAIL + "saveEquipment", "{'mId':'P','type':'include','tCode':'T2','pCode':'p2','code':'M2','col1':'6','paging':{'currentPage':1,'pageSize':10}}");
        assertEquals(List.of("焦化", "烧结"), values(reply.getJSONArray("data"), "pName"));
        // No user is sent, so the creator is guest.
        assertEquals("guest", reply.getJSONArray("data").getJSONObject(0).getString("createdBy"));
        String id = reply.getJSONArray("data").getJSONObject(1).getString("id");
        // An update by id that sends only col1 changes the p2 row from 6 to 7.
        post(DETAIL + "saveEquipment", "{'id':'" + id + "','col1':'7','paging':{}}");
        // A row of type except must not be counted by the include query.
        post(DETAIL + "saveEquipment", "{'mId':'P','type':'except','code':'M1','paging':{}}");

        // Page 2 of size 1 holds the p2 row with its updated col1 and M2 resolved to 烧结矿.
        JSONObject page = post(DETAIL + "queryEquipmentParamAll", "{'mId':'P','type':'include','paging':{'currentPage':2,'pageSize':1}}");
        assertEquals(2, page.getJSONObject("paging").getIntValue("total"));
        assertEquals(List.of("7"), values(page.getJSONArray("data"), "col1"));
        assertEquals(List.of("烧结矿"), values(page.getJSONArray("data"), "mName"));
    }

    @Test
    void modelParamsAreSavedFoundAndDeletedWithTheirDetails() throws Exception {
        JSONObject a = post(PARAM + "save", "{'userName':'张三','data':{'name':'焦化参数','sType':'1','bType':'A'}}").getJSONObject("data");
        assertEquals("张三", a.getString("createdBy"));
        // mId is generated by the save and reused below to update, find and delete.
        String mId = a.getString("mId");
        post(PARAM + "save", "{'userName':'张三','data':{'name':'烧结参数','sType':'2','bType':'A'}}");
        // Sending mId makes this an update; only name changes, and the modifier is the request's
        // userName.
        post(PARAM + "save", "{'userName':'李四','data':{'mId':'" + mId + "','name':'焦化参数二'}}");
        JSONObject one = post(PARAM + "selectOne", "{'id':'" + mId + "'}").getJSONObject("data");
        assertEquals("焦化参数二", one.getString("name"));
        assertEquals("李四", one.getString("modifiedBy"));

        // The search value is padded with spaces, yet it is expected to match only the renamed
        // 焦化参数二.
        assertEquals(List.of("焦化参数二"), values(post(PARAM + "findAll", "{'searchValue':' 焦化 '}").getJSONArray("data"), "name"));
        // Both parameters share bType A.
        assertEquals(2, post(PARAM + "findAll", "{'bType':'A'}").getJSONArray("data").size());
        JSONObject page = post(PARAM + "queryAllByLimit", "{'sType':'2','paging':{'currentPage':1,'pageSize':1}}");
        assertEquals(List.of("烧结参数"), values(page.getJSONArray("data"), "name"));
        // The sType 2 filter leaves one row, so total is 1.
        assertEquals(1, page.getJSONObject("paging").getIntValue("total"));

        String other = jdbc.queryForObject("select m_id from fiveflow_model_param where name = '烧结参数'", String.class);
        // d3 belongs to an unrelated model and must survive the delete.
        jdbc.update("insert into fiveflow_model_detail (d_id, m_id) values ('d1', ?), ('d2', ?), ('d3', 'X')", mId, other);
        // mids is a comma-separated list; both parameters and the details under them are removed.
        assertEquals("0", post(PARAM + "delete", "{'mids':'" + mId + "," + other + "'}").getJSONObject("message").getString("returnCode"));
        assertEquals(0, jdbc.queryForObject("select count(*) from fiveflow_model_param", Integer.class));
        assertEquals(List.of("d3"), jdbc.queryForList("select d_id from fiveflow_model_detail", String.class));
        // Once deleted, selectOne answers with no data.
        assertNull(post(PARAM + "selectOne", "{'id':'" + mId + "'}").get("data"));
    }
}
