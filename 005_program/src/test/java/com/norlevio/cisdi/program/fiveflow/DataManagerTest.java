/*
 * Tests the data-manager endpoints. These page, total and update a project's plant in/out material
 * rows; page projects and look up one with its base name; page the production units of a project's
 * base; and export filtered rows as an xlsx workbook. Before each test the material, process and
 * type tables are rebuilt with three rows for project "dm" and one for another project. Unit and
 * type codes are shown by name where a lookup row exists, and otherwise as the raw code.
 */
package com.norlevio.cisdi.program.fiveflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.program.ProgramTestBase;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;

/** 数据管理: 进出厂数据列表、修改、项目与生产单元 (DM1), 导出 (DM2) */
class DataManagerTest extends ProgramTestBase {
    private static final String DM = "/api/fiveflow/dataManager/";

    /**
     * m4 belongs to another project, m3 has enter flag 1, and type C02 has no type row.
     */
    @BeforeEach
    void rows() {
        jdbc.execute("delete from fiveflow_material_inout");
        jdbc.execute("delete from fiveflow_process");
        jdbc.execute("delete from fiveflow_material_type");
        jdbc.update("insert into fiveflow_process (id, name, type, process_type) values ('process-1-06', '炼铁', '1', '1'), ('process-1-07', '炼钢', '1', '1')");
        jdbc.update("insert into fiveflow_material_type (id, code, name) values ('t1', 'C01', '铁水')");
        jdbc.update("insert into fiveflow_material_inout (id, project_id, name, type, flow_type, enter_flag, source_unit, need_unit, need_amount) values "
                + "('m1', 'dm', 'M00226', 'C01', '1', '5', 'process-1-06', 'process-1-07', 10.5), "
                + "('m2', 'dm', 'M00239', 'C02', '1', '5', 'process-1-07', 'process-1-06', 20), "
                + "('m3', 'dm', 'M00067', 'C01', '1', '1', 'process-1-06', 'process-1-07', 5), "
                + "('m4', 'other', 'M00226', 'C01', '1', '5', 'process-1-06', 'process-1-07', 99)");
    }

    @Test
    void findAllPagesTheProjectsRowsWithTheTotalAmountAndUpdateWritesARow() throws Exception {
        // "total" sums need_amount over all three dm rows (10.5 + 20 + 5 = 35.5), not just the
        // page; the paging total counts rows, not amounts.
        JSONObject page = postJson(DM + "findAll", "{\"paging\":{\"currentPage\":1,\"pageSize\":2},\"projectId\":\"dm\",\"order\":\"ascend\"}");
        assertEquals(35.5, page.getDoubleValue("total"));
        assertEquals(3, page.getJSONObject("paging").getIntValue("total"));
        JSONArray rows = page.getJSONArray("data");
        assertEquals(2, rows.size());
        JSONObject first = rows.getJSONObject(0);
        // Ascending order puts m3 (5) before m1 (10.5) on the first page of two.
        assertEquals("m3", first.getString("id"));
        assertEquals("m1", rows.getJSONObject(1).getString("id"));
        assertEquals("炼铁", rows.getJSONObject(1).getString("sourceUnitName"));
        assertEquals("铁水", rows.getJSONObject(1).getString("typeName"));

        page = postJson(DM + "findAll", "{\"paging\":{\"currentPage\":1,\"pageSize\":10},\"projectId\":\"dm\",\"enterFlag\":\"5\"}");
        // Filtering on enter flag 5 leaves m1 and m2: 10.5 + 20 = 30.5.
        assertEquals(30.5, page.getDoubleValue("total"));
        assertEquals("m2", page.getJSONArray("data").getJSONObject(0).getString("id"));

        // The listed row, with its resolved names, is posted back with only needAmount changed.
        first.put("needAmount", 7.25);
        assertEquals("0", postJson(DM + "update", first.toJSONString()).getJSONObject("message").getString("returnCode"));
        assertEquals(0, new BigDecimal("7.25").compareTo(jdbc.queryForObject("select need_amount from fiveflow_material_inout where id = 'm3'", BigDecimal.class)));
        // The other columns must survive the update, so source_unit is still the original code.
        assertEquals("process-1-06", jdbc.queryForObject("select source_unit from fiveflow_material_inout where id = 'm3'", String.class));
    }

    @Test
    void findProjectFindOneAndFindUnitPage() throws Exception {
        jdbc.execute("delete from fiveflow_project");
        jdbc.execute("delete from fiveflow_steel_work");
        jdbc.execute("delete from fiveflow_unit_info");
        jdbc.update("insert into fiveflow_unit_info (id, name, longitude) values ('u1', '一号基地', 106.5)");
        jdbc.update("insert into fiveflow_project (id, name, flow_type, unit_info_id, modified_date) values "
                + "('dm', '物质项目甲', '1', 'u1', '2024-03-01'), ('dm2', '物质项目乙', '1', null, '2024-02-01'), "
                + "('dm3', '物质项目丙', '1', null, '2024-01-01'), ('dm4', '能源项目', '2', null, '2024-04-01')");
        jdbc.update("insert into fiveflow_steel_work (id, u_id, name, unit) values ('w1', 'u1', '炼铁1', 'process-1-06'), "
                + "('w2', 'u1', '炼铁2', 'process-1-06'), ('w3', 'u1', '炼钢1', 'process-1-07'), ('w4', 'u2', '炼铁1', 'process-1-06')");

        // Only the three flow-type-1 projects count; page 2 of size 2 holds the single third one.
        JSONObject projects = postJson(DM + "findProject", "{\"paging\":{\"currentPage\":2,\"pageSize\":2},\"flowType\":\"1\"}");
        assertEquals(3, projects.getJSONObject("paging").getIntValue("total"));
        assertEquals("dm3", projects.getJSONArray("data").getJSONObject(0).getString("id"));
        assertEquals(1, projects.getJSONArray("data").size());

        // findOne resolves unit_info_id u1 to the base name.
        JSONObject one = postJson(DM + "findOne", "{\"projectId\":\"dm\"}").getJSONObject("data");
        assertEquals("物质项目甲", one.getString("name"));
        assertEquals("一号基地", one.getString("unitInfoName"));

        // 第 2 页: 分页落在生产单元列表上, 而不是前面的项目查询
        JSONObject units = postJson(DM + "findUnit", "{\"paging\":{\"currentPage\":2,\"pageSize\":2},\"projectId\":\"dm\",\"name\":\"炼\"}");
        // Project dm has base u1, so units are those of u1 whose name contains "炼": three works,
        // with one left on page 2.
        assertEquals("0", units.getJSONObject("message").getString("returnCode"));
        assertEquals(3, units.getJSONObject("paging").getIntValue("total"));
        assertEquals(1, units.getJSONArray("data").size());
        // Matching "铁" finds 炼铁1 and 炼铁2 of u1; the same-named w4 of base u2 is left out.
        units = postJson(DM + "findUnit", "{\"paging\":{\"currentPage\":1,\"pageSize\":10},\"projectId\":\"dm\",\"name\":\"铁\"}");
        assertEquals(2, units.getJSONArray("data").size());
        // A project that does not exist gives return code "1".
        assertEquals("1", postJson(DM + "findUnit", "{\"paging\":{},\"projectId\":\"none\"}").getJSONObject("message").getString("returnCode"));
    }

    @Test
    void exportDataWritesTheFilteredRowsAsText() throws Exception {
        // The raw response is needed here to read the header and the workbook bytes.
        MockHttpServletResponse response = mvc.perform(post(DM + "exportData").contentType(MediaType.APPLICATION_JSON)
                .content("{\"projectId\":\"dm\",\"enterFlag\":\"5\"}")).andReturn().getResponse();
        assertEquals("attachment; filename=details.xlsx", response.getHeader("Content-Disposition"));
        try (XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray()))) {
            Sheet sheet = wb.getSheet("进出厂数据");
            // A header row plus m1 and m2, the two rows with enter flag 5.
            assertEquals(3, sheet.getPhysicalNumberOfRows());
            assertEquals(List.of("供给单元", "需求单元", "物质编码", "物质类别", "需求量"), texts(sheet.getRow(0)));
            // Amounts are written as text with six decimals, and names replace unit and type
            // codes.
            assertEquals(List.of("炼铁", "炼钢", "M00226", "铁水", "10.500000"), texts(sheet.getRow(1)));
            // C02 has no type row, so the raw code is shown as the category.
            assertEquals(List.of("炼钢", "炼铁", "M00239", "C02", "20.000000"), texts(sheet.getRow(2)));
        }
    }

    /**
     * getStringCellValue throws on numeric cells, so this also checks that every cell was written
     * as text.
     */
    private static List<String> texts(Row row) {
        List<String> texts = new ArrayList<>();
        row.forEach(cell -> texts.add(cell.getStringCellValue()));
        return texts;
    }
}
