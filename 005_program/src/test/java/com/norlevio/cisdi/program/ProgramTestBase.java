/*
 * Base class for tests that run the whole application. It starts the App context with MockMvc and
 * gives tests a JdbcTemplate for preparing rows; postText and postJson send JSON bodies, and
 * template downloads the data template workbook and returns each sheet's header row.
 */
package com.norlevio.cisdi.program;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 测试基类: 启动整个程序, 以前端的方式 POST JSON
 */
@SpringBootTest(classes = App.class)
@AutoConfigureMockMvc
public abstract class ProgramTestBase {
    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    /**
     * Returns the response body decoded as UTF-8 whatever the status code, so callers assert on
     * the content and not on the HTTP status.
     */
    protected String postText(String path, String body) throws Exception {
        return mvc.perform(post(path).contentType(MediaType.APPLICATION_JSON).content(body))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    protected JSONObject postJson(String path, String body) throws Exception {
        return JSON.parseObject(postText(path, body));
    }

    /** 数据模板各页的表头行 (第 0 行), 按页名 */
    protected Map<String, List<List<Object>>> template() throws Exception {
        // Keys keep the workbook's sheet order. Each value is a mutable list whose first element
        // is the header row, so tests can append data rows after it.
        Map<String, List<List<Object>>> sheets = new LinkedHashMap<>();
        byte[] xls = mvc.perform(get("/api/fiveflow/project/download")).andReturn().getResponse().getContentAsByteArray();
        try (Workbook wb = WorkbookFactory.create(new ByteArrayInputStream(xls))) {
            for (Sheet sheet : wb) {
                List<Object> header = new ArrayList<>();
                // getRow(0) is null on a sheet without a first row, and getStringCellValue throws
                // on cells that are not text, so every sheet must start with a text header.
                sheet.getRow(0).forEach(cell -> header.add(cell.getStringCellValue()));
                sheets.put(sheet.getSheetName(), new ArrayList<>(List.of(header)));
            }
        }
        return sheets;
    }
}
