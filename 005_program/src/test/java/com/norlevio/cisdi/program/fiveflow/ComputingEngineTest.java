/*
 * Exercises the formula computing engine. The engine takes a context holding global values, start
 * nodes and the full node list, and evaluates each node's JEXL output formulas. Tokens in braces
 * name node inputs and outputs or global parameters. The tests cover the error codes for a missing
 * context, start list or node list; failing formulas with and without the ignore flag;
 * placeholders filled from globals; and a three-unit model. In that model, nodes and globals are
 * built from seeded model tables by FiveFlowCommonParamService and then run with values passing
 * from one unit to the next.
 */
package com.norlevio.cisdi.program.fiveflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.norlevio.cisdi.fiveflow.computing.ComputingContext;
import com.norlevio.cisdi.fiveflow.computing.ComputingEngine;
import com.norlevio.cisdi.fiveflow.computing.ComputingFormula;
import com.norlevio.cisdi.fiveflow.computing.ComputingNode;
import com.norlevio.cisdi.fiveflow.computing.ComputingUtil;
import com.norlevio.cisdi.fiveflow.computing.runtime.GeneralComputingNode;
import com.norlevio.cisdi.fiveflow.services.FiveFlowCommonParamService;
import com.norlevio.cisdi.program.ProgramTestBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.jexl3.JexlException;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ComputingEngineTest extends ProgramTestBase {
    @Autowired
    private FiveFlowCommonParamService commonParamService;

    /**
     * Puts the globals, start nodes and node list under the keys "globals", "starts" and "nodes".
     */
    private static ComputingContext context(Map<String, String> globals, List<ComputingNode> starts, List<ComputingNode> nodes) {
        ComputingContext context = new ComputingContext();
        context.set("globals", globals);
        context.set("starts", starts);
        context.set("nodes", nodes);
        return context;
    }

    /**
     * Returns the output value of the first formula with the given output name, or null if the
     * node has none.
     */
    private static String formulaValue(ComputingNode node, String outputName) {
        for (ComputingFormula formula : node.getFormulas()) {
            if (formula.getOutputName().equals(outputName)) {
                return formula.getOutputValue();
            }
        }
        return null;
    }

    @Test
    void missingPartsAndFormulaErrors() {
        // Each missing part has its own code: a null context gives 100001, no "starts" gives
        // 100002, and no "nodes" gives 100003.
        assertEquals(100001, ComputingEngine.run(null));
        ComputingContext noStarts = new ComputingContext();
        noStarts.set("nodes", new ArrayList<ComputingNode>());
        assertEquals(100002, ComputingEngine.run(noStarts));
        ComputingContext noNodes = new ComputingContext();
        noNodes.set("starts", new ArrayList<ComputingNode>());
        assertEquals(100003, ComputingEngine.run(noNodes));

        // A token no input fills is a JEXL error, thrown unless the context says to ignore it
        GeneralComputingNode node = new GeneralComputingNode();
        node.setName("A");
        node.addOutput("{1/A/out/x}", "{1/A/in/unknown}*2");
        List<ComputingNode> nodes = Arrays.asList(node);
        assertThrows(JexlException.class, () -> ComputingEngine.run(context(new HashMap<>(), nodes, nodes)));
        // The ignoring run uses a new node carrying the same unresolvable formula.
        GeneralComputingNode again = new GeneralComputingNode();
        again.setName("A");
        again.addOutput("{1/A/out/x}", "{1/A/in/unknown}*2");
        ComputingContext ignoring = context(new HashMap<>(), Arrays.asList(again), Arrays.asList(again));
        ignoring.set("ignoreFormulaException", Boolean.TRUE);
        // With the flag set, the run returns 0 and the failed output holds "0".
        assertEquals(0, ComputingEngine.run(ignoring));
        assertEquals("0", again.getOutputs().get("{1/A/out/x}"));
    }

    @Test
    void placeholderInputTakesTheRuntimeValue() {
        // 输入占位 "0" 由全局参数填上
        GeneralComputingNode node = new GeneralComputingNode();
        node.setName("B");
        // The input's own value "0" is only a placeholder; the global of the same token supplies
        // 5.
        node.addInput("{1/B/in/x}", "0");
        node.addOutput("{1/B/out/y}", "{1/B/in/x}*2");
        Map<String, String> globals = new HashMap<>();
        globals.put("{1/B/in/x}", "5");
        assertEquals(0, ComputingEngine.run(context(globals, Arrays.asList(node), Arrays.asList(node))));
        // 5 × 2 = 10, and outputs are written with eight decimal places.
        assertEquals("10.00000000", node.getOutputs().get("{1/B/out/y}"));
    }

    @Test
    void modelWithThreeUnitsRunsThroughTheEngine() {
        jdbc.update("delete from fiveflow_process where id in ('process-1-02','process-1-03','process-1-04')");
        // Process ids map to the unit names used inside the formula tokens: 焦化, 炼铁 and 外销.
        jdbc.update("insert into fiveflow_process (id, name) values ('process-1-02','焦化'), ('process-1-03','炼铁'), ('process-1-04','外销')");
        jdbc.update("delete from dic_energy_other_detail where cCode = 'CE'");
        jdbc.update("insert into dic_energy_other_detail values ('CE','测试','CE01','煤','t'), ('CE','测试','CE02','焦炭','t'), ('CE','测试','CE03','铁水','t')");
        jdbc.update("delete from fiveflow_project where id = 'ceP'");
        // The project links the model rows (ceM) and the parameter rows (ceParam) seeded below.
        jdbc.update("insert into fiveflow_project (id, model_id, parmeter_id) values ('ceP','ceM','ceParam')");
        jdbc.update("delete from fiveflow_project_output where project_id = 'ceP'");
        // two production units of coke: 40 + 35 = 75
        jdbc.update("insert into fiveflow_project_output (id, project_id, unit_id, production_unit_id, material_code, output) values "
                + "('ceO1','ceP','process-1-02','w1','CE02',40), ('ceO2','ceP','process-1-02','w2','CE02',35)");
        jdbc.update("delete from fiveflow_model_system_info where s_id = 'ceM'");
        // Flows 焦化 to 炼铁 (material CE02) and 炼铁 to 外销 (CE03); these set each node's next nodes.
        jdbc.update("insert into fiveflow_model_system_info (id, s_id, start_unit, end_unit, m_code) values "
                + "('ceS1','ceM','process-1-02','process-1-03','CE02'), ('ceS2','ceM','process-1-03','process-1-04','CE03')");
        jdbc.update("delete from fiveflow_model_unit_info where u_id = 'ceM'");
        // Each unit's material formulas: 焦化 derives coal input from its coke output and the coal
        // coefficient; 炼铁 derives hot metal from coke input times the coke ratio.
        jdbc.update("insert into fiveflow_model_unit_info (id, u_id, p_id, matter_code, type, ch_formula) values "
                + "('ceU1','ceM','process-1-02','CE01','in','{1/焦化/out/焦炭物质量}/{2/焦化/in/煤转换系数}'), "
                + "('ceU2','ceM','process-1-02','CE02','out','{1/焦化/out/焦炭物质量}'), "
                + "('ceU3','ceM','process-1-03','CE02','in','{1/炼铁/in/焦炭物质量}'), "
                + "('ceU4','ceM','process-1-03','CE03','out','{1/炼铁/in/焦炭物质量}*{4/炼铁/in/焦炭配比}')");
        jdbc.update("delete from fiveflow_model_detail where m_id = 'ceParam'");
        // Conversion coefficient 0.75 for coal entering 焦化; it is asserted to appear as global
        // {2/焦化/in/煤转换系数}.
        jdbc.update("insert into fiveflow_model_detail (d_id, m_id, type, name, inorout, conversion_coef) values ('ceD1','ceParam','process-1-02','CE01','in','0.75')");
        jdbc.update("delete from fiveflow_equipment_param where m_id = 'ceParam'");
        // The col1 value 2 of this T00000004 row for 炼铁/CE02 is asserted to appear as global
        // {4/炼铁/in/焦炭配比}.
        jdbc.update("insert into fiveflow_equipment_param (id, m_id, t_code, p_code, code, col1) values ('ceE1','ceParam','T00000004','process-1-03','CE02','2')");

        Map<String, Object> query = new HashMap<>();
        query.put("uid", "ceM");
        query.put("projectId", "ceP");
        // spliceConversion builds the nodes from the model rows, and spliceGloablParam builds the
        // global values from output, coefficient and equipment rows.
        List<ComputingNode> nodes = commonParamService.spliceConversion(query);
        Map<String, String> globals = commonParamService.spliceGloablParam(query);
        // The two coke outputs of 焦化 are summed: 40 + 35 = 75.
        assertEquals("75.0", globals.get("{1/焦化/out/焦炭物质量}"));
        assertEquals("0.75", globals.get("{2/焦化/in/煤转换系数}"));
        assertEquals("2", globals.get("{4/炼铁/in/焦炭配比}"));

        ComputingNode coking = ComputingUtil.getNodesByNames(nodes, "焦化").get(0);
        ComputingNode iron = ComputingUtil.getNodesByNames(nodes, "炼铁").get(0);
        assertEquals(Arrays.asList(iron), coking.getNextNodes());
        // Only 焦化 is a start node; 炼铁 is reached through its next-node link.
        assertEquals(0, ComputingEngine.run(context(globals, Arrays.asList(coking), nodes)));
        // coal = 75 / 0.75 = 100; coke 75 passes to 炼铁; iron = 75 * 2 = 150
        assertEquals("100.00000000", formulaValue(coking, "{1/焦化/in/煤物质量}"));
        assertEquals("75.00000000", iron.getInputs().get("{1/炼铁/in/焦炭物质量}"));
        assertEquals("150.00000000", iron.getOutputs().get("{1/炼铁/out/铁水物质量}"));
    }
}
