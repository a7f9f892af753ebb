/*
 * Exercises the material-flow analysis endpoints under one base path, posting JSON requests and
 * reading the data, paging and message parts of each reply. Setup clears the flow, process and
 * material-type tables, then writes three processes, two material types and five flow rows: four
 * for P1, totalling 100, and one for P2. The list test checks filtering, paging and order. The
 * analysis tests check Sankey nodes and links, per-material totals, and share ratios that add up
 * to 1. The last test sends one combined request that runs three list-and-ratio queries.
 */
package com.norlevio.cisdi.program.fiveflow;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.program.ProgramTestBase;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** 物料流向分析: 三个单元 (U1 焦化, U2 烧结, U3 炼铁) 之间两类物质 (C1, C2) 的流向 */
class MaterialAnalyzeTest extends ProgramTestBase {
    /**
     * Every request below goes under this base path.
     */
    private static final String API = "/api/fiveflow/material/analyze/";

    @BeforeEach
    void rows() {
        jdbc.execute("delete from fiveflow_material_inout");
        jdbc.execute("delete from fiveflow_process");
        jdbc.execute("delete from fiveflow_material_type");
        // U1 to U3 are the source_unit and need_unit values of P1's flow rows. U9, used only by
        // P2, has no process row.
        jdbc.update("insert into fiveflow_process (id, name) values ('U1','焦化'), ('U2','烧结'), ('U3','炼铁')");
        // Flow rows refer to a material type by its code, and the type's name is what
        // materialFlowAnalyze returns as typeName.
        jdbc.update("insert into fiveflow_material_type (id, code, name) values ('t1','C1','燃料'), ('t2','C2','含铁原料')");
        // P1 合计 100: 场内外 5 占 60, 1 占 40; 流向类别 1 占 70, 2 占 30
        jdbc.update("insert into fiveflow_material_inout (id, project_id, name, type, flow_type, enter_flag, source_unit, need_unit, need_amount, modified_date) values "
                + "('r1','P1','M1','C1','1','5','U1','U2',50,'2024-01-01'), ('r2','P1','M1','C1','1','5','U1','U2',10,'2024-01-02'), "
                + "('r3','P1','M2','C2','2','1','U2','U3',30,'2024-01-03'), ('r4','P1','M3','C1','1','1','U1','U3',10,'2024-01-04'), "
                + "('r5','P2','M9','C2','1','5','U3','U9',99,'2024-01-05')");
    }

    /**
     * Keeps the row order, so the list comparisons also check ordering.
     */
    private static List<Object> values(JSONArray rows, String key) {
        return rows.stream().map(r -> ((JSONObject) r).get(key)).collect(Collectors.toList());
    }

    @Test
    void transportAmountListFiltersPagesNewestFirstAndExportsAll() throws Exception {
        // Name 'M' matches every row, type C1 leaves r1, r2 and r4, and the empty sourceUnit adds
        // no condition. Page 1 of size 2 holds r4 and r2, the two with the latest modified_date.
        JSONObject page = postJson(API + "transportAmount/findAll",
                "{\"where\":{\"name\":\"M\",\"type\":\"C1\",\"sourceUnit\":\"\"},\"paging\":{\"currentPage\":1,\"pageSize\":2}}");
        assertEquals(Arrays.asList("r4", "r2"), values(page.getJSONArray("data"), "id"));
        // The total counts all three matches, not just the rows on the page.
        assertEquals(3, page.getJSONObject("paging").getIntValue("total"));
        assertEquals("0", page.getJSONObject("message").getString("returnCode"));

        // U2 as the source with flow type 2 leaves only r3. An empty paging object still returns
        // data.
        JSONArray one = postJson(API + "transportAmount/findAll",
                "{\"where\":{\"sourceUnit\":\"U2\",\"flowType\":\"2\"},\"paging\":{}}").getJSONArray("data");
        assertEquals(1, one.size());
        assertEquals("U3", one.getJSONObject(0).getString("needUnit"));
        assertEquals(30.0, one.getJSONObject(0).getDoubleValue("needAmount"));

        // An empty body exports every row of every project, including P2's r5, in descending order
        // from r5 to r1.
        JSONArray all = postJson(API + "transportAmount/exportAllExcel", "").getJSONArray("data");
        assertEquals(Arrays.asList("r5", "r4", "r3", "r2", "r1"), values(all, "id"));
    }

    @Test
    void sankeyNodesLinksAndFlowAnalyze() throws Exception {
        // The nodes are the processes touched by P1's flows, each with its name from
        // fiveflow_process.
        JSONArray nodes = postJson(API + "totalAnalyze/findAllFlowUnit", "{\"where\":{\"projectId\":\"P1\"}}").getJSONArray("data");
        assertEquals(Arrays.asList("U1", "U2", "U3"), values(nodes, "id"));
        assertEquals(Arrays.asList("焦化", "烧结", "炼铁"), values(nodes, "name"));

        // With type C1 the links run from U1 to U2 and from U1 to U3, shown by process name. Rows
        // r1 and r2 share a pair, so they merge into one link of 50 + 10 = 60.
        JSONArray links = postJson(API + "totalAnalyze/findAllMaterialFlow",
                "{\"where\":{\"projectId\":\"P1\",\"type\":[\"C1\"]}}").getJSONArray("data");
        assertEquals(Arrays.asList("焦化", "焦化"), values(links, "source"));
        assertEquals(Arrays.asList("烧结", "炼铁"), values(links, "target"));
        assertEquals(60.0, links.getJSONObject(0).getDoubleValue("value"));
        // An empty type list applies no type filter, which adds r3's U2 to U3 link for three links
        // in all.
        assertEquals(3, postJson(API + "totalAnalyze/findAllMaterialFlow",
                "{\"where\":{\"projectId\":\"P1\",\"type\":[]}}").getJSONArray("data").size());

        // 流经 U2 的 C1 类、流向类别 1 的物质: 只有 M1 (50 + 10)
        JSONArray analyzed = postJson(API + "materialFlowAnalyze", "{\"where\":{\"projectId\":\"P1\",\"type\":[\"C1\"],"
                + "\"processId\":[\"U2\"],\"enterFlag\":[],\"flowType\":[\"1\"]},\"paging\":{\"currentPage\":1,\"pageSize\":10}}").getJSONArray("data");
        // The result has one row per material, and typeName comes from material type C1.
        assertEquals(1, analyzed.size());
        assertEquals("M1", analyzed.getJSONObject(0).getString("name"));
        assertEquals("燃料", analyzed.getJSONObject(0).getString("typeName"));
        assertEquals(60.0, analyzed.getJSONObject(0).getDoubleValue("amount"));
        // With no other filter, P1 has three materials, M1 to M3. A page of two holds M1 and M2.
        JSONObject firstPage = postJson(API + "materialFlowAnalyze",
                "{\"where\":{\"projectId\":\"P1\"},\"paging\":{\"currentPage\":1,\"pageSize\":2}}");
        assertEquals(Arrays.asList("M1", "M2"), values(firstPage.getJSONArray("data"), "name"));
        assertEquals(3, firstPage.getJSONObject("paging").getIntValue("total"));
    }

    @Test
    void ratioSharesAddUpToTheWhole() throws Exception {
        // Shares by enter flag over P1's total of 100: flag 5 holds 50 + 10 = 60, giving 0.6, and
        // flag 1 holds 30 + 10 = 40, giving 0.4. The empty flowType list filters nothing.
        JSONObject byEnterFlag = postJson(API + "materialFlowRatio",
                "{\"where\":{\"projectId\":\"P1\",\"flowType\":[],\"ratioType\":\"enterFlag\"}}").getJSONObject("data");
        assertEquals(0.6, byEnterFlag.getDoubleValue("5"), 1e-9);
        assertEquals(0.4, byEnterFlag.getDoubleValue("1"), 1e-9);
        // The shares across all keys sum to 1.
        assertEquals(1.0, byEnterFlag.values().stream().mapToDouble(v -> ((Number) v).doubleValue()).sum(), 1e-9);
        // Flow type 1 keeps r1, r2 and r4, which are all C1, so C1 is the only key and takes the
        // whole share.
        JSONObject byType = postJson(API + "materialFlowRatio",
                "{\"where\":{\"projectId\":\"P1\",\"flowType\":[\"1\"],\"ratioType\":\"type\"}}").getJSONObject("data");
        assertEquals(1, byType.size());
        assertEquals(1.0, byType.getDoubleValue("C1"), 1e-9);
        // A project with no rows gives an empty object.
        assertEquals(0, postJson(API + "materialFlowRatio", "{\"where\":{\"projectId\":\"P9\"}}").getJSONObject("data").size());
    }

    @Test
    void totalAnalyzeResultGathersListsAndRatios() throws Exception {
        // The same paging fragment is placed in all three sub-requests.
        String paging = "\"paging\":{\"currentPage\":1,\"pageSize\":10}";
        // Each sub-request runs for the top-level projectId and fills its own list and paging,
        // plus a ratio when ratioType is given.
        JSONObject result = postJson(API + "getTotalAnalyzeResult", "{\"projectId\":\"P1\","
                + "\"materialTypeReq\":{\"type\":[\"C2\"]," + paging + "},"
                + "\"enterFlagReq\":{\"enterFlag\":[\"1\"],\"ratioType\":\"enterFlag\"," + paging + "},"
                + "\"flowTypeReq\":{\"flowType\":[],\"ratioType\":\"flowType\"," + paging + "}}").getJSONObject("data");
        // Type C2 matches only r3, whose material is M2.
        assertEquals(Arrays.asList("M2"), values(result.getJSONArray("materialTypeList"), "name"));
        // Enter flag 1 matches r3 and r4, so M2 and M3. The ratio is taken over those rows alone,
        // which gives flag 1 the whole 1.0.
        assertEquals(Arrays.asList("M2", "M3"), values(result.getJSONArray("enterFlagList"), "name"));
        assertEquals(1.0, result.getJSONObject("enterFlagRatio").getDoubleValue("1"), 1e-9);
        assertEquals(Arrays.asList("M1", "M2", "M3"), values(result.getJSONArray("flowTypeList"), "name"));
        // With no flow-type filter, flow type 1 holds 50 + 10 + 10 = 70 of the 100 and type 2
        // holds the remaining 30.
        assertEquals(0.7, result.getJSONObject("flowTypeRatio").getDoubleValue("1"), 1e-9);
        assertEquals(0.3, result.getJSONObject("flowTypeRatio").getDoubleValue("2"), 1e-9);
        // Each paging total counts the materials in its own list: 1, 2 and 3.
        assertEquals(1, result.getJSONObject("materialTypePaging").getIntValue("total"));
        assertEquals(2, result.getJSONObject("enterFlagPaging").getIntValue("total"));
        assertEquals(3, result.getJSONObject("flowTypePaging").getIntValue("total"));
    }
}
