/*
 * Checks the import, save, query, export and delete services for energy basic data, iron basic
 * data and project workshops. An import is a list of rows whose first row names the table columns.
 * The project passed in supplies project id, flow type and, for workshops, the material code.
 * Exported SXSSF workbooks are written out and reopened so their cells can be read. A last case
 * checks that DbUtil runs a statement and returns its pooled connection.
 */
package com.norlevio.cisdi.program.fiveflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.alibaba.druid.pool.DruidDataSource;

import com.norlevio.cisdi.fiveflow.models.FiveflowIronBasic;
import com.norlevio.cisdi.fiveflow.models.FiveflowIronBasicCode;
import com.norlevio.cisdi.fiveflow.models.FiveflowProject;
import com.norlevio.cisdi.fiveflow.models.FiveflowWorkshop;
import com.norlevio.cisdi.fiveflow.models.FiveflowWorkshopExample;
import com.norlevio.cisdi.fiveflow.services.FiveflowEnergyBasicService;
import com.norlevio.cisdi.fiveflow.services.FiveflowIronBasicService;
import com.norlevio.cisdi.fiveflow.services.FiveflowWorkshopService;
import com.norlevio.cisdi.fiveflow.util.DbUtil;
import com.norlevio.cisdi.program.ProgramTestBase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** 能源流/铁素流基础数据与项目车间: 导入 (表头即列名)、保存、查询、导出工作簿、删除 */
class FiveflowBasicServicesTest extends ProgramTestBase {
    @Autowired
    private FiveflowEnergyBasicService energyBasicService;

    @Autowired
    private FiveflowIronBasicService ironBasicService;

    @Autowired
    private FiveflowWorkshopService workshopService;

    /**
     * Only id, flow type and material code are set; the import and export calls read nothing else
     * from the project here.
     */
    private static FiveflowProject project(String id, String flowType, String matCode) {
        FiveflowProject project = new FiveflowProject();
        project.setId(id);
        project.setFlowType(flowType);
        project.setMatCode(matCode);
        return project;
    }

    /**
     * The cells are copied into a resizable ArrayList rather than the fixed-size view that
     * Arrays.asList returns.
     */
    private static List<Object> row(Object... cells) {
        return new ArrayList<>(Arrays.asList(cells));
    }

    /** 导出的工作簿写出后重新打开, 读一张表 */
    private static Sheet written(SXSSFWorkbook workbook, String sheetName) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A streaming workbook keeps only recent rows in memory, so it is serialised and reopened
        // as an XSSFWorkbook before any row is read. dispose deletes its temporary files.
        workbook.write(out);
        workbook.dispose();
        return new XSSFWorkbook(new ByteArrayInputStream(out.toByteArray())).getSheet(sheetName);
    }

    private static List<Object> cells(Row row) {
        List<Object> values = new ArrayList<>();
        // Numeric cells come back as Double. Every other cell is read with getStringCellValue, so
        // blank exported cells appear as "".
        row.forEach(c -> values.add(c.getCellType() == CellType.NUMERIC ? (Object) c.getNumericCellValue() : c.getStringCellValue()));
        return values;
    }

    @Test
    void energyBasicImportGoesToIronEnergyAndExportsTheEnergySheet() throws Exception {
        jdbc.execute("delete from fiveflow_iron_energy");
        FiveflowProject project = project("EB1", "2", null);
        // The quoted "炼铁" is stored without its quotes, "NULL" becomes null, and the short third
        // row leaves every unnamed column null.
        energyBasicService.saveBatch(new ArrayList<>(Arrays.asList(
                row("direction", "path_type", "process_name", "item_name", "item_value", "item_unit"),
                row("out", "2", "\"炼铁\"", "煤气", "20", "NULL"),
                row("in", "1", "焦化", "焦炭", "100.5", "t"),
                row("in", "3"))), project);
        // flow_type and project_id come from the project, not from the sheet, and item_value is
        // kept to six decimal places. Ordering by path_type gives 1, 2, 3.
        assertEquals(Arrays.asList("2/EB1/in/焦化/100.500000/t", "2/EB1/out/炼铁/20.000000/null", "2/EB1/in/null/null/null"),
                jdbc.queryForList("select concat_ws('/', flow_type, project_id, direction, ifnull(process_name,'null'), ifnull(item_value,'null'),"
                        + " ifnull(item_unit,'null')) from fiveflow_iron_energy order by path_type", String.class));

        Sheet sheet = written(energyBasicService.exportData(new SXSSFWorkbook(), project), "能源流数据");
        assertEquals(Arrays.asList("direction ", "path_type", "path_unit", "process_name", "process_unit", "item_class",
                "process_inout", "item_name", "item_value", "item_unit"), cells(sheet.getRow(0)));
        // Direction is exported as 输入 or 输出, path_type as a number, and null columns as empty
        // cells.
        assertEquals(Arrays.asList("输入", 1.0, "", "焦化", "", "", "", "焦炭", 100.5, "t"), cells(sheet.getRow(1)));
        assertEquals(Arrays.asList("输出", 2.0, "", "炼铁", "", "", "", "煤气", 20.0, ""), cells(sheet.getRow(2)));
        assertEquals(Arrays.asList("输入", 3.0, "", "", "", "", "", "", "", ""), cells(sheet.getRow(3)));
        // The last row index is 3: one header row plus three data rows.
        assertEquals(3, sheet.getLastRowNum());
    }

    @Test
    void ironBasicSaveImportNamesExportAndDelete() throws Exception {
        jdbc.execute("delete from fiveflow_iron_basic");
        jdbc.execute("delete from fiveflow_process");
        jdbc.execute("delete from fiveflow_material_type");
        jdbc.execute("delete from dic_energy_other_detail where cCode = 'AS5C'");
        jdbc.update("insert into fiveflow_process (id, name) values ('U1','烧结'), ('U2','炼铁')");
        jdbc.update("insert into fiveflow_material_type (id, code, name) values ('t1','AS5C','含铁原料')");
        jdbc.update("insert into dic_energy_other_detail (cCode, mCode, mName) values ('AS5C','AS5M1','铁矿石'), ('AS5C','AS5M2','烧结矿')");

        FiveflowIronBasic saved = new FiveflowIronBasic();
        saved.setProjectId("IB1");
        saved.setDirection("in");
        saved.setPathType("1");
        saved.setUnit("U1");
        saved.setClassId("AS5C");
        saved.setItemId("AS5M1");
        saved.setItemValue(new BigDecimal("50"));
        ironBasicService.save(saved);
        saved.setItemValue(new BigDecimal("55.5"));
        // The second save updates the row the first one created, because the object now carries
        // its id; the listing below shows a single 55.5 row.
        ironBasicService.save(saved);
        // Only the imported row takes flow type 3 from the project, which is why the saved row
        // lists flowType null.
        ironBasicService.saveBatch(new ArrayList<>(Arrays.asList(
                row("direction", "path_type", "unit", "unit_inout_id", "class_id", "item_id", "item_value"),
                row("out", "2", "\"U2\"", "U1", "AS5C", "AS5M2", "80"))), project("IB1", "3", null));

        // findAll resolves codes to names: unit and unit_inout_id give process names, class_id
        // gives the material type name, and item_id gives the dictionary mName.
        List<FiveflowIronBasicCode> list = ironBasicService.findAll(Collections.singletonMap("projectId", "IB1"));
        assertEquals(Arrays.asList("1/烧结/null/含铁原料/铁矿石/55.500000/null", "2/炼铁/烧结/含铁原料/烧结矿/80.000000/3"),
                list.stream().map(b -> b.getPathType() + "/" + b.getUnitName() + "/" + b.getUnitInoutName() + "/" + b.getClassName()
                        + "/" + b.getItemName() + "/" + b.getItemValue() + "/" + b.getFlowType()).collect(Collectors.toList()));
        assertEquals(2, ironBasicService.findByprojectId("IB1").size());

        Sheet sheet = written(ironBasicService.exportData(new SXSSFWorkbook(), project("IB1", "3", null)), "铁素流数据");
        // The iron sheet has 14 columns, and the exported rows show both the unit name and the
        // unit code.
        assertEquals(14, sheet.getRow(0).getLastCellNum());
        assertEquals(Arrays.asList("输入", 1.0, "", "烧结", "U1", "含铁原料", "", "铁矿石", 55.5, "", "", "", "", ""), cells(sheet.getRow(1)));
        assertEquals(Arrays.asList("输出", 2.0, "", "炼铁", "U2", "含铁原料", "烧结", "烧结矿", 80.0, "", "", "", "", ""), cells(sheet.getRow(2)));

        // batchDelete removes only the saved row, leaving the imported U2 row until
        // deleteByProjectId clears the project.
        ironBasicService.batchDelete(new String[] {saved.getId()});
        assertEquals(Collections.singletonList("U2"), jdbc.queryForList("select unit from fiveflow_iron_basic", String.class));
        ironBasicService.deleteByProjectId("IB1");
        assertEquals(0, jdbc.queryForObject("select count(*) from fiveflow_iron_basic", Integer.class));
    }

    @Test
    void workshopSaveImportFindExportAndDelete() throws Exception {
        jdbc.execute("delete from fiveflow_workshop");
        FiveflowWorkshop shop = new FiveflowWorkshop();
        shop.setProjectId("WS1");
        shop.setPlantType("烧结");
        shop.setPlantName("一烧");
        shop.setPlantYield(new BigDecimal("300"));
        workshopService.save(shop);
        shop.setPlantYield(new BigDecimal("12.9"));
        shop.setPlantLatitude(new BigDecimal("29.5"));
        // As with iron basics, this second save updates the same row, which now also has a
        // latitude.
        workshopService.save(shop);
        // The imported rows take matId from the project's material code MAT9, while the saved row
        // keeps a null matId.
        workshopService.saveBatch(new ArrayList<>(Arrays.asList(
                row("plant_type", "plant_name", "product", "produce_rate"),
                row("炼铁", "\"二铁\"", "铁水", "0.75"),
                row("炼铁", "一铁"))), project("WS1", "1", "MAT9"));

        FiveflowWorkshopExample example = new FiveflowWorkshopExample();
        example.setOrderByClause("plant_name");
        assertEquals(Arrays.asList("一烧", "一铁", "二铁"), workshopService.find(example).stream()
                .map(FiveflowWorkshop::getPlantName).collect(Collectors.toList()));
        // findByProjectId lists the two imported rows first, then the saved one.
        assertEquals(Arrays.asList("一铁/MAT9", "二铁/MAT9", "一烧/null"), workshopService.findByProjectId("WS1").stream()
                .map(w -> w.getPlantName() + "/" + w.getMatId()).collect(Collectors.toList()));
        // Only one of the three rows has a create_date with a modify date not earlier than it.
        assertEquals(1, jdbc.queryForObject("select count(*) from fiveflow_workshop where create_date is not null and modifily_date >= create_date", Integer.class));

        Sheet sheet = written(workshopService.exportData(new SXSSFWorkbook(), "WS1"), "物质流数据");
        assertEquals(Arrays.asList("plant_type ", "plant_name", "product", "plant_latitude", "plant_longitude", "plant_yield", "produce_rate"),
                cells(sheet.getRow(0)));
        // Sheet row 2 is 二铁, so row 1 holds 一铁, following the same order as findByProjectId.
        assertEquals(Arrays.asList("炼铁", "二铁", "铁水", "", "", "", 0.75), cells(sheet.getRow(2)));
        assertEquals(Arrays.asList("烧结", "一烧", "", 29.5, "", 12.0, ""), cells(sheet.getRow(3)));

        workshopService.delete(shop.getId());
        // After the saved row is deleted, the first remaining row is 一铁, so only 二铁 is left.
        workshopService.batchDelete(new String[] {workshopService.findByProjectId("WS1").get(0).getId()});
        assertEquals(Collections.singletonList("二铁"), jdbc.queryForList("select plant_name from fiveflow_workshop", String.class));
        workshopService.deleteByProjectId("WS1");
        assertEquals(0, jdbc.queryForObject("select count(*) from fiveflow_workshop", Integer.class));
    }

    @Test
    void importsBindTheHeaderColumnsCountTheRowsAndAFailedImportThrowsAndKeepsNothing() {
        jdbc.execute("delete from fiveflow_iron_energy");
        jdbc.execute("delete from fiveflow_iron_basic");
        jdbc.execute("delete from fiveflow_workshop");
        // 多于表头的格不绑定
        assertEquals(2, energyBasicService.saveBatch(new ArrayList<>(Arrays.asList(row("direction", "item_name"), row("in", "电"),
                row("out", "煤气", "多余"))), project("EB2", "2", null)));
        // Each call returns the number of data rows imported, 2 here; the extra third cell in a
        // row is dropped.
        assertEquals(2, workshopService.saveBatch(new ArrayList<>(Arrays.asList(row("plant_name"), row("一铁"), row("二铁", "多余"))),
                project("WS2", "1", "M")));
        assertEquals(Arrays.asList("电", "煤气"), jdbc.queryForList("select item_name from fiveflow_iron_energy order by direction", String.class));

        // 第二行的数值不是数字: 整批回滚, 失败抛给调用方
        assertThrows(RuntimeException.class, () -> energyBasicService.saveBatch(new ArrayList<>(Arrays.asList(row("item_value"), row("1"),
                row("abc"))), project("EB2", "2", null)));
        assertThrows(RuntimeException.class, () -> ironBasicService.saveBatch(new ArrayList<>(Arrays.asList(row("item_value"), row("1"),
                row("abc"))), project("IB2", "3", null)));
        assertThrows(RuntimeException.class, () -> workshopService.saveBatch(new ArrayList<>(Arrays.asList(row("plant_yield"), row("1"),
                row("abc"))), project("WS2", "1", "M")));
        // The total of 4 is the two energy and two workshop rows imported above, so none of the
        // failed batches kept its valid first row.
        assertEquals(4, jdbc.queryForObject("select (select count(*) from fiveflow_iron_energy) + (select count(*) from fiveflow_iron_basic)"
                + " + (select count(*) from fiveflow_workshop)", Integer.class));
    }

    @Test
    void dbUtilAddBatchRunsTheStatementAndGivesTheConnectionBack() throws Exception {
        jdbc.execute("delete from fiveflow_workshop");
        DruidDataSource dataSource = DbUtil.createDataSource();
        DbUtil.addBatch(dataSource, "insert into fiveflow_workshop (id, plant_name) values ('DB1', '一烧')");
        assertEquals(1, jdbc.queryForObject("select count(*) from fiveflow_workshop where plant_name = '一烧'", Integer.class));
        // Zero active connections after addBatch shows it gave its connection back to the pool.
        assertEquals(0, dataSource.getActiveCount());
    }
}
