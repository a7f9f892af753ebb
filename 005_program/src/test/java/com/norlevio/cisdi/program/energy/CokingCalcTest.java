/*
 * Runs the coking calculation endpoint on a small model: outputs of three units, formulas for two
 * matters entering 1-materiel-30, their source units and categories, and per-project conversion
 * coefficients. Project CP has every needed output and gets computed amounts written to
 * fiveflow_material_inout; CQ lacks the pellet output and must be refused with nothing written.
 */
package com.norlevio.cisdi.program.energy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.program.ProgramTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** 焦化环节计算 (PC1) */
class CokingCalcTest extends ProgramTestBase {
    private static final String PATH = "/api/fiveflow/calcController/entranceProcess";

    @BeforeEach
    void model() {
        // Each test starts from six empty tables, so the rows in fiveflow_material_inout come only
        // from the call under test.
        for (String t : new String[] {"project", "project_output", "model_unit_info", "model_system_info", "project_model_detail", "material_inout"}) {
            jdbc.execute("delete from fiveflow_" + t);
        }
        jdbc.update("insert into fiveflow_project (id, name, model_id) values ('CP','焦化项目','MOD'), ('CQ','缺球团','MOD')");
        jdbc.update("insert into fiveflow_project_output (id, project_id, unit_id, production_unit_id, material_code, output) values "
                + "('o1','CP','1-materiel-30','PU1','M001',1000), ('o2','CP','1-materiel-32','PU2','M002',500), "
                + "('o3','CP','1-materiel-34','PU3','M003',800), ('o4','CQ','1-materiel-30','PU1','M001',1000)");
        // In each formula, {1/1-materiel-30/out/M001} is expected to take CP's output 1000 and
        // {2/T1/in/C01} the coefficient 1.3 stored for type T1 and name C01. u3 has no formula,
        // and only two result rows are expected.
        jdbc.update("insert into fiveflow_model_unit_info (id, u_id, p_id, matter_code, type, en_formula) values "
                + "('u1','MOD','1-materiel-30','C01','in','{1/1-materiel-30/out/M001}*{2/T1/in/C01}'), "
                + "('u2','MOD','1-materiel-30','C02','in','{1/1-materiel-30/out/M001}*{2/T1/in/C02}+5'), "
                + "('u3','MOD','1-materiel-30','M00073','in',null)");
        // For each matter code these rows give the source unit and category that the result rows
        // must carry; for example, C01 comes from S-COAL under CAT1.
        jdbc.update("insert into fiveflow_model_system_info (id, s_id, start_unit, end_unit, m_code, c_code) values "
                + "('s1','MOD','S-COAL','1-materiel-30','C01','CAT1'), ('s2','MOD','S-YARD','1-materiel-30','C02','CAT2')");
        // Coefficients are stored as text: 1.3 for C01 and 0.25 for C02.
        jdbc.update("insert into fiveflow_project_model_detail (d_id, project_id, m_id, type, name, conversion_coef) values "
                + "('d1','CP','MOD','T1','C01','1.3'), ('d2','CP','MOD','T1','C02','0.25')");
    }

    @Test
    void neededAmountsOfCokingInputsAreWrittenFromTheFormulas() throws Exception {
        // This extra output is expected back in the roll list.
        jdbc.update("insert into fiveflow_project_output (id, project_id, unit_id, production_unit_id, material_code, output) values "
                + "('o5','CP','process-1-09','PU4','M00228',600)");
        JSONObject data = postJson(PATH, "{\"projectId\":\"CP\"}").getJSONObject("data");
        assertEquals(1000.0, data.getJSONArray("coal").getJSONObject(0).getDoubleValue("output"));
        assertEquals("PU2", data.getJSONArray("pell").getJSONObject(0).getString("production_unit_id"));
        assertEquals("M003", data.getJSONArray("iron").getJSONObject(0).getString("material_code"));
        assertEquals("M00228", data.getJSONArray("roll").getJSONObject(0).getString("material_code"));
        // Ordering by name puts C01 before C02, so the indexes below are stable.
        List<Map<String, Object>> rows = jdbc.queryForList("select * from fiveflow_material_inout order by name");
        assertEquals(2, rows.size());
        // 1000 × 1.3 = 1300.00
        Map<String, Object> c01 = rows.get(0);
        assertEquals(1300.0, ((Number) c01.get("need_amount")).doubleValue(), 1e-9);
        assertEquals("CAT1", c01.get("type"));
        assertEquals("S-COAL", c01.get("source_unit"));
        assertEquals("1-materiel-30", c01.get("need_unit"));
        assertEquals("5", c01.get("enter_flag"));
        assertEquals("CP", c01.get("project_id"));
        // 1000 × 0.25 + 5 = 255.00
        assertEquals(255.0, ((Number) rows.get(1).get("need_amount")).doubleValue(), 1e-9);
        assertEquals("S-YARD", rows.get(1).get("source_unit"));
    }

    @Test
    void missingPelletOutputAnswersTheMessageAndWritesNothing() throws Exception {
        // CQ lacks the 1-materiel-32 output that CP's pell list comes from, so the call answers
        // returnCode 1 with the pellet message and a null data field.
        JSONObject reply = postJson(PATH, "{\"projectId\":\"CQ\"}");
        assertNull(reply.get("data"));
        assertEquals("1", reply.getJSONObject("message").getString("returnCode"));
        assertEquals("请输入球团产量 ！", reply.getJSONObject("message").getString("value"));
        // A zero count shows the check runs before any result row is written.
        assertEquals(0, jdbc.queryForObject("select count(*) from fiveflow_material_inout", Integer.class));
    }
}
