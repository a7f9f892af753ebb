/*
 * Tests the logistics-index endpoints: index standards and benchmarks, saving and finding a
 * project's index values, and scoring them. Before each test the standard, benchmark and value
 * tables are rebuilt. The standards form a three-level tree: A1 and A2 at level 1, B1 under A1 and
 * C1 under B1. Scores come from each index's benchmark average and maximum within the requested
 * dimension, grouped by level, then weighted into a total.
 */
package com.norlevio.cisdi.program.energy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.program.ProgramTestBase;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** 物流现代化指标: 录入与查询 (IX1)、评分 (IX2) */
class LogisticsIndexTest extends ProgramTestBase {
    private static final String P = "/api/fiveflow/index/";

    /**
     * Runs before every test, so each one starts from the same standards and benchmarks and from
     * no saved values.
     */
    @BeforeEach
    void standards() {
        jdbc.execute("delete from fiveflow_index_standard");
        jdbc.execute("delete from fiveflow_index_benchmark");
        jdbc.execute("delete from fiveflow_logistical_index");
        jdbc.update("insert into fiveflow_index_standard values ('A1','运输效率','1',null), ('A2','仓储效率','1',null), "
                + "('B1','物流成本','2','A1'), ('C1','服务质量','3','B1')");
        // 维度 1 的标杆: A1 平均 5 最大 9, A2 平均 6 最大 9, B1 平均 5 最大 8, C1 平均 5 最大 6; 维度 2 的行不计
        jdbc.update("insert into fiveflow_index_benchmark values ('b1','S1','1','钢铁','A1',1), ('b2','S2','1','钢铁','A1',9), "
                + "('b3','S1','1','钢铁','A2',3), ('b4','S2','1','钢铁','A2',9), ('b5','S1','1','钢铁','B1',2), ('b6','S2','1','钢铁','B1',8), "
                + "('b7','S1','1','钢铁','C1',4), ('b8','S2','1','钢铁','C1',6), ('b9','S3','2','物流','A1',100)");
    }

    @Test
    void indexTreeIsListedAndProjectValuesAreSavedAndFound() throws Exception {
        // findAllIndex groups the standards by level into data1 to data3 and returns every
        // benchmark row as data4, including the dimension-2 row, so 9 rows.
        JSONObject all = postJson(P + "findAllIndex", "{}");
        assertEquals("A1", all.getJSONArray("data1").getJSONObject(0).getString("id"));
        assertEquals("仓储效率", all.getJSONArray("data1").getJSONObject(1).getString("name"));
        assertEquals(1, all.getJSONArray("data2").size());
        assertEquals("C1", all.getJSONArray("data3").getJSONObject(0).getString("id"));
        assertEquals(9, all.getJSONArray("data4").size());

        // The project, dimension and index values are filled into one body template; keys in
        // indexData are index ids.
        String body = "{\"projectData\":{\"id\":\"XP\",\"name\":\"项目\"},\"dimensionData\":{\"dimId\":\"1\"},\"indexData\":%s}";
        // Only the three index keys become rows; "year" is not stored as a value.
        postJson(P + "saveIndex", String.format(body, "{\"A1\":\"8\",\"B1\":\"2\",\"C1\":\"4\",\"year\":\"2020\"}"));
        assertEquals(3, jdbc.queryForObject("select count(*) from fiveflow_logistical_index where project_id = 'XP' and dem_id = '1'", Integer.class));
        // The second save sends only A1 and A2 for the same project and dimension.
        postJson(P + "saveIndex", String.format(body, "{\"A1\":\"7\",\"A2\":\"6\"}"));

        // After it, find reports data1 with both level-1 values (A1 now "7"), an empty data2, and
        // one data5 entry for B1 whose value is null.
        JSONObject found = postJson(P + "find", "{\"projectId\":\"XP\"}");
        assertEquals(2, found.getJSONArray("data1").size());
        assertEquals("7", found.getJSONArray("data1").getJSONObject(0).getString("value"));
        assertEquals(0, found.getJSONArray("data2").size());
        assertEquals(1, found.getJSONArray("data5").size());
        JSONObject b1 = found.getJSONArray("data5").getJSONObject(0);
        assertEquals("B1", b1.getString("indexId"));
        assertNull(b1.get("value"));
        assertEquals("6", found.getJSONArray("data4").getJSONObject(1).getString("value"));
    }

    @Test
    void saveIndexKeepsValuesSentAsNumbers() throws Exception {
        // A value already stored for XN/A1 checks that a save replaces it rather than adding a
        // second row.
        jdbc.update("insert into fiveflow_logistical_index (id, project_id, index_id, dem_id, value) values ('l0','XN','A1','1','8')");
        postJson(P + "saveIndex", "{\"projectData\":{\"id\":\"XN\"},\"dimensionData\":{\"dimId\":\"1\"},\"indexData\":{\"A1\":7,\"A2\":6.5}}");
        // Numeric values are stored as their text, 7 and 6.5 becoming "7" and "6.5", and XN ends
        // with exactly these two rows.
        assertEquals(List.of("7", "6.5"), jdbc.queryForList("select value from fiveflow_logistical_index where project_id = 'XN' order by index_id", String.class));
    }

    @Test
    void scoresPerIndexLevelAndTotalFromBenchmarkAverageAndMaximum() throws Exception {
        jdbc.update("insert into fiveflow_logistical_index (id, project_id, index_id, dem_id, value) values "
                + "('l1','XP2','A1','1','8'), ('l2','XP2','A2','1','6'), ('l3','XP2','B1','1','2'), ('l4','XP2','C1','1','20')");
        // Scores are computed per project and dimension; only dimension-1 benchmarks apply.
        JSONObject data = postJson(P + "getCalculationResults", "{\"projectId\":\"XP2\",\"demId\":\"1\"}").getJSONObject("data");
        JSONObject a = data.getJSONObject("A");
        // A1: 6 + (8-5)/(9-5)×3 = 8.25 → 8; A2: 6 + 0 = 6; 层级分 (8+6)/2 = 7
        assertEquals("[8,6]", a.getString("score_Xn"));
        // The benchmark averages and maxima come back formatted as doubles, while the index scores
        // are rounded integers.
        assertEquals("[5.0,6.0]", a.getString("value_AVEn"));
        assertEquals("[9.0,9.0]", a.getString("value_MAXn"));
        assertEquals("[\"运输效率\",\"仓储效率\"]", a.getString("indexName"));
        assertEquals(7.0, a.getDoubleValue("score"));
        // B1: 6 + (2-5)/(8-5)×3 = 3; C1: 6 + (20-5)/(6-5)×3 = 51, 取上限 10
        assertEquals(3.0, data.getJSONObject("B").getDoubleValue("score"));
        assertEquals("[10]", data.getJSONObject("C").getString("score_Xn"));
        // 7×0.5 + 3×0.25 + 10×0.25
        assertEquals(6.75, data.getDoubleValue("total_score"), 1e-9);

        // 只有类型 1 的指标: 其余类型得 0 分
        jdbc.update("insert into fiveflow_logistical_index (id, project_id, index_id, dem_id, value) values ('l5','XP4','A1','1','8')");
        JSONObject onlyA = postJson(P + "getCalculationResults", "{\"projectId\":\"XP4\",\"demId\":\"1\"}").getJSONObject("data");
        assertEquals(0.0, onlyA.getJSONObject("C").getDoubleValue("score"));
        // With A1 = 8 alone, the level-1 score is 8 rather than an average with a missing A2, and
        // 8 × 0.5 = 4.
        assertEquals(4.0, onlyA.getDoubleValue("total_score"), 1e-9);

        // A project with no values gets no data and return code "-1".
        JSONObject none = postJson(P + "getCalculationResults", "{\"projectId\":\"XP3\",\"demId\":\"1\"}");
        assertNull(none.get("data"));
        assertEquals("-1", none.getJSONObject("message").getString("returnCode"));
    }
}
