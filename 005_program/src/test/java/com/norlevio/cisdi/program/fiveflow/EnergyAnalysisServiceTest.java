/*
 * Checks that EnergyAnalysisService compares two energy-flow projects side by side, on the rows
 * loaded by EnergyDetailServiceTest.energyRows before each test. Each expected list holds P1's
 * entries first and P2's after them, so a figure's position tells which project it belongs to. The
 * cases cover cost per ton (divided by capacity), cost per product (divided by unit output),
 * standard-value ratios and plant-wide totals.
 */
package com.norlevio.cisdi.program.fiveflow;

import static com.norlevio.cisdi.program.fiveflow.EnergyDetailServiceTest.values;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.norlevio.cisdi.fiveflow.services.EnergyAnalysisService;
import com.norlevio.cisdi.program.ProgramTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** AS3 两个能源流项目对比, 数据见 EnergyDetailServiceTest.energyRows (P1 与 P2 的炼铁工序, 1#高炉 与 2#高炉) */
class EnergyAnalysisServiceTest extends ProgramTestBase {
    @Autowired
    EnergyAnalysisService service;

    @BeforeEach
    void rows() {
        EnergyDetailServiceTest.energyRows(jdbc);
    }

    @Test
    void comparesTwoProjectsByProcessOrUnitPerTonOrPerProduct() {
        // 炼铁 输入: P1 焦炭 20/1000, 电 50/1000; P2 焦炭 10/500, 电 20/800 (折标 / 成本; P2 电价 20 为导入的能源价格)
        List in = service.processInEnergyCost("P1", "P2", "炼铁", "炼铁", "gx");
        assertEquals(List.of(20.0, 50.0, 10.0, 20.0), values(in, "value"));
        assertEquals(List.of(1000.0, 1000.0, 500.0, 800.0), values(in, "cost"));
        // The first P2 entry sits at index 2 because P1 contributes two input rows (coke and
        // electricity) ahead of it.
        assertEquals("P2", ((Map) in.get(2)).get("projectId"));
        // 每吨: 产能 100 与 50; 每产品: 产量 40 与 10
        assertEquals(List.of(10.0, 10.0, 10.0, 16.0),
                values(service.processInPutEnergyCostComparison("energy_ton", "P1", "P2", "炼铁", "炼铁", "gx"), "value"));
        // The product switch divides each cost by the unit output, for example 1000 / 40 = 25 and
        // 800 / 10 = 80; the energy_ton call above divides by capacity instead, so 800 / 50 = 16.
        assertEquals(List.of(25.0, 25.0, 50.0, 80.0),
                values(service.processInPutEnergyCostComparison("product", "P1", "P2", "1#高炉", "2#高炉", "dy"), "value"));
        // The two input costs are summed before the division by capacity: (1000 + 1000) / 100 = 20
        // and (500 + 800) / 50 = 26.
        assertEquals(List.of(20.0, 26.0),
                values(service.processInPutEnergyTotalCostComparisonTon("P1", "P2", "炼铁", "炼铁", "gx"), "value"));
        // Output gas cost is 150 × price 1 = 150 for P1, and 150 / 40 = 3.75; for P2 it is 100 /
        // 10 = 10.
        assertEquals(List.of(3.75, 10.0),
                values(service.processOutPutEnergyTotalCostComparisonPro("P1", "P2", "1#高炉", "2#高炉", "dy"), "value"));
        // The same gas output costs divided by capacity instead: 150 / 100 = 1.5 and 100 / 50 = 2.
        assertEquals(List.of(1.5, 2.0),
                values(service.processOutPutEnergyCostComparison("energy_ton", "P1", "P2", "1#高炉", "2#高炉", "dy"), "value"));

        // 能效: 输出折标 / 输入折标 = 15/70 与 10/30
        List use = service.effectiveUseOfEnergy("P1", "P2", "炼铁", "炼铁");
        assertEquals(15.0 / 70, values(use, "ratio").get(0), 1e-4);
        assertEquals(1.0 / 3, values(use, "ratio").get(1), 1e-4);
    }

    @Test
    void plantTotalsNamesAndChoices() {
        // Plant totals include rows outside the blast furnace: P1 input is 1000 + 1000 + 3000 for
        // purchased coke row e, and output is 150 + 1000 for the power-plant electricity row d.
        assertEquals(List.of(5000.0, 1300.0), values(service.plantEnergyTotalInMoneyCost("P1", "P2"), "cost"));
        assertEquals(List.of(1150.0, 100.0), values(service.plantEnergyTotalOutMoneyCost("P1", "P2"), "cost"));
        // Values are grouped by item name across the whole project, so P1 coke is 20 + 60 = 80.
        assertEquals(List.of(80.0, 50.0, 10.0, 20.0), values(service.plantInEnergyCost("P1", "P2"), "value"));
        assertEquals("能源乙", ((Map) service.energyCostProjectName("P1", "P2").get(1)).get("name"));
        // P1 has rows under three process names (炼铁, 动力, 外购), and P2 has rows under a single unit
        // (2#高炉).
        assertEquals(3, service.energyOneProcessMap("P1").size());
        assertEquals(1, service.energyTwoUnitMap("P2").size());
    }
}
