/*
 * Checks the iron-element analysis, which computes, per unit and process, the iron share of the
 * main-path input. Rows are imported through the project saveData endpoint using the template's
 * "铁素流数据" sheet. Analysis then runs twice. The result table must end with one row per unit: an
 * existing row keeps its id and is updated, and a missing one is inserted with a new 36-character
 * id.
 */
package com.norlevio.cisdi.program.energy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.alibaba.fastjson.JSON;
import com.norlevio.cisdi.program.ProgramTestBase;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** 铁素流: 各单元钢铁料含铁占比 (IR1) */
class IronFeRateTest extends ProgramTestBase {

    @Test
    void mainPathFeRateIsInsertedOrUpdatedPerUnit() throws Exception {
        jdbc.execute("delete from fiveflow_iron_energy");
        jdbc.execute("delete from fiveflow_iron_process_unit_comput");
        jdbc.execute("delete from fiveflow_project where id in ('IP','IQ')");
        jdbc.update("insert into fiveflow_project (id, name, flow_type) values ('IP', '铁素项目', '3')");
        // 按模板 铁素流数据 页的表头导入
        List<List<Object>> sheet = template().get("铁素流数据");
        // 1#烧结/烧结 主路径输入: (100×60 + 300×80) / 400 = 75; 输出行与辅助路径行不计; 1#高炉/高炉: 90
        sheet.add(Arrays.asList("in", 1, "主线", "烧结", "1#烧结", "铁料", "外购", "铁矿", 100, "t", 60));
        sheet.add(Arrays.asList("in", 1, "主线", "烧结", "1#烧结", "铁料", "外购", "球团", 300, "t", 80));
        sheet.add(Arrays.asList("out", 1, "主线", "烧结", "1#烧结", "铁料", "1#高炉", "烧结矿", 500, "t", 10));
        sheet.add(Arrays.asList("in", 2, "辅线", "烧结", "1#烧结", "铁料", "外购", "返矿", 999, "t", 1));
        sheet.add(Arrays.asList("in", 1, "主线", "高炉", "1#高炉", "铁料", "1#烧结", "烧结矿", 50, "t", 90));
        postJson("/api/fiveflow/project/saveData", "{\"projectData\":{\"id\":\"IP\",\"flowType\":\"3\"},\"data\":{\"铁素流数据\":" + JSON.toJSONString(sheet) + "}}");
        // An iron row of project IQ with the same unit must not enter IP's rates.
        jdbc.update("insert into fiveflow_iron_energy (id, project_id, flow_type, direction, path_type, process_unit, process_name, item_value, percentage) values "
                + "('i6','IQ','3','in',1,'1#烧结','烧结',10,10)");
        // A computed row already present for 1#高炉 must be updated in place rather than duplicated.
        jdbc.update("insert into fiveflow_iron_process_unit_comput values ('old','IP','1#高炉','高炉',1)");

        // Running twice checks that a second analysis updates the rows it created instead of
        // adding more; each run returns 1.
        for (int run = 0; run < 2; run++) {
            assertEquals(1, postJson("/api/fiveflow/ironandenergy/analyze", "{\"projectId\":\"IP\"}").getIntValue("data"));
        }
        List<Map<String, Object>> rows = jdbc.queryForList(
                "select id, unit_id, process_id, steel_fe_rate from fiveflow_iron_process_unit_comput order by steel_fe_rate");
        assertEquals(2, rows.size());
        assertEquals("1#烧结", rows.get(0).get("unit_id"));
        assertEquals("烧结", rows.get(0).get("process_id"));
        assertEquals(75.0, ((Number) rows.get(0).get("steel_fe_rate")).doubleValue(), 1e-6);
        assertNotEquals("old", rows.get(0).get("id"));
        // The 1#烧结 row did not exist before, so it was inserted with a fresh 36-character id.
        assertEquals(36, rows.get(0).get("id").toString().length());
        assertEquals("old", rows.get(1).get("id"));
        assertEquals(90.0, ((Number) rows.get(1).get("steel_fe_rate")).doubleValue(), 1e-6);
    }
}
