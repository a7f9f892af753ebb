/*
 * Checks the heat-balance formulas of EnergyCalculateRuleService on one project, H1, with rows for
 * blast furnace, converter, caster and hot-rolling units. Each heat is the quantity times
 * parameter_one, plus quantity times parameter_two where that column is set. Recovered slag heat
 * is further scaled by the percentage column. The expected values are traced from the inserted
 * rows.
 */
package com.norlevio.cisdi.program.fiveflow;

import static com.norlevio.cisdi.program.fiveflow.EnergyDetailServiceTest.values;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.norlevio.cisdi.fiveflow.services.EnergyCalculateRuleService;
import com.norlevio.cisdi.program.ProgramTestBase;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** AS4 热平衡: 热项 = 量 × 单位热 (parameter_one 物理热 / 反应热, parameter_two 凝固热 / 化学热), 按 item_class 区分 */
class EnergyCalculateRuleServiceTest extends ProgramTestBase {
    @Autowired
    EnergyCalculateRuleService service;

    @BeforeEach
    void rows() {
        // The table is emptied first so that the sums below see only these eleven rows.
        jdbc.execute("delete from fiveflow_iron_energy");
        jdbc.update("insert into fiveflow_iron_energy (id, project_id, flow_type, direction, process_name, process_unit, item_class,"
                + " item_name, item_value, parameter_one, parameter_two, percentage) values"
                + " ('h1','H1','2','in','炼铁','1#高炉','反应热','C燃烧',10,30,null,null),"
                + " ('h2','H1','2','in','炼铁','1#高炉','反应热','FeO还原',5,-4,null,null),"
                + " ('h3','H1','2','out','炼铁','1#高炉','铁水','铁水',100,1.2,0.27,null),"
                + " ('h4','H1','2','out','炼铁','1#高炉','下游工序反应热','铁水',100,0.5,null,null),"
                + " ('h5','H1','2','out','炼铁','1#高炉','铁渣','高炉渣',30,1.8,null,50),"
                + " ('h6','H1','2','in','炼铁','1#高炉','外来能源','焦炭',40,0.1,28,null),"
                + " ('s1','H1','2','in','炼钢','1#转炉','铁水','铁水',90,1.1,0.27,null),"
                + " ('s2','H1','2','out','炼钢','1#转炉','钢渣','转炉渣',10,2,null,40),"
                + " ('s3','H1','2','out','炼钢','1#转炉','钢水','钢水',100,1.4,0.25,null),"
                + " ('c1','H1','2','out','连铸','1#连铸机','连铸坯','方坯',95,0.8,null,null),"
                + " ('r1','H1','2','in','热轧','1#热轧','连铸坯','方坯',95,0.3,null,null)");
    }

    @Test
    void blastFurnaceHeats() {
        // Each reaction-heat row gives quantity × parameter_one: 10 × 30 = 300 and 5 × −4 = −20,
        // and the sign is kept.
        assertEquals(List.of(300.0, -20.0), values(service.energyIronReactionTeat("H1", "炼铁", "1#高炉"), "heat"));
        // 铁水物理热 120 + 凝固热 27 + 下游工序反应热 50 + 铁渣 54
        assertEquals(251, service.energyIronOutputMoltenIron("H1", "炼铁", "1#高炉"), 1e-9);
        // Only the coke row's physical heat counts here: 40 × 0.1 = 4. Its parameter_two of 28
        // goes to the chemical heat below.
        assertEquals(4, service.externalPhysicalHeating("H1", "炼铁", "1#高炉"), 1e-9);
        // 焦炭化学热 40 × 28 - 下游工序反应热 50
        assertEquals(1070, service.externalChemistryHeating("H1", "炼铁", "1#高炉"), 1e-9);
        // Slag heat 30 × 1.8 = 54 is scaled by percentage 50, giving 54 × 50 / 100 = 27.
        assertEquals(27, service.blastFurnaceSlagHeatRecoveryIron("H1", "炼铁", "1#高炉"), 1e-9);
    }

    @Test
    void steelmakingCastingAndRollingHeats() {
        // 铁水物理热 99 + 凝固热 24.3 + 钢渣 20, 本单元无下游工序反应热
        assertEquals(143.3, service.energySteelInputMoltenIron("H1", "炼钢", "1#转炉"), 1e-9);
        // (钢水物理热 140 + 凝固热 25) / 100 t, 不是凝固热 25
        assertEquals(1.65, service.steelUnitHeat("H1", "炼钢", "1#转炉"), 1e-9);
        // Converter slag heat is 10 × 2 = 20, and at 40 percent that gives 8.
        assertEquals(8, service.steelSlagHeatRecovery("H1", "炼钢", "1#转炉"), 1e-9);
        // Only parameter_one is applied, because these billet rows leave parameter_two null: 95 ×
        // 0.8 = 76 out of the caster and 95 × 0.3 = 28.5 into hot rolling.
        assertEquals(76, service.OutputContinuousCastingBillet("H1", "连铸", "1#连铸机"), 1e-9);
        assertEquals(28.5, service.InputHotRolledBillet("H1", "热轧", "1#热轧"), 1e-9);
    }
}
