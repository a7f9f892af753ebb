/*
 * Checks the iron-element evaluation service against fixed iron_energy rows for project P3,
 * computing each expected figure by hand from those rows: the element amount is quantity × iron
 * percentage / 100, and the value is quantity × price. Setup wipes the three tables before
 * inserting, so every sum and row count sees only these rows. The Sankey test also adds rows for
 * project P4, to show that a transfer recorded by both units yields a single link.
 */
package com.norlevio.cisdi.program.fiveflow;

import static com.norlevio.cisdi.program.fiveflow.EnergyDetailServiceTest.num;
import static com.norlevio.cisdi.program.fiveflow.EnergyDetailServiceTest.values;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.norlevio.cisdi.fiveflow.services.IronDetailService;
import com.norlevio.cisdi.program.ProgramTestBase;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** AS2 铁素流评估: 铁素量 = 量 × 含铁 % / 100, 价值 = 量 × 单价; path_type 1 主路径, 3 厂界 */
class IronDetailServiceTest extends ProgramTestBase {
    @Autowired
    IronDetailService service;

    @BeforeEach
    void rows() {
        // The iron rows are deleted before the projects and units they point to.
        for (String t : new String[] {"iron_energy", "project", "unit_info"}) {
            jdbc.execute("delete from fiveflow_" + t);
        }
        jdbc.update("insert into fiveflow_unit_info (id, name, longitude, latitude) values ('U1','丙厂',121.5,31.2)");
        // P1 shares unit U1 but has flow_type 2 and no iron rows, and projectMap leaves it out.
        jdbc.update("insert into fiveflow_project (id, name, flow_type, unit_info_id) values ('P3','铁素丙','3','U1'), ('P1','能源甲','2','U1')");
        // Rows i1 to i4 are plant-boundary rows (path_type 3), one of them shipped out to 外包厂.
        // Rows m1 to m4 are main-path process rows (path_type 1).
        jdbc.update("insert into fiveflow_iron_energy (id, project_id, flow_type, direction, path_type, path_unit, process_name,"
                + " process_unit, process_inout, item_class, item_name, item_value, percentage, price, parameter_one) values"
                + " ('i1','P3','3','in',3,null,'外购','原料场','供应商','一次原料','铁矿',1000,60,500,null),"
                + " ('i2','P3','3','in',3,null,'外购','原料场','供应商','再生原料','废钢',200,90,2000,null),"
                + " ('i3','P3','3','out',3,null,'外购','原料场','外包厂','机加料','氧化铁皮',100,70,100,null),"
                + " ('i4','P3','3','in',3,null,'外购','原料场','外包厂','机加料','氧化铁皮',80,70,100,null),"
                + " ('m1','P3','3','in',1,'高炉-转炉','炼铁','1#高炉','原料场','含铁料','铁矿',1000,60,null,null),"
                + " ('m2','P3','3','in',1,'高炉-转炉','炼铁','1#高炉','烧结','含锌尘泥','除尘灰',50,40,null,5),"
                + " ('m3','P3','3','out',1,'高炉-转炉','炼铁','1#高炉','转炉','铁水','铁水',600,95,null,null),"
                + " ('m4','P3','3','out',1,'电炉','炼钢','电炉','连铸','钢水','钢水',200,90,null,null)");
    }

    @Test
    void evaluatesOutputsPurchasesAndPlantValue() {
        // 主路径产出: 炼钢 200 × 90% = 180, 炼铁 600 × 95% = 570
        assertEquals(List.of(180.0, 570.0), values(service.ironOutEvaluate("P3", null), "fe"));
        // The item-name filter keeps only m3.
        assertEquals(List.of(570.0), values(service.ironOutEvaluate("P3", "铁水"), "fe"));
        // The total row sums the main-path outputs: amount 600 + 200 = 800 and element 570 + 180 =
        // 750.
        Map total = (Map) service.ironOutTotal("P3").get(0);
        assertEquals(800, num(total.get("amount")), 1e-9);
        assertEquals(750, num(total.get("fe")), 1e-9);
        // Each process's share of the 750 element total: 180 / 750 = 0.24 and 570 / 750 = 0.76.
        assertEquals(List.of(0.24, 0.76), values(service.ironMainPathRatio("P3"), "ratio"));

        // 外购: 一次原料 600, 再生原料 180, 机加料 80 × 70% = 56
        assertEquals(List.of(600.0, 180.0, 56.0), values(service.ironPlantOutsourcing("P3"), "fe"));
        // Inbound value is 1000 × 500 + 200 × 2000 + 80 × 100 = 908000, and the shipped scale is
        // 100 × 100 = 10000. In the loss check that follows, loss is the element sent minus the
        // element returned, per class: scale gives 70 − 56 = 14, and the classes that were only
        // bought go negative (0 − 180 and 0 − 600).
        assertEquals(List.of(908000.0, 10000.0), values(service.ironPlantValueEvaluate("P3"), "value"));
        // 外包: 氧化铁皮 送出 70, 收回 56
        assertEquals(List.of(-180.0, 14.0, -600.0), values(service.ironOutsourcingExportLoss("P3"), "loss"));
        // 含锌除尘灰 50 × 40%
        assertEquals(20, num(service.ironZnFeDealWith("P3")), 1e-9);

        // Inbound amounts are summed per item name across both path types, so ore bought at the
        // boundary and ore fed to the furnace add up to 1000 + 1000 = 2000.
        assertEquals(List.of(200.0, 80.0, 2000.0, 50.0), values(service.ironInEvaluation("P3", null), "amount"));
        // Filtering by item class 含锌尘泥 leaves only m2.
        assertEquals(List.of(50.0), values(service.ironInEvaluation("P3", "含锌尘泥"), "amount"));
        // The empty filter restricts nothing, so all three outbound rows (i3, m4 and m3) come back
        // with their raw amounts.
        assertEquals(List.of(100.0, 200.0, 600.0), values(service.ironCountEvaluation("P3", ""), "amount"));
    }

    @Test
    void sankeyTablesAndMap() {
        assertEquals(8, service.ironSankeyNodes("P3").size());
        List<Map> links = service.ironSankeyLinks("P3");
        assertEquals(7, links.size());
        // Only the purchases from 供应商 (i1 and i2) feed this single link, which carries their
        // element total of 600 + 180 = 780. A second link would make the joined text longer.
        assertEquals("780.0", links.stream().filter(l -> "供应商".equals(l.get("source")))
                .map(l -> String.valueOf(num(l.get("value")))).collect(Collectors.joining()));
        assertEquals(7, service.ironSankeyProcessLinks("P3").size());
        // 1#烧结 → 1#高炉 双方都记录: 只计接收方的 in 行, 1000 × 55.1%
        jdbc.update("insert into fiveflow_iron_energy (id, project_id, flow_type, direction, path_type, process_name, process_unit,"
                + " process_inout, item_name, item_value, percentage) values ('t1','P4','3','out',1,'烧结','1#烧结','1#高炉','烧结矿',1000,55.1),"
                + " ('t2','P4','3','in',1,'炼铁','1#高炉','1#烧结','烧结矿',1000,55.1)");
        List<Map> transfer = service.ironSankeyLinks("P4");
        // If row t1 also produced a link, the joined text would repeat.
        assertEquals("1#烧结>1#高炉=551.0", transfer.stream().map(l -> l.get("source") + ">" + l.get("target") + "=" + num(l.get("value")))
                .collect(Collectors.joining()));
        // Rows m1, m2 and m3 have 1#高炉 as their process unit.
        assertEquals(3, service.sankeyTable("P3", "1#高炉").size());
        // Only m4 belongs to 炼钢: 200 × 90% = 180.
        assertEquals(List.of(180.0), values(service.processSankeyTable("P3", "炼钢"), "fe"));

        List<Map> map = service.projectMap();
        assertEquals(1, map.size());
        assertEquals("铁素丙", map.get(0).get("name"));
        // The longitude comes from unit_info row U1.
        assertEquals(121.5, num(map.get(0).get("longitude")), 1e-9);
    }
}
