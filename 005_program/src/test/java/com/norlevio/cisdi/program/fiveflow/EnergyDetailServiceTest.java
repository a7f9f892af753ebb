/*
 * Checks EnergyDetailService's per-project energy accounting against a shared fixture, which the
 * comparison test reuses. energyRows empties the tables and loads two energy projects plus one of
 * another flow type, along with conversion factors, prices, capacity and unit output. values and
 * num turn service results into doubles whatever numeric type the service returns. Figures are
 * checked for one unit or one process, for whole-project totals and costs, and for Sankey nodes
 * and links.
 */
package com.norlevio.cisdi.program.fiveflow;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.norlevio.cisdi.fiveflow.services.EnergyDetailService;
import com.norlevio.cisdi.program.ProgramTestBase;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/** AS1 能源流核算: 折标量 = 量 × 折标系数, 成本 = 量 × 单价, 吨钢除以产能, 吨产品除以单元 / 工序产量 */
class EnergyDetailServiceTest extends ProgramTestBase {
    @Autowired
    EnergyDetailService service;

    /**
     * 项目 P1: 折标系数 焦炭 2, 电 0.5, 煤气 0.1; 单价 焦炭 100, 电 10, 煤气 1; 产能 100; 1#高炉 (炼铁) 产量 40.
     * 折标量 / 成本: a 20/1000, b 50/1000, c 15/150, d 50/1000, e 60/3000.
     * 项目 P2 (两项目对比用): 2#高炉 (炼铁) 焦炭 5, 电 40, 煤气 100; 电价 20; 产能 50; 产量 10.
     * 电价: P1 的单价 10 优先于其导入的能源价格 (type '2') 99; P2 只有导入的能源价格 20.
     */
    static void energyRows(JdbcTemplate jdbc) {
        // Nine tables are emptied before inserting, so each test starts from exactly these rows,
        // whatever earlier tests left behind.
        for (String t : new String[] {"iron_energy", "energy_coefficient", "energy_price", "energy_capacity", "project",
                "project_output", "steel_work", "process", "unit_info"}) {
            jdbc.execute("delete from fiveflow_" + t);
        }
        // P3 has flow type '3', and energySelectMap is expected to return two entries, so P3 is
        // left out of that listing.
        jdbc.update("insert into fiveflow_project (id, name, flow_type) values ('P1','能源甲','2'), ('P2','能源乙','2'), ('P3','铁素丙','3')");
        // parameter_one holds a second quantity, which the tests below multiply by the same
        // conversion factor to get a standard figure. For coke row a this is 8 × 2 = 16.
        jdbc.update("insert into fiveflow_iron_energy (id, project_id, flow_type, direction, path_type, process_name, process_unit,"
                + " process_inout, item_class, item_name, item_value, parameter_one) values"
                + " ('a','P1','2','in',1,'炼铁','1#高炉','外购站','燃料','焦炭',10,8),"
                + " ('b','P1','2','in',1,'炼铁','1#高炉','发电厂','动力','电',100,120),"
                + " ('c','P1','2','out',1,'炼铁','1#高炉','发电厂','燃料','煤气',150,null),"
                + " ('d','P1','2','out',2,'动力','发电厂','轧钢','动力','电',100,null),"
                + " ('e','P1','2','in',3,'外购','外购站','市场','燃料','焦炭',30,null),"
                + " ('q1','P2','2','in',1,'炼铁','2#高炉','外购站','燃料','焦炭',5,null),"
                + " ('q2','P2','2','in',1,'炼铁','2#高炉','发电厂','动力','电',40,null),"
                + " ('q3','P2','2','out',1,'炼铁','2#高炉','发电厂','燃料','煤气',100,null)");
        // Both projects get identical factors and coke and gas prices, and the ids are prefixed
        // with the project id so they stay unique.
        for (String p : new String[] {"P1", "P2"}) {
            jdbc.update("insert into fiveflow_energy_coefficient (id, project_id, type, name, value) values"
                    + " (?,?,'1','焦炭',2), (?,?,'1','电',0.5), (?,?,'1','煤气',0.1)", p + "c1", p, p + "c2", p, p + "c3", p);
            jdbc.update("insert into fiveflow_energy_price (id, project_id, name, price) values (?,?,'焦炭',100), (?,?,'煤气',1)",
                    p + "p1", p, p + "p3", p);
        }
        // Only P1 gets a direct electricity price; P2's electricity cost comes from the type '2'
        // row inserted next.
        jdbc.update("insert into fiveflow_energy_price (id, project_id, name, price) values ('P1p2','P1','电',10)");
        jdbc.update("insert into fiveflow_energy_coefficient (id, project_id, type, name, value) values ('P1v2','P1','2','电',99), ('P2v2','P2','2','电',20)");
        jdbc.update("insert into fiveflow_energy_capacity (id, project_id, capacity) values ('k1','P1',100), ('k2','P2',50)");
        jdbc.update("insert into fiveflow_process (id, name) values ('process-1-06','炼铁')");
        jdbc.update("insert into fiveflow_steel_work (id, name, unit) values ('W1','1#高炉','process-1-06'), ('W2','2#高炉','process-1-06')");
        // The output rows tie each project to process-1-06 and to its furnace (W1 for P1, W2 for
        // P2), and they supply the divisors 40 and 10 used for per-product figures.
        jdbc.update("insert into fiveflow_project_output (id, project_id, unit_id, production_unit_id, output) values"
                + " ('o1','P1','process-1-06','W1',40), ('o2','P2','process-1-06','W2',10)");
    }

    /**
     * Going through String.valueOf lets BigDecimal, Double, Integer or String results parse alike.
     * A null value becomes the text "null" and throws NumberFormatException.
     */
    static double num(Object value) {
        return Double.parseDouble(String.valueOf(value));
    }

    /**
     * Each row must be a Map, and every row must hold a numeric value under the key.
     */
    static List<Double> values(List<?> rows, String key) {
        return rows.stream().map(r -> num(((Map<?, ?>) r).get(key))).collect(Collectors.toList());
    }

    @BeforeEach
    void rows() {
        energyRows(jdbc);
    }

    @Test
    void unitAndProcessFiguresFollowTheTypeAndMoneySwitches() {
        // 1#高炉 输入 a, b: 折标 70, 标准 8×2 + 120×0.5 = 76, 成本 2000
        assertEquals(0.9211, num(service.energyUseRate("P1", "1#高炉", "production_unit")), 1e-9);
        // The use rate 0.9211 above is 70 / 76 = 0.92105… rounded to four places, and this
        // difference is 70 − 76 = −6.
        assertEquals(-6, num(service.energyUseValue("P1", "炼铁", "process")), 1e-9);
        // Per ton divides the unit's input standard value by capacity (70 / 100); per product, on
        // the next line, divides it by output (70 / 40 = 1.75).
        assertEquals(0.7, num(service.energyInUnitAndProcessTonsOfSteel("P1", "1#高炉", "production_unit")), 1e-9);
        assertEquals(1.75, num(service.energyInUnitAndProcessTonsProduct("P1", "炼铁", "process")), 1e-9);
        // The only output of 1#高炉 is gas: 150 × 0.1 = 15, and 15 / 100 = 0.15.
        assertEquals(0.15, num(service.energyOutUnitAndProcessTonsOfSteel("P1", "1#高炉", "production_unit")), 1e-9);
        assertEquals(20, num(service.processConsumption("P1", "1#高炉", "production_unit")), 1e-9);

        List money = service.energyUnitAndProcessInMoney("energy_ton", "P1", "1#高炉", "production_unit");
        // Coke and electricity each cost 1000, and divided by capacity 100 that gives 10 each,
        // listed coke first.
        assertEquals(List.of(10.0, 10.0), values(money, "value"));
        assertEquals("焦炭", ((Map) money.get(0)).get("itemName"));
        assertEquals(List.of(25.0, 25.0), values(service.energyUnitAndProcessInMoney("product", "P1", "炼铁", "process"), "value"));
        // Gas output cost 150 / output 40 = 3.75.
        assertEquals(List.of(3.75), values(service.energyUnitAndProcessOutMoney("product", "P1", "1#高炉", "production_unit"), "value"));

        List table = service.sankeyEnrgyTable("P1", "1#高炉", "production_unit");
        // The table lists the unit's rows a, b and c with the raw quantity next to quantity ×
        // factor.
        assertEquals(List.of(10.0, 100.0, 150.0), values(table, "itemValue"));
        assertEquals(List.of(20.0, 50.0, 15.0), values(table, "standardValue"));
        List state = service.energyUseState("P1", "炼铁", "process");
        assertEquals(List.of(20.0, 50.0), values(state, "value"));
        // standard is parameter_one × factor: 8 × 2 = 16 and 120 × 0.5 = 60.
        assertEquals(List.of(16.0, 60.0), values(state, "standard"));
    }

    @Test
    void projectTotalsCostsAndSankey() {
        // Only the path_type 3 purchase row e counts here: 30 × 2 = 60.
        assertEquals(60, num(service.energySumpurChase("P1")), 1e-9);
        assertEquals(70, num(service.energySumUse("P1")), 1e-9);
        assertEquals(50, num(service.externaLenergy("P1")), 1e-9);
        assertEquals(5, num(service.consumpTionenergy("P1")), 1e-9);
        // Purchase cost is 30 × 100 = 3000, and per ton that is 3000 / 100 = 30.
        assertEquals(3000, num(service.totalBuyCost("P1")), 1e-9);
        assertEquals(30, num(service.totalBuyCostTon("P1")), 1e-9);
        assertEquals(50, num(service.externalCost("P1")), 1e-9);
        assertEquals(75, num(service.externalCostTon("P1")), 1e-9);
        // Input cost covers all three input rows, 1000 + 1000 + 3000. Output cost, on the next
        // line, is gas 150 plus electricity row d at 100 × 10.
        assertEquals(5000, num(service.energyInputTotalCost("P1")), 1e-9);
        assertEquals(1150, num(service.energyOutputTotalCost("P1")), 1e-9);
        // Costs are grouped by item: coke 1000 + 3000 = 4000 and electricity 1000.
        assertEquals(List.of(4000.0, 1000.0), values(service.energyInCostSituation("P1"), "cost"));
        // P2: 焦炭 5 × 100 + 电 40 × 导入的 20
        assertEquals(1300, num(service.energyInputTotalCost("P2")), 1e-9);

        // 焦炭 20 + 60, 电 50, 共 130
        List ratio = service.energyFlowratio("P1");
        assertEquals(80.0 / 130, values(ratio, "ratio").get(0), 1e-4);

        // Node names come from both process_unit and process_inout: 1#高炉, 发电厂, 外购站, 轧钢 and 市场.
        assertEquals(5, service.energyNodes("P1").size());
        // 1#高炉 → 发电厂 的 out 行 c 不计: 发电厂 是项目内有记录的单元, 传递取它的 in 行
        List<Map> links = service.energyLinks("P1");
        // The links are sorted into one string so the check does not depend on the order the
        // service returns them in. Each value is a standard value, for example row e 30 × 2 = 60.
        assertEquals("发电厂>1#高炉=50.0, 发电厂>轧钢=50.0, 外购站>1#高炉=20.0, 市场>外购站=60.0",
                links.stream().map(l -> l.get("source") + ">" + l.get("target") + "=" + num(l.get("value")))
                        .sorted().collect(Collectors.joining(", ")));
        assertEquals(5, service.processLinks("P1").size());
        // 炼铁 → 炼钢 双方都记录 (out 200, in 150): 只计接收方的 in 行, 150 × 0.1
        jdbc.update("insert into fiveflow_iron_energy (id, project_id, flow_type, direction, path_type, process_name, process_unit,"
                + " process_inout, item_name, item_value) values ('t1','P4','2','out',1,'炼铁','1#高炉','炼钢','煤气',200),"
                + " ('t2','P4','2','in',1,'炼钢','1#转炉','炼铁','煤气',150)");
        // P4 needs its own gas factor because factors are looked up per project.
        jdbc.update("insert into fiveflow_energy_coefficient (id, project_id, type, name, value) values ('P4c3','P4','1','煤气',0.1)");
        assertEquals(List.of(15.0), values(service.processLinks("P4"), "value"));
        assertEquals("能源甲", service.energyProjectName("P1"));
        // Two entries, matching the two projects with flow type '2'.
        assertEquals(2, service.energySelectMap().size());
    }
}
