/*
 * Exercises the five-flow project endpoints end to end: each test posts JSON to a path under P
 * with postJson from ProgramTestBase, then checks both the reply and the rows left behind through
 * jdbc. Before every test, rows() empties the eighteen fiveflow tables it lists and drops cached
 * process lists. It then loads one fixture of two steels, three unit sites, four steel works,
 * eleven processes and three projects pa, pb and pc, of flow types 1, 2 and 3. Tests add their own
 * rows on top of that fixture, so each one starts from the same state.
 */
package com.norlevio.cisdi.program.fiveflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.program.ProgramTestBase;
import com.x3platform.cachebuffer.CachingManager;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** 五流项目 (/api/fiveflow/project): 列表、保存、标准模型/参数、删除、编辑页 */
class ProjectTest extends ProgramTestBase {
    /**
     * Base path of the project controller; every call appends an endpoint name such as findAll or
     * save.
     */
    private static final String P = "/api/fiveflow/project/";

    @BeforeEach
    void rows() {
        // Each suffix is prefixed with fiveflow_, so the loop empties the projects, their copied
        // child rows and the standard model and parameter tables alike.
        for (String t : new String[] {"project", "steel", "unit_info", "steel_work", "process", "project_output", "project_equipment", "project_equipment_param",
                "project_model_detail", "project_model_unit_info", "equipment_param", "model_detail", "model_unit_info", "model_system", "model_param",
                "iron_energy", "energy_coefficient", "logistical_index"}) {
            jdbc.execute("delete from fiveflow_" + t);
        }
        // Removes the keys type-{t}-processType-{pt} for 4 flow values × 5 process-type values, 20
        // keys in all, so process lists cached from an earlier test's rows are not returned in
        // place of the rows inserted below.
        for (String t : new String[] {"1", "2", "3", "null"}) {
            for (String pt : new String[] {"1", "2", "3", "4", "1,2"}) {
                CachingManager.delete("type-" + t + "-processType-" + pt);
            }
        }
        // pa stores mat_code M1 with a null mat_name, so any steel name shown for pa has to be
        // resolved through s1 here.
        jdbc.update("insert into fiveflow_steel values ('s1','M1','鞍钢',1,'2020-01-01',null), ('s2','M2','首钢',1,'2020-02-01',null)");
        jdbc.update("insert into fiveflow_unit_info (id, name, longitude, latitude) values ('U1','一号单元',121.5,31.25), ('U2','二号单元',1,1), ('U3','三号单元',116.4,39.9)");
        // U1 gets works for process-1-06, 1-07 and 1-20, while U2 gets only one, for process-1-06;
        // that gap is what makes the standard-parameter copy fail for U2.
        jdbc.update("insert into fiveflow_steel_work (id, u_id, name, unit, created_date) values ('w1','U1','炼铁厂','process-1-06','2020-01-01'), "
                + "('w2','U1','炼钢厂','process-1-07','2020-01-02'), ('w3','U2','炼铁厂','process-1-06','2020-01-03'), ('w4','U1','制氧厂','process-1-20','2020-01-04')");
        // The last two columns are flow type and process type: flow 1 has 06, 07 and 09 of type 1,
        // 20 of type 2, 30 of type 3 and 40 of type 4; flow 2 has 2-01 and 2-02 of types 1 and 2;
        // flow 3 has 3-01, 3-02 and 3-03 of types 1, 2 and 3.
        jdbc.update("insert into fiveflow_process values ('process-1-06','炼铁','1','1'), ('process-1-07','炼钢','1','1'), ('process-1-09','热轧','1','1'), "
                + "('process-1-20','制氧','1','2'), ('process-1-30','外购矿','1','3'), ('process-1-40','汽运','1','4'), ('process-2-01','炼铁','2','1'), "
                + "('process-2-02','供电','2','2'), ('process-3-01','烧结','3','1'), ('process-3-02','石灰','3','2'), ('process-3-03','外购废钢','3','3')");
        // modified_date orders the projects pb, pc, pa from newest to oldest, the order the list
        // assertions expect.
        jdbc.update("insert into fiveflow_project (id, name, flow_type, mat_code, mat_name, unit_info_id, modified_date) values "
                + "('pa','甲项目','1','M1',null,'U1','2021-01-01'), ('pb','乙项目','2','M2','首钢',null,'2021-03-01'), ('pc','丙项目','3','M1','鞍钢',null,'2021-02-01')");
    }

    /**
     * Reads one key from every row in array order; a row without the key yields null instead of
     * being dropped, so the list size matches the array.
     */
    private static List<Object> values(JSONArray rows, String key) {
        return rows.stream().map(r -> ((JSONObject) r).get(key)).collect(Collectors.toList());
    }

    /**
     * Posts to P + path and returns the id of each element of the array stored under key in the
     * reply.
     */
    private List<Object> ids(String path, String body, String key) throws Exception {
        return values(postJson(P + path, body).getJSONArray(key), "id");
    }

    @Test
    void listsAndLookups() throws Exception {
        // projectType 0 matches all three flow types; with two rows per page, page 1 holds the two
        // newest, pb and pc, and pa falls to page 2.
        JSONObject page = postJson(P + "findAll", "{\"paging\":{\"currentPage\":1,\"pageSize\":2},\"where\":{\"projectType\":\"0\"}}");
        assertEquals(List.of("pb", "pc"), values(page.getJSONArray("data"), "id"));
        // total counts every match (3), not only the 2 rows on the page.
        assertEquals(3, page.getJSONObject("paging").getIntValue("total"));
        // 名称也匹配钢企名称 (pa 的钢企名称取自 fiveflow_steel)
        assertEquals(List.of("pc", "pa"), ids("findAll", "{\"where\":{\"name\":\"鞍钢\",\"projectType\":\"0\"}}", "data"));
        // The name and matCode filters combine: pc also has M1, but only pa's name contains 甲.
        assertEquals(List.of("pa"), ids("findAll", "{\"where\":{\"name\":\"甲\",\"matCode\":\"M1\"}}", "data"));
        // A non-zero projectType restricts the list to that flow type, which leaves only pb.
        assertEquals(List.of("pb"), ids("findAll", "{\"where\":{\"projectType\":\"2\"}}", "data"));

        // findOne joins the unit site into data (U1's name and longitude) and resolves the steel
        // name for M1 into matData, even though pa's own mat_name is null.
        JSONObject one = postJson(P + "findOne", "{\"id\":\"pa\"}");
        assertEquals("一号单元", one.getJSONObject("data").getString("unitInfoName"));
        assertEquals(121.5, one.getJSONObject("data").getDoubleValue("longitude"));
        assertEquals("鞍钢", one.getJSONObject("matData").getString("matName"));

        assertEquals(List.of("pc"), ids("findAllProject", "{\"flowType\":\"3\"}", "data"));
        assertEquals(List.of("鞍钢", "首钢"), values(postJson(P + "findAllSteel", "{}").getJSONArray("data"), "matName"));
        // processType takes a comma list: 1,2 selects flow 1's type-1 and type-2 processes, that
        // is 06, 07, 09 and 20; 30 (type 3), 40 (type 4) and the other flows drop out.
        assertEquals(List.of("process-1-06", "process-1-07", "process-1-09", "process-1-20"), ids("getProcessList", "{\"flowType\":\"1\",\"processType\":\"1,2\"}", "data"));
        // Both query fields must match: w3 also has process-1-06 but belongs to U2, and w2 and w4
        // belong to U1 but have other processes.
        assertEquals(List.of("w1"), ids("getUnitInfoList", "{\"query\":{\"uId\":\"U1\",\"unit\":\"process-1-06\"}}", "data"));

        // The new-project screen needs no body: the 3 main processes are flow 1's type-1 processes
        // 06, 07 and 09, logistics holds the type-4 process, and matData lists both steels.
        JSONObject created = postJson(P + "newProject", "{}");
        assertEquals(3, created.getJSONArray("mainProcessDataList").size());
        assertEquals(List.of("process-1-40"), values(created.getJSONArray("logisticsDataProcessList"), "id"));
        assertEquals(2, created.getJSONArray("matData").size());
        // The energy and iron screens draw from flows 2 and 3: the type-2 process 2-02 and the
        // type-3 process 3-03 respectively.
        assertEquals(List.of("process-2-02"), ids("newEnergyProject", "{}", "others_datalist"));
        assertEquals(List.of("process-3-03"), ids("newIronProject", "{}", "external_processDataList"));
    }

    @Test
    void saveCopiesPlantEquipmentAndOutputsAndRefusesDuplicateNames() throws Exception {
        // rows() does not touch the steel_corporation tables, so the M9 plant rows are cleared
        // here before they are inserted again.
        jdbc.execute("delete from steel_corporation_equipment where code = 'M9'");
        jdbc.execute("delete from steel_corporation_production where code = 'M9'");
        // Plant M9 has three kinds of equipment, but only the first two end up in the project; the
        // 烧结机 row is not copied.
        jdbc.update("insert into steel_corporation_equipment values ('pe1','M9','高炉',2,2500.5), ('pe2','M9','转炉',3,120), ('pe3','M9','烧结机',1,300)");
        // Two production years for M9; the outputs asserted below use only 2020, the latest.
        jdbc.update("insert into steel_corporation_production (id, code, steel_production, iron_production, long_production, plate_production, pipe_production, year) "
                + "values ('pp1','M9',10,20,30,40,50,'2019-01-01'), ('pp2','M9',900,800,300,200,0,'2020-01-01')");
        // An existing process-1-07 work at U3, which save reuses instead of creating a second one.
        jdbc.update("insert into fiveflow_steel_work (id, u_id, name, unit) values ('w-old','U3','老炼钢厂','process-1-07')");

        // type new with no id: a fresh flow-1 project for steel M9 at site U3.
        String body = "{\"type\":\"new\",\"projectData\":{\"name\":\"新项目\",\"flowType\":\"1\",\"matCode\":\"M9\",\"unitInfoId\":\"U3\"}}";
        JSONObject saved = postJson(P + "save", body);
        assertEquals("0", saved.getJSONObject("message").getString("returnCode"));
        String id = saved.getJSONObject("data").getString("id");
        assertEquals("三号单元", saved.getJSONObject("data").getString("unitInfoName"));

        // Ordered by process id: save created 炼铁1 for process-1-06 and 热轧1 for process-1-09, each
        // named after its process plus 1, and kept 老炼钢厂 for process-1-07.
        List<Map<String, Object>> works = jdbc.queryForList("select id, unit, name, longitude from fiveflow_steel_work where u_id = 'U3' order by unit");
        assertEquals(List.of("炼铁1", "老炼钢厂", "热轧1"), works.stream().map(w -> w.get("name")).collect(Collectors.toList()));
        // The created work takes its longitude from site U3, 116.4.
        assertEquals(116.4, ((Number) works.get(0).get("longitude")).doubleValue());
        // Each copied equipment row is attached to the project's work for its process: 2 高炉 of
        // format 2500.5 go to the new 炼铁1 work and 3 转炉 go to w-old. format_one is stored as text,
        // so 120 reads back as 120.0.
        assertEquals(List.of(Map.of("process_id", "process-1-06", "equipment_id", "E005", "num", 2, "format_one", "2500.5", "unit_id", works.get(0).get("id")),
                        Map.of("process_id", "process-1-07", "equipment_id", "E006", "num", 3, "format_one", "120.0", "unit_id", "w-old")),
                jdbc.queryForList("select process_id, equipment_id, num, format_one, unit_id from fiveflow_project_equipment where project_id = ? order by process_id", id));
        // 最近一年的产量; 为 0 的管材不写
        assertEquals(List.of("M00067 process-1-09 300 热轧1", "M00226 process-1-06 800 炼铁1", "M00228 process-1-09 200 热轧1", "M00239 process-1-07 900 老炼钢厂"),
                jdbc.queryForList("select concat_ws(' ', o.material_code, o.unit_id, o.output, w.name) from fiveflow_project_output o join fiveflow_steel_work w "
                        + "on w.id = o.production_unit_id where o.project_id = ? order by o.material_code", String.class, id));

        // 同一流程类型的重名被拒; 其他流程类型可用
        assertEquals("-1", postJson(P + "save", body).getJSONObject("message").getString("returnCode"));
        // Replacing the quoted 1 changes only the flowType value, so the same name saved under
        // flow 2 is accepted.
        assertEquals("0", postJson(P + "save", body.replace("\"1\"", "\"2\"")).getJSONObject("message").getString("returnCode"));
        // Still a single flow-1 project of that name, so the refused save inserted nothing.
        assertEquals(1, jdbc.queryForObject("select count(*) from fiveflow_project where name = '新项目' and flow_type = '1'", Integer.class));

        // 已有项目以原名保存时是更新, 不再复制; 改成另一项目的名称被拒
        String update = body.replace("{\"name\"", "{\"id\":\"" + id + "\",\"name\"");
        // With the project's id in projectData the save is an update, here moving the project to
        // U1.
        assertEquals("0", postJson(P + "save", update.replace("U3", "U1")).getJSONObject("message").getString("returnCode"));
        assertEquals("U1", jdbc.queryForObject("select unit_info_id from fiveflow_project where id = ?", String.class, id));
        // The count stays at the 2 rows from the first save; none are added for U1's works.
        assertEquals(2, jdbc.queryForObject("select count(*) from fiveflow_project_equipment where project_id = ?", Integer.class, id));
        // 甲项目 is pa's name in flow 1, so renaming this project to it is refused, even on update.
        assertEquals("-1", postJson(P + "save", update.replace("新项目", "甲项目")).getJSONObject("message").getString("returnCode"));
    }

    @Test
    void standardParameterAndModelAreCopiedIntoTheProject() throws Exception {
        // The name of MP1 comes back as parmeterName once the project selects it through
        // parmeterId.
        jdbc.update("insert into fiveflow_model_param (m_id, name) values ('MP1','标准参数')");
        // MP1 has two include rows (T1, T2) and one except row (T3); ep4 belongs to MP2 and must
        // not be copied.
        jdbc.update("insert into fiveflow_equipment_param (id, m_id, type, t_code, col1) values ('ep1','MP1','include','T1','1.5'), ('ep2','MP1','include','T2','2'), "
                + "('ep3','MP1','except','T3','3'), ('ep4','MP2','include','T1','9')");
        jdbc.update("insert into fiveflow_model_detail (d_id, m_id, name, conversion_coef) values ('md1','MP1','M00226','0.9'), ('md2','MP1','M00239','0.8'), ('md3','MP2','M1','1')");
        jdbc.update("insert into fiveflow_model_system (id, name) values ('MS1','标准模型')");
        // MS1 owns mu1 and mu2; mu3 belongs to MS2 and is left out of the copy.
        jdbc.update("insert into fiveflow_model_unit_info (id, u_id, p_id, matter_code, type, en_formula) values ('mu1','MS1','process-1-06','M00226','out','{a}'), "
                + "('mu2','MS1','process-1-07','M00239','out','{b}'), ('mu3','MS2','process-1-06','M1','in','{c}')");
        // Project pa pointed at site U2 with parameter set MP1; the later calls switch U2 to U1 by
        // string replace.
        String project = "{\"id\":\"pa\",\"name\":\"甲项目\",\"flowType\":\"1\",\"matCode\":\"M1\",\"unitInfoId\":\"U2\",\"parmeterId\":\"MP1\"}";

        // U2 只有炼铁单元, 没有炼钢单元
        JSONObject failed = postJson(P + "saveModelIdOrParamId", "{\"type\":\"standard-parameter\",\"projectData\":" + project + "}");
        assertEquals(Map.of("returnCode", "-1", "value", "保存参数失败"), failed.getJSONObject("message"));
        // Even on failure the reply echoes the project data.
        assertEquals("pa", failed.getJSONObject("data").getString("id"));
        // The table stays empty after the failure, so no partial copy is left behind.
        assertEquals(0, jdbc.queryForObject("select count(*) from fiveflow_project_equipment_param", Integer.class));
        assertNull(jdbc.queryForObject("select parmeter_id from fiveflow_project where id = 'pa'", String.class));

        JSONObject done = postJson(P + "saveModelIdOrParamId", "{\"type\":\"standard-parameter\",\"projectData\":" + project.replace("U2", "U1") + "}");
        assertEquals("标准参数", done.getJSONObject("data").getString("parmeterName"));
        // Each include row is copied once per work: w1 and w2 each get T1 and T2, giving 2 × 2 = 4
        // rows. w4 (process-1-20, process type 2) gets none, and the except row T3 is copied once
        // with no work id, making 5.
        assertEquals(List.of(":T3:3", "w1:T1:1.5", "w1:T2:2", "w2:T1:1.5", "w2:T2:2"), jdbc.queryForList(
                "select concat(unit_id, ':', t_code, ':', col1) c from fiveflow_project_equipment_param where project_id = 'pa' and m_id = 'MP1' order by c", String.class));
        // Only MP1's model details are copied, along with their conversion coefficients.
        assertEquals(List.of("M00226:0.9", "M00239:0.8"), jdbc.queryForList(
                "select concat(name, ':', conversion_coef) c from fiveflow_project_model_detail where project_id = 'pa' order by c", String.class));

        // The project JSON has a single closing brace, so the replace appends modelId MS1 as the
        // last field.
        project = project.replace("U2", "U1").replace("}", ",\"modelId\":\"MS1\"}");
        JSONObject model = postJson(P + "saveModelIdOrParamId", "{\"type\":\"standard-model\",\"projectData\":" + project + "}");
        assertEquals("标准模型", model.getJSONObject("data").getString("modelName"));
        // mu1 and mu2 are copied with their process, material code and formula; MS2's mu3 is not.
        assertEquals(List.of("process-1-06:M00226:{a}", "process-1-07:M00239:{b}"), jdbc.queryForList(
                "select concat(p_id, ':', matter_code, ':', en_formula) c from fiveflow_project_model_unit_info where project_id = 'pa' order by c", String.class));
    }

    @Test
    void deleteRemovesProjectsWithTheChildRowsOfTheirFlowType() throws Exception {
        // pa (flow 1) gets output, equipment and logistics rows; pb and pc get iron_energy rows,
        // and pb also gets an energy coefficient.
        jdbc.update("insert into fiveflow_project_output (id, project_id) values ('o1','pa')");
        jdbc.update("insert into fiveflow_project_equipment (id, project_id) values ('q1','pa')");
        jdbc.update("insert into fiveflow_logistical_index (id, project_id) values ('l1','pa')");
        jdbc.update("insert into fiveflow_iron_energy (id, project_id) values ('ie1','pb'), ('ie2','pc')");
        jdbc.update("insert into fiveflow_energy_coefficient (id, project_id, type) values ('c1','pb','1')");
        // Sums six tables: 3 projects + 1 + 1 + 1 + 2 + 1 = 9 rows before any delete.
        String count = "select (select count(*) from fiveflow_project) + (select count(*) from fiveflow_project_output) + (select count(*) from fiveflow_project_equipment)"
                + " + (select count(*) from fiveflow_logistical_index) + (select count(*) from fiveflow_iron_energy) + (select count(*) from fiveflow_energy_coefficient)";

        assertEquals("0", postJson(P + "delete", "{\"id\":\"pa\"}").getJSONObject("message").getString("returnCode"));
        assertEquals(List.of("pb", "pc"), jdbc.queryForList("select id from fiveflow_project order by id", String.class));
        // 9 − 4 = 5: pa and its three child rows are gone, while pb, pc, ie1, ie2 and c1 remain.
        assertEquals(5, jdbc.queryForObject(count, Integer.class));
        // batchDelete takes the ids as one comma-separated string.
        postJson(P + "batchDelete", "{\"id\":\"pb,pc\"}");
        // Zero rows left: deleting pb and pc also removed their iron_energy and coefficient rows.
        assertEquals(0, jdbc.queryForObject(count, Integer.class));
    }

    @Test
    void editorScreensListProcessesWithTheirSteelWorksOrFlowData() throws Exception {
        // pb has 炼铁 with path type 1 plus 供电 and 炼铁 with type 2; pc has 烧结 with type 1 and 外购废钢
        // with type 3.
        jdbc.update("insert into fiveflow_iron_energy (id, project_id, process_name, path_type) values ('e1','pb','炼铁',1), ('e2','pb','供电',2), ('e3','pb','炼铁',2), "
                + "('e4','pc','烧结',1), ('e5','pc','外购废钢',3)");
        jdbc.update("insert into fiveflow_energy_coefficient (id, project_id, type, name, value) values ('c1','pb','1','电',0.1229), ('c2','pb','2','电',0.6)");

        // 物质流: 生产单元按工序 id 对应
        JSONObject material = postJson(P + "modifyProject", "{\"id\":\"pa\"}");
        // One list per main process of flow 1 (06, 07, 09): w1, w2, and an empty list for 09; U2's
        // w3 is excluded because pa sits at U1.
        assertEquals(List.of(List.of("w1"), List.of("w2"), List.of()), idLists(material.getJSONArray("basicDataList")));
        // process-1-20, the flow's only type-2 process, holds w4.
        assertEquals(List.of(List.of("w4")), idLists(material.getJSONArray("auxiliary_basicDataList")));
        assertEquals(List.of("process-1-30"), values(material.getJSONArray("external_processDataList"), "id"));
        assertEquals("pa", material.getJSONObject("projectData").getString("id"));
        JSONObject energy = postJson(P + "modifyProject", "{\"id\":\"pb\"}");
        // pb's rows are matched by process name and path type: e1 (炼铁, path 1) joins process-2-01,
        // while e3, also 炼铁 but with path 2, appears in neither list.
        assertEquals(List.of(List.of("e1")), idLists(energy.getJSONArray("basicDataList")));
        assertEquals(List.of(List.of("e2")), idLists(energy.getJSONArray("auxiliary_basicDataList")));

        // The steel work list has no asserted order, so it is sorted; it holds all of U1's works.
        assertEquals(List.of("w1", "w2", "w4"), ids("modifyMaterialProject", "{\"id\":\"pa\"}", "steelWorkList").stream().sorted().collect(Collectors.toList()));
        assertEquals(List.of("process-1-30"), ids("modifyMaterialProject", "{\"id\":\"pa\"}", "ironProcessDataList"));
        JSONObject iron = postJson(P + "modifyIronProject", "{\"id\":\"pc\"}");
        // pc's main list has e4 for 烧结 (3-01); e5 (外购废钢) goes to the external list for 3-03.
        assertEquals(List.of(List.of("e4")), idLists(iron.getJSONArray("main_basicDataList")));
        assertEquals(List.of(List.of("e5")), idLists(iron.getJSONArray("external_basicDataList")));
        JSONObject energyScreen = postJson(P + "modifyEnergyProject", "{\"id\":\"pb\"}");
        assertEquals(List.of(List.of("e1")), idLists(energyScreen.getJSONArray("main_basicDataList")));
        assertEquals(List.of(List.of("e2")), idLists(energyScreen.getJSONArray("auxiliary_basicDataList")));
        // The type-1 coefficient c1 feeds coefficient_dataList, and the type-2 coefficient c2
        // feeds energy_datalist.
        assertEquals(0.1229, energyScreen.getJSONArray("coefficient_dataList").getJSONObject(0).getDoubleValue("value"));
        assertEquals(List.of("c2"), values(energyScreen.getJSONArray("energy_datalist"), "id"));
    }

    /**
     * Maps an array of arrays to id lists and keeps empty inner arrays, so a process without rows
     * still shows as an empty list.
     */
    private static List<List<Object>> idLists(JSONArray lists) {
        return lists.stream().map(l -> values((JSONArray) l, "id")).collect(Collectors.toList());
    }
}
