/*
 * Drives the material-project REST endpoints through call(), which posts JSON bodies written with
 * single quotes to one base path, then checks both the JSON replies and the rows left in the
 * tables. Setup resets the process, steel-work, output and equipment tables, then writes five
 * processes and four steel works under unit U1. Each test clears and fills any other tables it
 * reads, using the insert, output, equipment and equipmentParam helpers. Expected sums, pages and
 * orders are traced from those rows. The formula test reads its results from lines printed to
 * standard output.
 */
package com.norlevio.cisdi.program.fiveflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.program.ProgramTestBase;
import com.x3platform.cachebuffer.CachingManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** 项目物质流: 产出与设备、产量、主要信息、模型库、接口表、公式计算、项目模型数据、流程图 */
class MaterialProjectTest extends ProgramTestBase {
    /**
     * The formula strings in demandFormulaIsEvaluatedPerProductionUnit spell IRON out literally as
     * process-1-06, so a change to it has to be made there too.
     */
    private static final String IRON = "process-1-06", STEEL = "process-1-07";

    @BeforeEach
    void processesAndSteelWorks() {
        // Only these four tables are reset before each test. Tests that read other tables clear
        // those themselves.
        clear("fiveflow_process", "fiveflow_steel_work", "fiveflow_project_output", "fiveflow_project_equipment");
        // A bare table name means the four values fill the columns in table order. getProcessData
        // filters on the third and fourth values, as processData shows with type '1' and
        // processType '2'.
        insert("fiveflow_process", "process-1-02", "烧结", "1", "1");
        insert("fiveflow_process", IRON, "炼铁", "1", "1");
        insert("fiveflow_process", STEEL, "炼钢", "1", "1");
        insert("fiveflow_process", "process-1-09", "热轧", "1", "2");
        insert("fiveflow_process", "process-2-01", "运输", "2", "1");
        // W1 and W2 belong to the iron process, W3 to steel and W4 to sintering. Their names are
        // what unitName and productionUnitName resolve to below.
        steelWork("W1", "1#高炉", IRON);
        steelWork("W2", "2#高炉", IRON);
        steelWork("W3", "1#转炉", STEEL);
        steelWork("W4", "烧结机", "process-1-02");
    }

    @Test
    void processData() throws Exception {
        // The entries under these cache keys are removed first, so the calls below read the
        // processes inserted in setup.
        CachingManager.delete("type-1-processType-null");
        CachingManager.delete("type-1-processType-2");
        // processType 'All' returns every type-1 process and leaves out process-2-01, which has
        // type 2.
        assertEquals(List.of("process-1-02", IRON, STEEL, "process-1-09"),
                ids(call("getProcessData", "{'projectId':'P1','type':'1','processType':'All'}").getJSONArray("data")));
        // processType '2' narrows the list to process-1-09, and the call works without a
        // projectId.
        assertEquals(List.of("process-1-09"),
                ids(call("getProcessData", "{'type':'1','processType':'2'}").getJSONArray("data")));
    }

    @Test
    void outputsAndEquipment() throws Exception {
        output("O1", "P1", IRON, "W1", "M00226", 100);
        output("O2", "P1", IRON, "W2", "M00226", 200);
        output("O3", "P1", STEEL, "W3", "M00239", 150);
        // The equipment dictionary is cleared and refilled here, so findEquipmentDic with an empty
        // body returns exactly these two entries.
        clear("fiveflow_equipment_dic");
        // format_name_one is set only on E005, and findAllData returns it as formatNameOne.
        insert("fiveflow_equipment_dic(id,name,process_id,format_name_one)", "E005", "高炉", IRON, "容积");
        insert("fiveflow_equipment_dic(id,name,process_id)", "E006", "转炉", STEEL);
        equipment("E1", "W1", IRON, "E005", 2);
        equipment("E2", "W3", STEEL, "E006", 1);

        // Type '1' lists outputs. Page size 1 returns O1 alone, while the paging total still
        // counts both iron outputs, O1 and O2.
        JSONObject outputs = call("findAllData", "{'query':{'where':{'type':'1','projectId':'P1','unitId':'" + IRON
                + "'}},'paging':{'currentPage':1,'pageSize':1}}");
        assertEquals(2, outputs.getJSONObject("paging").getIntValue("total"));
        JSONObject first = outputs.getJSONArray("data").getJSONObject(0);
        assertEquals("O1", first.getString("id"));
        // unitName is joined from the process table, and productionUnitName from the steel work.
        assertEquals("炼铁", first.getString("unitName"));
        assertEquals("1#高炉", first.getString("productionUnitName"));
        // Type '2' lists equipment, and an empty paging object returns every row.
        JSONArray devices = call("findAllData", "{'query':{'where':{'type':'2','projectId':'P1'}},'paging':{}}")
                .getJSONArray("data");
        assertEquals(List.of("E1", "E2"), ids(devices));
        assertEquals("高炉", devices.getJSONObject(0).getString("equipmentName"));
        assertEquals("容积", devices.getJSONObject(0).getString("formatNameOne"));
        // For equipment, unitName is the steel-work name, here W3's 1#转炉.
        assertEquals("1#转炉", devices.getJSONObject(1).getString("unitName"));
        assertEquals(List.of("E006"), ids(call("findEquipmentDic", "{'processId':'" + STEEL + "'}").getJSONArray("data")));
        assertEquals(2, call("findEquipmentDic", "{}").getJSONArray("data").size());
        // Returns the steel works whose unit is the iron process, W1 and W2, in that order.
        assertEquals(List.of("W1", "W2"), ids(call("queryUnitList", "{'id':'U1','unitId':'" + IRON + "'}").getJSONArray("data")));

        // A new output with no id is written and acknowledged with returnCode '0'.
        assertEquals("0", code(call("saveOutput", "{'data':{'projectId':'P1','uId':'U1','unitId':'" + STEEL
                + "','productionUnitId':'W3','materialCode':'M00240','output':50}}")));
        assertEquals(50f, outputOf("material_code", "M00240"));
        // 同项目、工序、物质、生产单元的新行是重复, 不写
        assertEquals("-1", code(call("saveOutput", "{'data':{'projectId':'P1','unitId':'" + STEEL
                + "','productionUnitId':'W3','materialCode':'M00239','output':1}}")));
        // The duplicate answered with '-1' wrote nothing: O3 still holds 150 rather than 1.
        assertEquals(150f, outputOf("id", "O3"));
        // 没有生产单元的工序产出也查重
        String noUnit = "{'data':{'projectId':'P1','unitId':'" + STEEL + "','materialCode':'M00241','output':5}}";
        // The first save of this key succeeds, so the second, identical call is the one rejected
        // as a duplicate.
        assertEquals("0", code(call("saveOutput", noUnit)));
        assertEquals("-1", code(call("saveOutput", noUnit)));
        // 已有行的修改不算重复
        assertEquals("0", code(call("saveOutput", "{'data':{'id':'O1','projectId':'P1','uId':'U1','unitId':'" + IRON
                + "','productionUnitId':'W1','materialCode':'M00226','output':120}}")));
        // Saving with the id of an existing row updates that row, even though its key already
        // exists.
        assertEquals(120f, outputOf("id", "O1"));

        // saveDevice replies with the saved row, and its generated id is used to find the row in
        // the table.
        JSONObject device = call("saveDevice", "{'data':{'projectId':'P1','uId':'U1','unitId':'W2','processId':'" + IRON
                + "','equipmentId':'E005','num':3}}").getJSONObject("data");
        assertEquals(1, count("fiveflow_project_equipment where id = ? and unit_id = 'W2' and num = 3", device.getString("id")));

        // deleteData chooses the table by type: '1' for outputs, '2' for equipment and '3' for
        // steel works.
        call("deleteData", "{'id':'O2','type':'1'}");
        call("deleteData", "{'id':'E2','type':'2'}");
        call("deleteData", "{'id':'W4','type':'3'}");
        assertEquals(0, count("fiveflow_project_output where id = ?", "O2")
                + count("fiveflow_project_equipment where id = ?", "E2") + count("fiveflow_steel_work where id = ?", "W4"));
        // count takes one bind argument, so '1 = ?' with 1 counts every remaining steel work: W1
        // to W3 once W4 is deleted.
        assertEquals(3, count("fiveflow_steel_work where 1 = ?", 1));
    }

    @Test
    void productionInfo() throws Exception {
        // W5 sits under process-1-09, so its outputs stay out of the iron and steel totals.
        steelWork("W5", "热轧机", "process-1-09");
        output("O1", "P1", IRON, "W1", "M00226", 100);
        output("O2", "P1", IRON, "W2", "M00226", 200);
        output("O3", "P1", STEEL, "W3", "M00239", 150);
        output("O4", "P1", "process-1-09", "W5", "M00228", 80);
        // O5 names process-1-10, which has no process row, yet it still appears in
        // productionDataList.
        output("O5", "P1", "process-1-10", "W5", "M00251", 60);
        // O6 belongs to P2, so it must be left out of P1's totals and left untouched by the save.
        output("O6", "P2", IRON, "W1", "M00226", 999);
        // Deleting before inserting leaves exactly one M00228 entry for the name lookup.
        jdbc.update("delete from dic_energy_other_detail where mCode = 'M00228'");
        insert("dic_energy_other_detail(cCode,mCode,mName)", "C1", "M00228", "热轧卷");
        JSONObject info = call("findProductionInfo", "{'projectId':'P1','unitInfoId':'U1'}");
        // Iron production sums P1's two iron outputs: 100 + 200 = 300.
        assertEquals(300f, info.getJSONObject("ironProduction").getFloatValue("output"));
        assertEquals("M00226", info.getJSONObject("ironProduction").getString("materialCode"));
        assertEquals(150f, info.getJSONObject("steelProduction").getFloatValue("output"));
        // Outputs of processes other than iron and steel are listed one by one, each with its
        // material name looked up from dic_energy_other_detail.
        assertEquals(List.of("O4", "O5"), ids(info.getJSONArray("productionDataList")));
        assertEquals("热轧卷", info.getJSONArray("productionDataList").getJSONObject(0).getString("materialName"));

        // 炼铁总量平分到两条产出, 各条是对已有行的修改
        assertEquals("0", code(call("saveProductionInfo", "{'projectId':'P1','unitInfoId':'U1',"
                + "'ironProduction':{'materialCode':'M00226','unitId':'" + IRON + "','output':900},"
                + "'steelProduction':{'materialCode':'M00239','unitId':'" + STEEL + "','output':300},"
                + "'productionDataList':[{'id':'O4','projectId':'P1','uId':'U1','unitId':'process-1-09',"
                + "'productionUnitId':'W5','materialCode':'M00228','output':90}]}")));
        // 900 / 2 = 450 goes to each of the two iron rows.
        assertEquals(450f, outputOf("id", "O1"));
        assertEquals(450f, outputOf("id", "O2"));
        // O3, the only steel output, receives the whole steel total.
        assertEquals(300f, outputOf("id", "O3"));
        assertEquals(90f, outputOf("id", "O4"));
        // O6 is in P2, so saving P1 leaves its 999 unchanged.
        assertEquals(999f, outputOf("id", "O6"));
    }

    @Test
    void mainInfo() throws Exception {
        output("O1", "P1", IRON, "W1", "M00226", 100);
        // O2 uses material M00999 on the same work as O1, and findMainInfo leaves it out of W1's
        // outputList.
        output("O2", "P1", IRON, "W1", "M00999", 5);
        equipment("E2", "W3", STEEL, "E006", 1);
        // Only W1 and W3 come back. W2 and W4 have no output or equipment rows in this test.
        JSONArray works = call("findMainInfo", "{'projectId':'P1','unitInfoId':'U1'}").getJSONArray("data");
        assertEquals(2, works.size());
        assertEquals("W1", works.getJSONObject(0).getJSONObject("steelWork").getString("id"));
        assertEquals(List.of("O1"), ids(works.getJSONObject(0).getJSONArray("outputList")));
        // W1 has an output but no equipment, so its equipmentList comes back empty rather than
        // missing.
        assertEquals(0, works.getJSONObject(0).getJSONArray("equipmentList").size());
        assertEquals("W3", works.getJSONObject(1).getJSONObject("steelWork").getString("id"));
        assertEquals(List.of("E2"), ids(works.getJSONObject(1).getJSONArray("equipmentList")));

        // One call updates O1, updates E2 by its id, and inserts the second equipment entry, which
        // has no id.
        assertEquals("0", code(call("saveMainInfo", "{'projectId':'P1','outputData':{'id':'O1','projectId':'P1','uId':'U1',"
                + "'unitId':'" + IRON + "','productionUnitId':'W1','materialCode':'M00226','output':130},"
                + "'equipmentList':[{'id':'E2','projectId':'P1','uId':'U1','unitId':'W3','processId':'" + STEEL
                + "','equipmentId':'E006','num':4},{'projectId':'P1','uId':'U1','unitId':'W1','processId':'" + IRON
                + "','equipmentId':'E005','num':1}]}")));
        assertEquals(130f, outputOf("id", "O1"));
        assertEquals(1, count("fiveflow_project_equipment where id = ? and num = 4", "E2"));
        // The entry without an id became a new equipment row on W1.
        assertEquals(1, count("fiveflow_project_equipment where unit_id = ?", "W1"));
    }

    @Test
    void modelLibraryReads() throws Exception {
        clear("fiveflow_model_system", "fiveflow_model_param", "fiveflow_model_detail");
        insert("fiveflow_model_system(id,name,type)", "MS1", "长流程模型", "0");
        insert("fiveflow_model_system(id,name,type)", "MS2", "短流程模型", "0");
        insert("fiveflow_model_param(m_id,name,s_type)", "MP1", "参数甲", "1");
        insert("fiveflow_model_param(m_id,name,s_type)", "MP2", "参数乙", "2");
        insert("fiveflow_model_detail(d_id,m_id,type)", "D1", "MP1", IRON);
        insert("fiveflow_model_detail(d_id,m_id,type)", "D2", "MP1", IRON);
        insert("fiveflow_model_detail(d_id,m_id,type)", "D3", "MP1", STEEL);
        insert("fiveflow_model_detail(d_id,m_id,type)", "D4", "MP2", "process-1-02");
        // The name filter matches part of a name: 长流程 finds 长流程模型 but not 短流程模型.
        assertEquals(List.of("MS1"), ids(call("getModelDataList", "{'query':{'where':{'name':'长流程'}}}").getJSONArray("data")));
        // An empty where clause returns both models.
        assertEquals(2, call("getModelDataList", "{'query':{'where':{}}}").getJSONArray("data").size());
        // sType '2' selects only MP2.
        JSONArray params = call("getParamDataList", "{'data':{'sType':'2'}}").getJSONArray("data");
        assertEquals(1, params.size());
        assertEquals("MP2", params.getJSONObject(0).getString("mId"));
        // MP1 has three detail rows, two of them on IRON, and the result holds one entry per
        // process: IRON first, then STEEL, with names from the process table.
        JSONArray processes = call("getProcessListByModelId", "{'query':{'modelId':'MP1'}}").getJSONArray("data");
        assertEquals(2, processes.size());
        assertEquals("炼铁", processes.getJSONObject(0).getString("processName"));
        assertEquals(STEEL, processes.getJSONObject(1).getString("processId"));
    }

    @Test
    void interfaceTables() throws Exception {
        clear("fiveflow_project_in", "fiveflow_project_demand", "fiveflow_material_type", "fiveflow_unit_info");
        // A bare table name again, so the values are id, code and name. The code is what
        // category_code matches.
        insert("fiveflow_material_type", "T1", "C0000100", "铁矿石");
        insert("fiveflow_unit_info(id,name)", "U1", "某钢厂");
        insert("fiveflow_project_in(id,project_id,category_code,unit_info_id,value,type)", "I1", "P1", "C0000100", "U1", 1, "0");
        // I2's category code has no material_type row, yet findAllInterfaceInOut still lists it.
        insert("fiveflow_project_in(id,project_id,category_code,unit_info_id,value,type)", "I2", "P1", "C0000223", "U1", 2, "0");
        insert("fiveflow_project_in(id,project_id,category_code,unit_info_id,value,type)", "I3", "P1", "C0000224", "U1", 3, "1");
        insert("fiveflow_project_in(id,project_id,category_code,unit_info_id,value,type)", "I4", "P2", "C0000100", "U1", 4, "0");
        // The query filters by project and type, which excludes I3 (type '1') and I4 (project P2).
        JSONArray rows = call("findAllInterfaceInOut", "{'query':{'projectId':'P1','type':'0'}}").getJSONArray("data");
        assertEquals(List.of("I1", "I2"), ids(rows));
        assertEquals("铁矿石", rows.getJSONObject(0).getString("categoryName"));
        // A save with an id updates that row. The next save has no id, so it inserts and brings P1
        // to four rows.
        call("saveInterfaceInOut", "{'data':{'id':'I1','projectId':'P1','categoryCode':'C0000100','unitInfoId':'U1','value':5.5,'type':'0'}}");
        call("saveInterfaceInOut", "{'data':{'projectId':'P1','categoryCode':'C0000112','value':3,'type':'1'}}");
        assertEquals(4, count("fiveflow_project_in where project_id = ?", "P1"));
        // The single-row read joins the unit name from fiveflow_unit_info.
        JSONObject one = call("findOneInterfaceInOut", "{'id':'I1'}").getJSONObject("data");
        assertEquals(5.5, one.getDoubleValue("value"));
        assertEquals("某钢厂", one.getString("unitInfoName"));

        // start_unit_code and end_unit_code hold process ids, which the demand list turns into
        // process names.
        insert("fiveflow_project_demand(id,project_id,matter_code,start_unit_code,end_unit_code,quantity,data_type)",
                "D1", "P1", "M00226", IRON, STEEL, 100, "1");
        insert("fiveflow_project_demand(id,project_id,matter_code,start_unit_code,end_unit_code,quantity,data_type)",
                "D2", "P1", "M00239", STEEL, "process-1-09", 90, "2");
        // D3 is in P2 and must not appear in P1's list.
        insert("fiveflow_project_demand(id,project_id,matter_code,quantity)", "D3", "P2", "M00226", 1);
        JSONArray demands = call("findAllInterfaceDemand", "{'query':{'projectId':'P1'}}").getJSONArray("data");
        assertEquals(List.of("D1", "D2"), ids(demands));
        assertEquals("炼铁", demands.getJSONObject(0).getString("startUnitName"));
        assertEquals("热轧", demands.getJSONObject(1).getString("endUnitName"));
        // D1 is updated to 120 by its id, and the next save, which has no id, inserts a row,
        // bringing P1 to three demands.
        call("saveInterfaceDemand", "{'data':{'id':'D1','projectId':'P1','matterCode':'M00226','quantity':120}}");
        call("saveInterfaceDemand", "{'data':{'projectId':'P1','matterCode':'M00228','quantity':7}}");
        assertEquals(120, jdbc.queryForObject("select quantity from fiveflow_project_demand where id = 'D1'", Double.class));
        assertEquals(3, count("fiveflow_project_demand where project_id = ?", "P1"));
    }

    @Test
    void demandFormulaIsEvaluatedPerProductionUnit() throws Exception {
        // Only these four tables are reset for this test.
        clear("fiveflow_project", "fiveflow_project_model_unit_info", "fiveflow_project_model_detail", "fiveflow_project_equipment_param");
        insert("fiveflow_project(id,name,unit_info_id,model_id,parmeter_id)", "P1", "项目一", "U1", "MS1", "MP1");
        output("O1", "P1", IRON, "W1", "M00226", 100);
        output("O2", "P1", IRON, "W2", "M00226", 200);
        // F1 is evaluated for each production unit as output × the 1.5 coefficient of M00010, plus
        // that work's T00000006 value. W1 gives 100 × 1.5 + 10 = 160, and W2 gives 200 × 1.5 + 20
        // = 320.
        insert("fiveflow_project_model_unit_info(id,project_id,p_id,matter_code,type,en_formula)", "F1", "P1", IRON, "M00300", "out",
                "{1/process-1-06/out/M00226}*{2/process-1-06/in/M00010}+{5/process-1-06/in/K01}");
        // 缺转换系数的公式不算; 返矿 {6/…} 取本生产单元的返矿行
        insert("fiveflow_project_model_unit_info(id,project_id,p_id,matter_code,type,en_formula)", "F2", "P1", IRON, "M00301", "out",
                "{1/process-1-06/out/M00226}+{2/process-1-06/in/M00099}");
        // F3 multiplies output by the same work's T00000007 value: 100 × 0.2 = 20 for W1 and 200 ×
        // 0.4 = 80 for W2.
        insert("fiveflow_project_model_unit_info(id,project_id,p_id,matter_code,type,en_formula)", "F3", "P1", IRON, "M00302", "out",
                "{1/process-1-06/out/M00226}*{6/process-1-06/in/K01}");
        // 引用的工序没有公式: 不算
        insert("fiveflow_project_model_unit_info(id,project_id,p_id,matter_code,type,en_formula)", "F4", "P1", IRON, "M00303", "out",
                "{1/process-1-06/out/M00226}+{1/process-1-09/in/M00228}");
        // X1 is the only conversion coefficient, and F1 uses it. F2 refers to M00099, which has no
        // coefficient, so F2 produces no result.
        insert("fiveflow_project_model_detail(d_id,project_id,type,name,inorout,conversion_coef)", "X1", "P1", IRON, "M00010", "in", "1.5");
        // Each parameter row is tied to one work, so each production unit's evaluation picks up
        // its own value.
        equipmentParam("Q1", "W1", "T00000006", "10");
        equipmentParam("Q2", "W2", "T00000006", "20");
        equipmentParam("Q3", "W1", "T00000007", "0.2");
        equipmentParam("Q4", "W2", "T00000007", "0.4");
        // The results are only printed, so standard output is swapped for a buffer. The finally
        // block restores it even when the request throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            // The endpoint itself answers with an empty body.
            assertEquals("", postText("/api/fiveflow/material/project/generData",
                    "{\"query\":{\"projectId\":\"P1\",\"processId\":\"process-1-06\",\"type\":\"out\"}}"));
        } finally {
            System.setOut(out);
        }
        String text = printed.toString(StandardCharsets.UTF_8);
        // Each result line begins with a ten-character prefix, which substring(10) drops, and the
        // values are compared sorted as strings, so 160.00 comes before 20.00. Four values mean F1
        // and F3 ran once per work, while F2 and F4 produced nothing. The full printed text serves
        // as the failure message.
        assertEquals(List.of("160.00", "20.00", "320.00", "80.00"),
                text.lines().filter(l -> l.startsWith("计算结果------")).map(l -> l.substring(10)).sorted().toList(), text);
    }

    @Test
    void projectModelDetailsAndEquipmentParams() throws Exception {
        clear("fiveflow_project_model_detail", "fiveflow_project_equipment_param");
        String cols = "fiveflow_project_model_detail(d_id,project_id,m_id,type,name,inorout,conversion_coef)";
        // X4 belongs to P2, so P1 has exactly two IRON details under MP1, X1 and X2.
        insert(cols, "X1", "P1", "MP1", IRON, "M00010", "in", "1.5");
        insert(cols, "X2", "P1", "MP1", IRON, "M00011", "out", "0.8");
        insert(cols, "X3", "P1", "MP1", STEEL, "M00012", "in", "1");
        insert(cols, "X4", "P2", "MP1", IRON, "M00010", "in", "9");
        // Page 2 of size 1 holds X2, and the total still counts both rows.
        JSONObject details = call("findByMid", "{'id':'MP1','gxType':'" + IRON + "','projectId':'P1','paging':{'currentPage':2,'pageSize':1}}");
        assertEquals(2, details.getJSONObject("paging").getIntValue("total"));
        assertEquals("X2", details.getJSONArray("data").getJSONObject(0).getString("dId"));
        // A save with an existing dId changes only the field it sends, so the name stays M00010.
        call("saveModelData", "{'data':{'dId':'X1','conversionCoef':'1.6'}}");
        // An unknown dId is inserted under that dId, with the given fields.
        call("saveModelData", "{'data':{'dId':'X9','projectId':'P1','mId':'MP1','type':'" + STEEL + "','name':'M00013','conversionCoef':'2'}}");
        assertEquals(1, count("fiveflow_project_model_detail where d_id = 'X1' and conversion_coef = '1.6' and name = ?", "M00010"));
        assertEquals(1, count("fiveflow_project_model_detail where d_id = 'X9' and m_id = 'MP1' and type = ?", STEEL));

        equipmentParam("Q1", "W1", "T00000006", "10");
        equipmentParam("Q2", "W2", "T00000006", "20");
        equipmentParam("Q3", "W1", "T00000004", "5");
        // T00000006 matches Q1 and Q2 but not Q3, and the first page of size 1 holds Q1.
        JSONObject params = call("queryEquipmentParamAll", "{'projectId':'P1','tCode':'T00000006','paging':{'currentPage':1,'pageSize':1}}");
        assertEquals(2, params.getJSONObject("paging").getIntValue("total"));
        JSONObject q1 = params.getJSONArray("data").getJSONObject(0);
        // unitName is the name of Q1's steel work, W1.
        assertEquals("1#高炉", q1.getString("unitName"));
        assertEquals("K01", q1.getString("code"));
        // The update changes only col1, so unit_id W1 is kept, as the later count confirms.
        call("saveEquipmentParam", "{'data':{'id':'Q1','col1':'11'}}");
        call("saveEquipmentParam", "{'data':{'id':'Q9','projectId':'P1','unitId':'W2','tCode':'T00000004','col1':'7'}}");
        assertEquals(1, count("fiveflow_project_equipment_param where id = 'Q1' and col1 = '11' and unit_id = ?", "W1"));
        assertEquals(1, count("fiveflow_project_equipment_param where id = 'Q9' and t_code = 'T00000004' and col1 = ?", "7"));
    }

    @Test
    void projectUnitInfoIsSavedAsModel() throws Exception {
        clear("fiveflow_project", "fiveflow_project_model_unit_info", "fiveflow_model_system", "fiveflow_model_system_info",
                "fiveflow_model_unit_info");
        insert("fiveflow_project(id,name,model_id)", "P1", "项目一", "MS1");
        String cols = "fiveflow_project_model_unit_info(id,project_id,p_id,matter_code,type,en_formula)";
        // F1 and F2 are 'in' rows and F3 is an 'out' row. F4 belongs to P2.
        insert(cols, "F1", "P1", IRON, "M00226", "in", "{a}");
        insert(cols, "F2", "P1", IRON, "M00227", "in", "{b}");
        insert(cols, "F3", "P1", IRON, "M00300", "out", "{c}");
        insert(cols, "F4", "P2", IRON, "M00226", "in", "{d}");
        // P1's rows are split by type into inList and outList.
        JSONObject lists = call("findAllModelUnitIfo", "{'query':{'projectId':'P1'}}").getJSONObject("data");
        assertEquals(List.of("F1", "F2"), ids(lists.getJSONArray("inList")));
        assertEquals("M00300", lists.getJSONArray("outList").getJSONObject(0).getString("matterCode"));
        // Only en_formula changes, and matter_code stays M00300.
        call("saveModelUnitInfo", "{'data':{'id':'F3','enFormula':'{e}'}}");
        assertEquals(1, count("fiveflow_project_model_unit_info where id = 'F3' and matter_code = 'M00300' and en_formula = ?", "{e}"));

        // These rows are stored under P1: a model, its system info and its unit info. The asserts
        // below show that saveModel replaces them.
        insert("fiveflow_model_system(id,name)", "P1", "旧副本");
        insert("fiveflow_model_system_info(id,s_id,start_unit)", "OLD", "P1", "process-1-02");
        insert("fiveflow_model_unit_info(id,u_id)", "OLDU", "P1");
        // S1 and S2 are the system info of MS1, which is P1's model, and saveModel copies them.
        insert("fiveflow_model_system_info(id,s_id,start_unit,end_unit,m_code)", "S1", "MS1", IRON, STEEL, "M00226");
        insert("fiveflow_model_system_info(id,s_id,start_unit,end_unit,m_code)", "S2", "MS1", STEEL, "process-1-09", "M00239");
        call("saveModel", "{'projectId':'P1'}");
        // The saved model takes the project id P1 as its id and the project name as its name, with
        // type '1', rmk set to the project id, and created_by 'guest'.
        assertEquals(1, count("fiveflow_model_system where id = 'P1' and name = '项目一' and type = '1' and rmk = 'P1' and created_by = ?", "guest"));
        // Exactly the two copied links sit under P1, so the leftover OLD row is gone.
        assertEquals(List.of(IRON + ">M00226", STEEL + ">M00239"), jdbc.queryForList(
                "select concat(start_unit, '>', m_code) from fiveflow_model_system_info where s_id = 'P1' order by start_unit", String.class));
        // The source model keeps its own two rows.
        assertEquals(2, count("fiveflow_model_system_info where s_id = ?", "MS1"));
        // Unit info is copied from P1's F1 to F3, while F4 from P2 is left out.
        assertEquals(List.of("M00226", "M00227", "M00300"), jdbc.queryForList(
                "select matter_code from fiveflow_model_unit_info where u_id = 'P1' and p_id = '" + IRON + "' order by matter_code", String.class));
        // OLDU, the old unit info under P1, has been removed.
        assertEquals(0, count("fiveflow_model_unit_info where id = ?", "OLDU"));
    }

    @Test
    void flowDiagramAndMaterialFlows() throws Exception {
        clear("fiveflow_material_inout");
        String cols = "fiveflow_material_inout(id,project_id,name,source_unit,need_unit,need_amount)";
        insert(cols, "F1", "P1", "M00226", IRON, STEEL, 100);
        insert(cols, "F2", "P1", "M00239", STEEL, "process-1-09", 90);
        // F3 is in P2, so it stays out of P1's diagram.
        insert(cols, "F3", "P2", "M00226", "process-1-02", IRON, 5);
        JSONObject diagram = call("findAllFlowDiagramData", "{'query':{'projectId':'P1'}}");
        JSONArray nodes = diagram.getJSONArray("nodeList");
        // The nodes are the processes touched by P1's flows, each named from the process table.
        assertEquals(List.of(IRON, STEEL, "process-1-09"), ids(nodes));
        assertEquals("热轧", nodes.getJSONObject(2).getString("name"));
        assertEquals(List.of("F1", "F2"), ids(diagram.getJSONArray("dataList")));
        call("saveMaterialInoutData", "{'data':{'id':'F1','projectId':'P1','name':'M00226','sourceUnit':'" + IRON
                + "','needUnit':'" + STEEL + "','needAmount':120}}");
        // This row has no id, so it is inserted, and the save fills in created_date.
        call("saveMaterialInoutData", "{'data':{'projectId':'P1','name':'M00228','flowType':'1','sourceUnit':'process-1-09','needAmount':50}}");
        assertEquals(1, count("fiveflow_material_inout where id = 'F1' and need_amount = ?", 120));
        assertEquals(1, count("fiveflow_material_inout where name = 'M00228' and created_date is not null and project_id = ?", "P1"));
    }

    /**
     * Every apostrophe becomes a double quote, so the request bodies can be written with single
     * quotes but cannot contain a literal apostrophe.
     */
    private JSONObject call(String path, String body) throws Exception {
        return postJson("/api/fiveflow/material/project/" + path, body.replace('\'', '"'));
    }

    /**
     * '0' marks success and '-1' a rejected save in the replies checked above.
     */
    private static String code(JSONObject reply) {
        return reply.getJSONObject("message").getString("returnCode");
    }

    /**
     * Rows without an id, such as process entries and flow-diagram nodes, are identified by
     * processId instead.
     */
    private static List<String> ids(JSONArray rows) {
        return rows.stream().map(r -> ((JSONObject) r).getString(((JSONObject) r).containsKey("id") ? "id" : "processId")).toList();
    }

    /**
     * Deletes every row of each table in the order given.
     */
    private void clear(String... tables) {
        for (String table : tables) {
            jdbc.execute("delete from " + table);
        }
    }

    private void insert(String into, Object... values) {
        // One placeholder per value. into is either a bare table name, in which case the values
        // follow the table's column order, or a table name with a column list.
        jdbc.update("insert into " + into + " values (" + String.join(",", Collections.nCopies(values.length, "?")) + ")", values);
    }

    private void steelWork(String id, String name, String unit) {
        // The last digit of created_date is the id's second character, so W1 to W5 get rising
        // timestamps and creation order follows the id number. This holds only for ids with a
        // single digit.
        insert("fiveflow_steel_work(id,u_id,name,unit,created_date)", id, "U1", name, unit, "2024-01-01 00:00:0" + id.charAt(1));
    }

    private void output(String id, String project, String unit, String work, String material, float amount) {
        // Every output is tied to unit info U1.
        insert("fiveflow_project_output(id,project_id,u_id,unit_id,production_unit_id,material_code,output)",
                id, project, "U1", unit, work, material, amount);
    }

    private void equipment(String id, String work, String process, String equipment, int num) {
        // Equipment rows are always written to project P1 and unit info U1.
        insert("fiveflow_project_equipment(id,project_id,u_id,unit_id,process_id,equipment_id,num)", id, "P1", "U1", work, process, equipment, num);
    }

    private void equipmentParam(String id, String work, String tCode, String value) {
        // Parameters always go to project P1 with p_code IRON and code K01, which is why
        // queryEquipmentParamAll reports K01.
        insert("fiveflow_project_equipment_param(id,project_id,unit_id,t_code,p_code,code,col1)", id, "P1", work, tCode, IRON, "K01", value);
    }

    private float outputOf(String column, String value) {
        // queryForObject expects exactly one matching row.
        return jdbc.queryForObject("select output from fiveflow_project_output where " + column + " = ?", Float.class, value);
    }

    private int count(String fromWhere, Object arg) {
        // fromWhere must contain exactly one ? for the single bind argument.
        return jdbc.queryForObject("select count(*) from " + fromWhere, Integer.class, arg);
    }
}
