/*
 * Exercises the economy endpoints: province lookup by id and in full, national indicators pivoted
 * per year or quarter, and indicators per province pivoted into columns. Each pivot reply is a
 * table whose first row is the header and whose later rows each hold one period, with values as
 * text and blanks where no row exists.
 */
package com.norlevio.cisdi.program.economic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.program.ProgramTestBase;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EconomicTest extends ProgramTestBase {

    @BeforeEach
    void provinces() {
        jdbc.execute("delete from dim_china_province");
        // Ids are inserted out of order, so the findAll check shows that results are sorted by id.
        jdbc.update("insert into dim_china_province values (12,'天津市'), (11,'北京市'), (13,'河北省')");
    }

    @Test
    void provinceByIdAndAll() throws Exception {
        // Here the record sits under data, while the gdp selectOne below returns its fields at the
        // top level.
        JSONObject one = postJson("/api/economy/dimChianProvince/selectOne", "{\"id\":12}");
        assertEquals("天津市", one.getJSONObject("data").getString("name"));
        assertEquals("0", one.getJSONObject("message").getString("returnCode"));
        JSONArray all = postJson("/api/economy/dimChianProvince/findAll", "{}").getJSONArray("data");
        assertEquals(3, all.size());
        assertEquals(11, all.getJSONObject(0).getIntValue("id"));
        assertEquals("河北省", all.getJSONObject(2).getString("name"));
    }

    @Test
    void nationalIndicatorsPerPeriod() throws Exception {
        jdbc.execute("delete from macro_china_gdp");
        jdbc.update("insert into macro_china_gdp values ('y1','year','2023','PPI',97),('y2','year','2023','NOI',3.2),"
                + "('y3','year','2023','SD',1.5),('y4','year','2023','GDPGR',5.2),('y5','year','2022','PPI',104.1),"
                + "('y6','year','2022','GDPGR',3),('q1','quarter','2023Q2','PPI',95.5),('q2','quarter','2023Q1','PPI',98.6),"
                + "('q3','quarter','2023Q1','GDPGR',4.5),('m1','month','2023-01','PPI',99.2)");
        // Columns follow the fixed order PPI, NOI, SD, GDPGR. 2022 has no NOI or SD rows, so those
        // cells are empty, and numbers keep their plain text form, 97 and 3 without a decimal
        // part.
        String year = "[[\"data_season\",\"PPI\",\"NOI\",\"SD\",\"GDPGR\"],[\"2022\",\"104.1\",\"\",\"\",\"3\"],"
                + "[\"2023\",\"97\",\"3.2\",\"1.5\",\"5.2\"]]";
        assertEquals(year, postJson("/api/economy/macroChinaGdp/queryChinaGdp",
                "{\"param\":{\"dimension\":\"year\"}}").getString("data"));
        String quarter = "[[\"data_season\",\"PPI\",\"NOI\",\"SD\",\"GDPGR\"],[\"2023Q1\",\"98.6\",\"\",\"\",\"4.5\"],"
                + "[\"2023Q2\",\"95.5\",\"\",\"\",\"\"]]";
        // param may also arrive as a JSON string holding the object. The quarter pivot sorts
        // 2023Q1 before 2023Q2 and leaves out the month row.
        assertEquals(quarter, postJson("/api/economy/macroChinaGdp/queryChinaGdp",
                "{\"param\":\"{\\\"dimension\\\":\\\"quarter\\\"}\"}").getString("data"));
        JSONObject one = postJson("/api/economy/macroChinaGdp/selectOne", "{\"id\":\"y4\"}");
        assertEquals("2023", one.getString("dataSeason"));
        assertEquals("GDPGR", one.getString("indexCode"));
        assertEquals(5.2, one.getDoubleValue("value"));
    }

    @Test
    void indicatorsByProvince() throws Exception {
        jdbc.execute("delete from macro_china_year");
        jdbc.execute("delete from macro_china_quarter");
        jdbc.update("insert into macro_china_year values ('1','2023','北京市',43760.7),('2','2023','天津市',16737.3),"
                + "('3','2022','北京市',41610.9),('4','2022','天津市',16311.3),('5','2021','河北省',40391.3)");
        jdbc.update("insert into macro_china_quarter values ('1','2023Q2','北京市',21000),('2','2023Q1','北京市',10000.5),"
                + "('3','2023Q1','天津市',3900),('4','2023Q1','河北省',9000)");
        // Ids 12 and 11 are requested in that order, yet the expected columns are 北京市 then 天津市,
        // the names those ids have in the provinces table; the 2021 河北省 row is left out because id
        // 13 is not requested.
        String body = "{\"param\":{\"dimension\":\"%s\",\"province\":[\"12\",\"11\"]}}";
        assertEquals("[[\"年份\",\"北京市\",\"天津市\"],[\"2022\",\"41610.9\",\"16311.3\"],[\"2023\",\"43760.7\",\"16737.3\"]]",
                postJson("/api/economy/macroChinaYear/queryChinaGdp", String.format(body, "year")).getString("data"));
        // The quarter header reads 季度 instead of 年份, and 天津市 has no 2023Q2 row, so that cell is
        // empty.
        assertEquals("[[\"季度\",\"北京市\",\"天津市\"],[\"2023Q1\",\"10000.5\",\"3900\"],[\"2023Q2\",\"21000\",\"\"]]",
                postJson("/api/economy/macroChinaYear/queryChinaGdp", String.format(body, "quarter")).getString("data"));
    }
}
