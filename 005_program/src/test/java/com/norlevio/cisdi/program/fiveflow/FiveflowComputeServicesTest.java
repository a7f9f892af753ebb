/*
 * Checks three services: iron project computation results, intermediate material quantities with
 * their totals, and generation of interface and demand data. OutputCaptureExtension captures
 * standard output, because generateInterfaceInOutData reports missing data only by printing.
 * generateTest reads material rows under a fixed project id, so temp inserts its fixture rows
 * there. It then pairs source and target units into demand rows.
 */
package com.norlevio.cisdi.program.fiveflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norlevio.cisdi.fiveflow.models.FiveflowIronProjectComput;
import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialTemp;
import com.norlevio.cisdi.fiveflow.services.FiveflowGenerateDataService;
import com.norlevio.cisdi.fiveflow.services.FiveflowIronProjectComputService;
import com.norlevio.cisdi.fiveflow.services.FiveflowMaterialTempService;
import com.norlevio.cisdi.program.ProgramTestBase;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

/** 铁素计算结果、物质量中间结果与接口数据生成 */
@ExtendWith(OutputCaptureExtension.class)
class FiveflowComputeServicesTest extends ProgramTestBase {
    /** generateTest 写死的项目 */
    private static final String TEST_PROJECT = "0b28f696-0487-42bc-8c47-871a184fd39d";

    @Autowired
    private FiveflowIronProjectComputService ironProjectComputService;

    @Autowired
    private FiveflowMaterialTempService materialTempService;

    @Autowired
    private FiveflowGenerateDataService generateDataService;

    /**
     * Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException, and a
     * non-String key throws ClassCastException.
     */
    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * Every row inserted here belongs to TEST_PROJECT, the only project generateTest reads.
     */
    private void temp(String id, String processId, String unitId, String type, String mCode, String number) {
        jdbc.update("insert into fiveflow_material_temp (id, project_id, process_id, unit_id, type, m_code, number) values (?,?,?,?,?,?,?)",
                id, TEST_PROJECT, processId, unitId, type, mCode, new BigDecimal(number));
    }

    @Test
    void ironProjectComputInsertUpdateAndSelect() {
        jdbc.execute("delete from fiveflow_iron_project_comput");
        FiveflowIronProjectComput primary = new FiveflowIronProjectComput();
        primary.setProjectId("IC1");
        primary.setType("1");
        primary.setOutbuyPrimary(new BigDecimal("100"));
        primary.setCompositeUse(new BigDecimal("0.9"));
        // insert returns the affected row count. primary gets no id, so the one used later comes
        // from the stored row.
        assertEquals(1, ironProjectComputService.insert(primary).intValue());
        FiveflowIronProjectComput recycling = new FiveflowIronProjectComput();
        recycling.setId("c2");
        recycling.setProjectId("IC1");
        recycling.setType("2");
        recycling.setOutbuyRecycling(new BigDecimal("40"));
        ironProjectComputService.insert(recycling);

        List<FiveflowIronProjectComput> rows = ironProjectComputService.selectNumber("IC1");
        FiveflowIronProjectComput change = new FiveflowIronProjectComput();
        change.setId(rows.get(0).getId());
        change.setLossFeValue(new BigDecimal("3.5"));
        // The change object carries only an id and the loss value, and the next listing shows the
        // other columns of that row unchanged.
        assertEquals(1, ironProjectComputService.update(change).intValue());

        rows = ironProjectComputService.selectNumber("IC1");
        // Rows come back in type order, 1 before 2. The recycling row shows nulls because only its
        // outbuyRecycling field was set.
        assertEquals(Arrays.asList("1/100.000000/0.900000/3.500000", "2/null/null/null"), rows.stream()
                .map(r -> r.getType() + "/" + r.getOutbuyPrimary() + "/" + r.getCompositeUse() + "/" + r.getLossFeValue()).collect(Collectors.toList()));
        assertEquals("c2", rows.get(1).getId());
        // An unknown project gives an empty list.
        assertEquals(0, ironProjectComputService.selectNumber("IC9").size());
    }

    @Test
    void materialTempSaveTotalAndList() {
        jdbc.execute("delete from fiveflow_material_temp");
        FiveflowMaterialTemp first = new FiveflowMaterialTemp();
        first.setProjectId("MT1");
        first.setProcessId("P1");
        first.setUnitId("W2");
        first.setType("out");
        first.setmCode("M1");
        first.setNumber(new BigDecimal("10.25"));
        materialTempService.save(first);
        first.setNumber(new BigDecimal("12.25"));
        // The second save replaces 10.25 with 12.25 on the same row.
        materialTempService.save(first);
        FiveflowMaterialTemp second = new FiveflowMaterialTemp();
        second.setProjectId("MT1");
        second.setProcessId("P1");
        second.setUnitId("W1");
        second.setType("out");
        second.setmCode("M1");
        second.setNumber(new BigDecimal("7.5"));
        materialTempService.save(second);
        // These rows differ from the query in type (x1 is 'in') or material (x2 is M2), so neither
        // enters the total.
        jdbc.update("insert into fiveflow_material_temp (id, project_id, process_id, unit_id, type, m_code, number) values "
                + "('x1','MT1','P1','W3','in','M1',99), ('x2','MT1','P1','W3','out','M2',99)");

        Map<String, Object> query = map("projectId", "MT1", "processId", "P1", "matterCode", "M1", "type", "out");
        // getTotal returns a float sum of the matching rows: 12.25 + 7.5 = 19.75.
        assertEquals(19.75f, materialTempService.getTotal(query));
        // With no matching rows the total is 0 rather than null.
        assertEquals(0f, materialTempService.getTotal(map("projectId", "MT1", "processId", "P9", "matterCode", "M1", "type", "out")));
        // Result maps are keyed by column name and come back in unit_id order.
        assertEquals(Arrays.asList("W1/7.500000", "W2/12.250000"), materialTempService.findAllList(query).stream()
                .map(r -> r.get("unit_id") + "/" + r.get("number")).collect(Collectors.toList()));
    }

    @Test
    void generateInterfaceInOutDataFindsTheProjectsProductionUnits(CapturedOutput output) {
        jdbc.execute("delete from fiveflow_project");
        jdbc.execute("delete from fiveflow_process");
        jdbc.execute("delete from fiveflow_steel_work");
        // G1 and G3 have a steel-works id, and G2 has none.
        jdbc.update("insert into fiveflow_project (id, unit_info_id) values ('G1','UI1'), ('G2',null), ('G3','UI3')");
        jdbc.update("insert into fiveflow_process (id, name, type) values ('as5-p1','烧结','T5'), ('as5-p2','炼铁','T5'), ('as5-p3','炼钢','T6')");
        jdbc.update("insert into fiveflow_steel_work (id, u_id, unit, name) values ('w1','UI1','as5-p2','炼铁1'), ('w2','UI3','as5-p3','炼钢1')");

        // w1 belongs to UI1 and sits under as5-p2, a T5 process, so both lookups succeed and
        // neither message is printed.
        generateDataService.generateInterfaceInOutData(map("projectId", "G1", "type", "T5"));
        assertFalse(output.getOut().contains("没有查找到对应的生产单元"));
        assertFalse(output.getOut().contains("工序数据为空"));
        // G3's only unit is under as5-p3, which is type T6, so no production unit is found for T5.
        // Captured output accumulates across calls, which is why the assertFalse checks must come
        // before this call.
        generateDataService.generateInterfaceInOutData(map("projectId", "G3", "type", "T5"));
        assertTrue(output.getOut().contains("没有查找到对应的生产单元"));
        // No process has type T9, so the process-data message is printed.
        generateDataService.generateInterfaceInOutData(map("projectId", "G1", "type", "T9"));
        assertTrue(output.getOut().contains("工序数据为空"));
        // G2 has a null unit_info_id, and the message names the project.
        generateDataService.generateInterfaceInOutData(map("projectId", "G2", "type", "T5"));
        assertTrue(output.getOut().contains("项目编号为G2钢厂编号为空"));
    }

    @Test
    void generateTestPairsSourceAndTargetUnitsIntoDemandRows() {
        jdbc.execute("delete from dic_interface_process_matter");
        jdbc.execute("delete from fiveflow_material_temp");
        jdbc.execute("delete from fiveflow_project_demand");
        jdbc.update("insert into dic_interface_process_matter (type, dataTypeCode, startUnit, endUnit, matterCode) values "
                + "('demand','D1','PA','PB','M1'), ('demand','D2','PA','PC','M2'), ('demand','D3','PB','PC','M3'), ('demand','D4','PA','PD','M4')");
        // D1: 两源两目, 按位置一一对应; D2: 一源两目, 系数为目标量/剩余总量 (40/100, 60/60); D3: 源无产出, 跳过; D4: 两源一目
        temp("a1", "PA", "S1", "out", "M1", "50");
        temp("a2", "PA", "S2", "out", "M1", "50");
        temp("b1", "PB", "T1", "in", "M1", "30");
        temp("b2", "PB", "T2", "in", "M1", "70");
        temp("a3", "PA", "S1", "out", "M2", "100");
        temp("c1", "PC", "T3", "in", "M2", "40");
        temp("c2", "PC", "T4", "in", "M2", "60");
        // M3's only source output is 0, so D3 produces no rows.
        temp("b3", "PB", "T1", "out", "M3", "0");
        temp("c3", "PC", "T3", "in", "M3", "50");
        temp("a4", "PA", "S1", "out", "M4", "30");
        temp("a5", "PA", "S2", "out", "M4", "50");
        temp("d1", "PD", "T5", "in", "M4", "80");

        // Trace of D2: source S1 has 100 out. T3 takes 40, giving proportion 40 / 100 = 0.4 and
        // leaving 60, then T4 takes 60 / 60 = 1.
        generateDataService.generateTest(new HashMap<>());
        // For D4, each of the two sources is paired with the single target and gets its full 80
        // with proportion 1.
        assertEquals(Arrays.asList("D1/M1/S1/T1/30/1", "D1/M1/S2/T2/70/1", "D2/M2/S1/T3/40/0.4", "D2/M2/S1/T4/60/1",
                "D4/M4/S1/T5/80/1", "D4/M4/S2/T5/80/1"),
                jdbc.queryForList("select concat_ws('/', data_type, matter_code, start_unit_code, end_unit_code, quantity, proportion) from fiveflow_project_demand"
                        + " where project_id = ? order by data_type, end_unit_code, start_unit_code", String.class, TEST_PROJECT));
        // A count over the whole table confirms that generateTest wrote only these six rows.
        assertEquals(6, jdbc.queryForObject("select count(*) from fiveflow_project_demand", Integer.class));
    }
}
