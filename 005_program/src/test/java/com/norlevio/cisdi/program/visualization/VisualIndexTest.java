/*
 * Calls the findDataByCode endpoint, which looks up a stored SQL statement by index_code in
 * visual_index and runs it with values from the query's where part. One test checks placeholder
 * filling and a per-row change percent. Another checks that a failing statement ends in an
 * exception, and a third that an empty code answers with the name but no data. jdbc and postJson
 * come from ProgramTestBase.
 */
package com.norlevio.cisdi.program.visualization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.program.ProgramTestBase;
import com.norlevio.cisdi.visualization.util.DbCmdUtil;

import org.junit.jupiter.api.Test;

class VisualIndexTest extends ProgramTestBase {
    private static final String PATH = "/api/cisdi/visualization/visualIndex/findDataByCode";

    @Test
    void storedStatementWithPlaceholdersAndChangePercent() throws Exception {
        // The scratch rows hold 2024-02 prices for two indexes, one older 2024-01 price, and
        // change rows with an empty period.
        jdbc.execute("create table if not exists visual_test_value (index_id varchar(16), index_type varchar(16), period varchar(16), value double)");
        jdbc.execute("delete from visual_test_value");
        jdbc.update("insert into visual_test_value values ('0000065242','price','2024-02',3800),('0000065243','price','2024-02',4100),"
                + "('0000065242','price','2024-01',3700),('0000065242','change','',2.7),('0000065243','change','',-1.2)");
        jdbc.execute("delete from visual_index");
        // HGJJ-QG-0213 takes {index_type} and {number} from the where part. HGJJ-QG-0214 reads one
        // change value for an {index_id}, and the expected change_percent values match it row by
        // row.
        jdbc.update("insert into visual_index values (?,?),(?,?)",
                "HGJJ-QG-0213", "select index_id, value from visual_test_value where index_type = '{index_type}' and period = {number} order by index_id",
                "HGJJ-QG-0214", "select value from visual_test_value where index_type = 'change' and index_id = '{index_id}'");
        // Here the query is a JSON string inside the body, while the other tests send an object,
        // so both forms must be accepted.
        JSONObject reply = postJson(PATH, "{\"query\":\"{\\\"where\\\":{\\\"index_code\\\":\\\"HGJJ-QG-0213\\\","
                + "\\\"index_type\\\":\\\"price\\\",\\\"number\\\":\\\"2024-02\\\",\\\"name\\\":\\\"钢材价格\\\"}}\"}");
        assertEquals("钢材价格", reply.getJSONObject("data").getString("name"));
        JSONArray rows = reply.getJSONObject("data").getJSONArray("data");
        // The 2024-01 price is excluded by period, and order by index_id puts 0000065242 (3800,
        // change 2.7) before 0000065243 (change -1.2).
        assertEquals(2, rows.size());
        assertEquals(3800, rows.getJSONObject(0).getDoubleValue("value"));
        assertEquals(2.7, rows.getJSONObject(0).getDoubleValue("change_percent"));
        assertEquals("螺纹钢HRB400(20mm)价格", rows.getJSONObject(0).getString("name"));
        assertEquals(-1.2, rows.getJSONObject(1).getDoubleValue("change_percent"));
        // 连接用完只归还连接池一次
        assertEquals(0, DbCmdUtil.createDataSource().getActiveCount());
    }

    @Test
    void failingStoredStatementIsNoSuccess() throws Exception {
        jdbc.update("delete from visual_index where code = 'BAD'");
        // The where part below gives no value for {number}, and the call must end in an exception
        // rather than a normal reply.
        jdbc.update("insert into visual_index values (?,?)", "BAD", "select 1 from visual_index where code = {number}");
        assertThrows(Exception.class, () -> postJson(PATH, "{\"query\":{\"where\":{\"index_code\":\"BAD\"}}}"));
    }

    @Test
    void emptyIndexCodeAnswersDataNull() throws Exception {
        // An empty index_code must still give returnCode "0" and echo the name, with no data
        // entry.
        JSONObject reply = postJson(PATH, "{\"query\":{\"where\":{\"index_code\":\"\",\"name\":\"空\"}}}");
        assertEquals("0", reply.getJSONObject("message").getString("returnCode"));
        assertEquals("空", reply.getJSONObject("data").getString("name"));
        assertFalse(reply.getJSONObject("data").containsKey("data"));
    }
}
