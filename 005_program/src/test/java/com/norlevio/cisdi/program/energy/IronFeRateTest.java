package com.norlevio.cisdi.program.energy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.norlevio.cisdi.program.ProgramTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** 铁素流: 各单元钢铁料含铁占比 (IR1) */
class IronFeRateTest extends ProgramTestBase {

    @Test
    void mainPathFeRateIsInsertedOrUpdatedPerUnit() throws Exception {
        jdbc.execute("delete from fiveflow_iron_energy");
        jdbc.execute("delete from fiveflow_iron_process_unit_comput");
        // U1/P1 主路径输入: (100×60 + 300×80) / 400 = 75; 输出行与辅助路径行不计; U2/P2: 90
        jdbc.update("insert into fiveflow_iron_energy (id, project_id, flow_type, direction, path_type, unit_id, process_id, item_value, percentage) values "
                + "('i1','IP','3','in',1,'U1','P1',100,60), ('i2','IP','3','in',1,'U1','P1',300,80), ('i3','IP','3','out',1,'U1','P1',500,10), "
                + "('i4','IP','3','in',2,'U1','P1',999,1), ('i5','IP','3','in',1,'U2','P2',50,90), ('i6','IQ','3','in',1,'U1','P1',10,10)");
        jdbc.update("insert into fiveflow_iron_process_unit_comput values ('old','IP','U2','P2',1)");

        for (int run = 0; run < 2; run++) {
            assertEquals(1, postJson("/api/fiveflow/ironandenergy/analyze", "{\"projectId\":\"IP\"}").getIntValue("data"));
        }
        List<Map<String, Object>> rows = jdbc.queryForList(
                "select id, unit_id, process_id, steel_fe_rate from fiveflow_iron_process_unit_comput order by unit_id");
        assertEquals(2, rows.size());
        assertEquals("P1", rows.get(0).get("process_id"));
        assertEquals(75.0, ((Number) rows.get(0).get("steel_fe_rate")).doubleValue(), 1e-6);
        assertNotEquals("old", rows.get(0).get("id"));
        assertEquals(36, rows.get(0).get("id").toString().length());
        assertEquals("old", rows.get(1).get("id"));
        assertEquals(90.0, ((Number) rows.get(1).get("steel_fe_rate")).doubleValue(), 1e-6);
    }
}
