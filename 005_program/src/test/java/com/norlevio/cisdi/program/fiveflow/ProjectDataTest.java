/*
 * Tests the project data endpoints: template download, import of sheets through saveData, deletion
 * of chosen rows, and workbook export. The two services' saveBatch methods are also called
 * directly. An import body maps each sheet name to its rows; the first row is the header, and
 * cells are matched to columns by its names, so rows start from template() and data rows are
 * appended. Before each test the project, iron energy and coefficient tables are emptied, then
 * project pe with flow type 2 and project pi with flow type 3 are inserted. The flow type picks
 * which sheets saveData reads.
 */
package com.norlevio.cisdi.program.fiveflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.fiveflow.models.FiveflowProject;
import com.norlevio.cisdi.fiveflow.services.FiveflowEnergyCoefficientService;
import com.norlevio.cisdi.fiveflow.services.FiveflowIronEnergyService;
import com.norlevio.cisdi.program.ProgramTestBase;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.util.DefaultTempFileCreationStrategy;
import org.apache.poi.util.TempFile;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletResponse;

/** 项目数据: 模板下载 (R8), 按模板表头导入与删除 (R6), 导出 (R7) */
class ProjectDataTest extends ProgramTestBase {
    /**
     * saveData, deleteData, download and exportData are appended to this prefix.
     */
    private static final String P = "/api/fiveflow/project/";

    /**
     * The services are injected so saveBatch can be checked without the controller.
     */
    @Autowired
    private FiveflowIronEnergyService ironEnergyService;

    @Autowired
    private FiveflowEnergyCoefficientService coefficientService;

    @BeforeEach
    void clean() {
        jdbc.execute("delete from fiveflow_project");
        jdbc.execute("delete from fiveflow_iron_energy");
        jdbc.execute("delete from fiveflow_energy_coefficient");
        jdbc.update("insert into fiveflow_project (id, name, flow_type) values ('pe', '能源项目', '2'), ('pi', '铁素项目', '3')");
    }

    private MockHttpServletResponse download(String path) throws Exception {
        // A plain MockMvc GET, returning the raw response so tests can read headers and bytes.
        return mvc.perform(get(path)).andReturn().getResponse();
    }

    /** 在模板上填两页各两行, 价格页只有表头, 导入能源流项目 */
    private JSONObject importEnergy() throws Exception {
        Map<String, List<List<Object>>> sheets = template();
        // Values follow the header order: direction, path_type, path_unit, process_name,
        // process_unit, item_class, process_inout, item_name, item_value, item_unit.
        sheets.get("物质流数据").add(Arrays.asList("in", 1, "主线", "炼铁", "t", "能源", "p1", "电", 12.5, "kWh"));
        // item_value is text wrapped in double quotes; a later check expects it stored as the
        // number 3.25.
        sheets.get("物质流数据").add(Arrays.asList("out", 2, "辅线", "炼钢", "t", "能源", "p2", "蒸汽", "\"3.25\"", "t"));
        sheets.get("物质流折标系数数据").add(Arrays.asList("电", 0.1229));
        // The text null is expected to be stored as a database null, as the coefficient count
        // later checks.
        sheets.get("物质流折标系数数据").add(Arrays.asList("蒸汽", "null"));
        return postJson(P + "saveData", "{\"projectData\":{\"id\":\"pe\",\"flowType\":\"2\"},\"data\":" + JSON.toJSONString(sheets) + "}");
    }

    @Test
    void downloadServesTheTemplateWithTheSheetsSaveDataReads() throws Exception {
        MockHttpServletResponse response = download(P + "download");
        // The header holds the file name's UTF-8 bytes as ISO-8859-1 characters; re-encoding them
        // as ISO-8859-1 and decoding as UTF-8 recovers the readable name.
        String disposition = new String(response.getHeader("content-disposition").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        assertEquals("attachment;filename=数据模板.xls", disposition);
        Map<String, List<List<Object>>> sheets = template();
        // The sheet order is checked as well as the names, since the list is built from the key
        // order.
        assertEquals(List.of("物质流数据", "物质流折标系数数据", "物质流能源价格数据", "铁素流数据"), new ArrayList<>(sheets.keySet()));
        assertEquals(List.of("name", "value"), sheets.get("物质流能源价格数据").get(0));
        assertEquals(14, sheets.get("铁素流数据").get(0).size());
        assertEquals(List.of("direction", "path_type", "path_unit", "process_name", "process_unit", "item_class", "process_inout",
                "item_name", "item_value", "item_unit"), sheets.get("物质流数据").get(0));
    }

    @Test
    void saveDataInsertsTheSheetsAndDeleteDataRemovesChosenRows() throws Exception {
        // 每次能源流导入从 DbUtil 的池 (20 个连接) 取 3 个连接; 不归还时第 7 次导入永远等待
        assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
            for (int i = 0; i < 7; i++) {
                JSONObject reply = importEnergy();
                assertEquals(7, reply.getIntValue("data"));
                assertEquals("0", reply.getJSONObject("message").getString("returnCode"));
            }
        });
        // Each import writes the two data rows, so seven imports give 14.
        assertEquals(14, jdbc.queryForObject("select count(*) from fiveflow_iron_energy where project_id = 'pe' and flow_type = '2'", Integer.class));
        Map<String, Object> steam = jdbc.queryForList("select * from fiveflow_iron_energy where item_name = '蒸汽'").get(0);
        assertEquals("out", steam.get("direction"));
        // path_type comes back from the database as an integer.
        assertEquals(2, steam.get("path_type"));
        assertEquals(0, new BigDecimal("3.25").compareTo((BigDecimal) steam.get("item_value")));
        // Each of the seven imports stores one 蒸汽 coefficient, with type 1 and a null value.
        assertEquals(7, jdbc.queryForObject("select count(*) from fiveflow_energy_coefficient where type = '1' and name = '蒸汽' and value is null", Integer.class));

        List<String> ids = jdbc.queryForList("select id from fiveflow_iron_energy where item_name = '电' limit 2", String.class);
        // pocessClassify 1 deletes from the iron energy table, and data is the array of ids; 14
        // minus 2 leaves 12.
        postJson(P + "deleteData", "{\"pocessClassify\":\"1\",\"projectData\":{\"id\":\"pe\",\"flowType\":\"2\"},\"data\":" + JSON.toJSONString(ids) + "}");
        assertEquals(12, jdbc.queryForObject("select count(*) from fiveflow_iron_energy", Integer.class));
        ids = jdbc.queryForList("select id from fiveflow_energy_coefficient limit 3", String.class);
        // pocessClassify 3 deletes from the coefficient table; the 14 coefficient rows from seven
        // imports minus 3 leave 11.
        postJson(P + "deleteData", "{\"pocessClassify\":\"3\",\"projectData\":{\"id\":\"pe\",\"flowType\":\"2\"},\"data\":" + JSON.toJSONString(ids) + "}");
        assertEquals(11, jdbc.queryForObject("select count(*) from fiveflow_energy_coefficient", Integer.class));
        // 只选一行时也是数组
        ids = jdbc.queryForList("select id from fiveflow_iron_energy limit 1", String.class);
        postJson(P + "deleteData", "{\"pocessClassify\":\"1\",\"projectData\":{\"id\":\"pe\",\"flowType\":\"2\"},\"data\":" + JSON.toJSONString(ids) + "}");
        // 12 minus the single chosen row leaves 11.
        assertEquals(11, jdbc.queryForObject("select count(*) from fiveflow_iron_energy", Integer.class));

        // 铁素流: 只读 铁素流数据 页, 短行补空
        Map<String, List<List<Object>>> sheets = template();
        // The row has 11 cells against a 14-column header; percentage takes 62.5 and price is
        // expected to stay null.
        sheets.get("铁素流数据").add(Arrays.asList("in", 3, "外购", "烧结", "t", "矿石", "p3", "铁矿", 100, "t", 62.5));
        postJson(P + "saveData", "{\"projectData\":{\"id\":\"pi\",\"flowType\":\"3\"},\"data\":" + JSON.toJSONString(sheets) + "}");
        Map<String, Object> ore = jdbc.queryForList("select * from fiveflow_iron_energy where project_id = 'pi'").get(0);
        assertEquals("3", ore.get("flow_type"));
        assertEquals(0, new BigDecimal("62.5").compareTo((BigDecimal) ore.get("percentage")));
        assertEquals(null, ore.get("price"));
    }

    @Test
    void exportDataWritesTheImportedRowsAsWorkbook(@TempDir File poiFiles) throws Exception {
        // pe needs imported rows before the export.
        importEnergy();
        // 导出后不留下临时文件
        TempFile.setTempFileCreationStrategy(new DefaultTempFileCreationStrategy(poiFiles));
        MockHttpServletResponse response;
        try {
            response = download(P + "exportData?id=pe");
        } finally {
            TempFile.setTempFileCreationStrategy(new DefaultTempFileCreationStrategy());
        }
        assertEquals(0, poiFiles.list().length);
        // The download name is the project's name with .xlsx, URL-encoded.
        assertTrue(response.getHeader("Content-Disposition").endsWith(URLEncoder.encode("能源项目.xlsx", "UTF-8")));
        try (Workbook wb = WorkbookFactory.create(new ByteArrayInputStream(response.getContentAsByteArray()))) {
            // Only two sheets are expected: the data sheet and the coefficient sheet.
            assertEquals(2, wb.getNumberOfSheets());
            Sheet data = wb.getSheet("能源流数据");
            // One header row plus the two imported rows.
            assertEquals(3, data.getPhysicalNumberOfRows());
            assertEquals("item_name", data.getRow(0).getCell(7).getStringCellValue());
            Row power = data.getRow(1);
            // The stored direction in is written as 输入 and out as 输出.
            assertEquals("输入", power.getCell(0).getStringCellValue());
            assertEquals(1, power.getCell(1).getNumericCellValue());
            assertEquals("炼铁", power.getCell(3).getStringCellValue());
            assertEquals("电", power.getCell(7).getStringCellValue());
            assertEquals(12.5, power.getCell(8).getNumericCellValue());
            Row steam = data.getRow(2);
            assertEquals("输出", steam.getCell(0).getStringCellValue());
            // The quoted import value comes back as a numeric cell.
            assertEquals(3.25, steam.getCell(8).getNumericCellValue());
            assertEquals("t", steam.getCell(9).getStringCellValue());

            // 系数页: 名称取自导入的 name 列; 空值写为空文本 (行序不定, 按名称取)
            Sheet coefficients = wb.getSheet("能源流折标系数数据");
            // One header row plus the two coefficients.
            assertEquals(3, coefficients.getPhysicalNumberOfRows());
            Map<String, Cell> values = new LinkedHashMap<>();
            for (int i = 1; i < 3; i++) {
                values.put(coefficients.getRow(i).getCell(0).getStringCellValue(), coefficients.getRow(i).getCell(1));
            }
            // The coefficient is compared with a tolerance, since it is read back as a double.
            assertEquals(0.1229, values.get("电").getNumericCellValue(), 1e-6);
            assertEquals("", values.get("蒸汽").getStringCellValue());
        }
    }

    @Test
    void importsCountTheirRowsAndASaveDataThatFailsKeepsNothing() throws Exception {
        FiveflowProject project = new FiveflowProject();
        project.setId("pi");
        project.setFlowType("3");
        // The header row is not counted: three lists give 2 stored rows.
        assertEquals(2, ironEnergyService.saveBatch(new ArrayList<>(List.of(List.of("item_name"), List.of("铁矿"), List.of("焦炭"))), project));
        // A row longer than the header still stores and counts once.
        assertEquals(1, coefficientService.saveBatch(new ArrayList<>(List.of(List.of("name", "value"), List.of("电", 0.1229, "多余"))), project, 1));

        // 第二行的数值不是数字: 该页整批回滚, 请求失败而不是答复成功
        assertThrows(ServletException.class, () -> postJson(P + "saveData", "{\"projectData\":{\"id\":\"pi\",\"flowType\":\"3\"},"
                + "\"data\":{\"铁素流数据\":[[\"item_value\"],[1],[\"abc\"]]}}"));
        // The bad value is in the coefficient sheet, after a valid 电 row.
        assertThrows(ServletException.class, () -> postJson(P + "saveData", "{\"projectData\":{\"id\":\"pe\",\"flowType\":\"2\"},"
                + "\"data\":{\"物质流数据\":[[\"item_value\"]],\"物质流折标系数数据\":[[\"name\",\"value\"],[\"电\",1],[\"蒸汽\",\"abc\"]],"
                + "\"物质流能源价格数据\":[[\"name\",\"value\"]]}}"));
        // The counts still match the two direct saveBatch calls, so the valid rows sent with each
        // failing request were not kept.
        assertEquals(2, jdbc.queryForObject("select count(*) from fiveflow_iron_energy", Integer.class));
        assertEquals(1, jdbc.queryForObject("select count(*) from fiveflow_energy_coefficient", Integer.class));
    }
}
