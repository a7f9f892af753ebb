/*
 * Serves the data-management screens: paged material in/out records with a total, record updates,
 * paged project and production-unit lookups, and an Excel export. Paged endpoints parse a "paging"
 * object, call PageHelper.startPage, and then run the query the page should apply to. PageHelper
 * binds the page to the next query on the current thread, so that call order matters. Replies are
 * hand-built JSON strings with a MessageObject status fragment. The export writes the workbook
 * straight to the servlet response.
 */
package com.norlevio.cisdi.fiveflow.controllers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.fiveflow.models.FiveFlowSteelWork;
import com.norlevio.cisdi.fiveflow.models.FiveFlowSteelWorkExample;
import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialInout;
import com.norlevio.cisdi.fiveflow.models.FiveflowProject;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectCode;
import com.norlevio.cisdi.fiveflow.services.FiveFlowSteelWorkService;
import com.norlevio.cisdi.fiveflow.services.FiveflowDataManagerService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectService;
import com.github.pagehelper.PageHelper;
import com.x3platform.KernelContext;
import com.x3platform.data.DataPaging;
import com.x3platform.data.DataPagingUtil;
import com.x3platform.globalization.I18n;
import com.x3platform.messages.MessageObject;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 数据管理 服务接口
 */
@RestController
@RequestMapping(path = { "/api/fiveflow/dataManager"})
public class FiveflowDataManagerController {
    // Three services are injected: one for material records and export, one for project codes, and
    // one for steel-work units.
    @Resource
    private FiveflowDataManagerService fiveflowDataManagerService;
    @Resource
    private FiveflowProjectService fiveflowProjectService;
    @Resource
    private FiveFlowSteelWorkService fiveFlowSteelWorkService;

    @RequestMapping(path= "findAll")
    public final String findAll(@RequestBody String data) {
        KernelContext.getLog().info("打印日志-------------------------->:".concat(data));
        JSONObject dataJson = JSON.parseObject(data);
        // The paging settings arrive as a nested "paging" value and are turned into a DataPaging
        // holding the page number and page size.
        DataPaging paging = DataPagingUtil.create(dataJson.getString("paging"));
        // startPage applies only to the next query on this thread, so findAll below is paged while
        // the later calcTotal query is not.
        PageHelper.startPage(paging.getCurrentPage(), paging.getPageSize());
        // Only the exact value "ascend" maps to "asc"; anything else, including a missing order,
        // becomes "desc".
        if ("ascend".equals(dataJson.getString("order"))){
            dataJson.put("order","asc");
        } else {
            dataJson.put("order","desc");
        }
        List<FiveflowMaterialInout> materialInoutList = fiveflowDataManagerService.findAll(dataJson);
        // The total amount comes from a separate service query with the same filters, across all
        // matching rows and not only the current page.
        Double totalAmount = fiveflowDataManagerService.calcTotal(dataJson);
        // The row count is taken from the returned list through DataPagingUtil and stored on the
        // paging object that is echoed back.
        paging.setTotal(DataPagingUtil.getTotal(materialInoutList));
        return "{\"data\":" + JSON.toJSONString(materialInoutList) + "," + "\"total\":" + JSON.toJSONString(totalAmount) + "," +
                "\"paging\":" + JSON.toJSONString(paging) + "," +
                MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    @RequestMapping(path= "update")
    public final String update(@RequestBody String data) {
        KernelContext.getLog().info("打印日志-------------------------------------->save:".concat(data));
        // Unlike the other endpoints, the whole body is the entity itself, not a nested member.
        FiveflowMaterialInout fiveflowMaterialInout = JSON.parseObject(data, FiveflowMaterialInout.class);
        // Any exception from the update is logged with its message and turned into a status "1"
        // reply instead of propagating.
        try {
            fiveflowDataManagerService.update(fiveflowMaterialInout);
        } catch (Exception e) {
            KernelContext.getLog().error("操作失败，请查看具体信息：".concat(String.valueOf(e.getMessage())));
            return "{" + MessageObject.stringify("1", I18n.getStrings().text("操作数据失败！"), true) + "}";
        }
        return "{" + MessageObject.stringify("0", I18n.getStrings().text("操作成功！"), true) + "}";
    }

    @RequestMapping(path= "findProject")
    public final String findProject(@RequestBody String data) {
        KernelContext.getLog().info("打印日志获取项目列表:".concat(data));
        JSONObject dataJson = JSON.parseObject(data);
        DataPaging paging = DataPagingUtil.create(dataJson.getString("paging"));
        // Paging is started right before the project query so the page binds to it.
        PageHelper.startPage(paging.getCurrentPage(), paging.getPageSize());
        List<FiveflowProject> projectList = fiveflowDataManagerService.findProject(dataJson);
        paging.setTotal(DataPagingUtil.getTotal(projectList));
        return "{\"data\":" + JSON.toJSONString(projectList) + "," +
                "\"paging\":" + JSON.toJSONString(paging) + "," +
                MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    @RequestMapping(path= "findOne")
    public final String findOne(@RequestBody String data) {
        JSONObject dataJson = JSON.parseObject(data);
        String projectId = dataJson.getString("projectId");
        // An unknown projectId yields null, which serializes as a JSON null under "data".
        FiveflowProjectCode projectCode = fiveflowProjectService.findOne(projectId);
        return "{\"data\":" + JSON.toJSONString(projectCode) + "," +
                MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    @RequestMapping(path= "findUnit")
    public final String findUnit(@RequestBody String data) {
        KernelContext.getLog().info("打印日志获取生产单元:".concat(data));
        JSONObject dataJson = JSON.parseObject(data);
        DataPaging paging = DataPagingUtil.create(dataJson.getString("paging"));
        String id = dataJson.getString("projectId");
        String unitName = dataJson.getString("name");
        // The project code is looked up before paging starts, so this query is not the one the
        // page binds to.
        FiveflowProjectCode fiveflowProjectCode = fiveflowProjectService.findOne(id);
        // With no project code there is no unit to filter by, so a status "1" reply is returned.
        if (null == fiveflowProjectCode){
            return "{" + MessageObject.stringify("1", I18n.getStrings().text("操作失败！"), true) + "}";
        }
        String unitCode = fiveflowProjectCode.getUnitInfoId();
        FiveFlowSteelWorkExample example = new FiveFlowSteelWorkExample();
        FiveFlowSteelWorkExample.Criteria criteria = example.createCriteria();
        // Each filter is added only when non-blank, so with neither present the query is
        // unfiltered apart from paging.
        if (StringUtils.isNotBlank(unitCode)) {
            criteria.andUIdEqualTo(unitCode);
        }
        if (StringUtils.isNotBlank(unitName)) {
            // The name filter is a contains match, e.g. "abc" becomes "%abc%".
            criteria.andNameLike("%" + unitName + "%");
        }
        // Paging is started after the project lookup and immediately before the steel-work query,
        // so the page applies to that query.
        PageHelper.startPage(paging.getCurrentPage(), paging.getPageSize());
        List<FiveFlowSteelWork> list = fiveFlowSteelWorkService.findAllSteelWork(example);
        paging.setTotal(DataPagingUtil.getTotal(list));
        return "{\"data\":" + JSON.toJSONString(list) + "," +
                "\"paging\":" + JSON.toJSONString(paging) + "," +
                MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    @RequestMapping(path = "exportData")
    public final String exportData(@RequestBody String data, HttpServletRequest request, HttpServletResponse response) {
        KernelContext.getLog().info("打印日志,数据导出:".concat(data));
        JSONObject dataJson = JSON.parseObject(data);
        // projectId is required here; if it is absent, getString returns null and concat throws.
        String fileName = dataJson.getString("projectId").concat(".xlsx");
        List<Map<String, Object>> list = fiveflowDataManagerService.exportData(dataJson);
        // With no rows, null is returned and no workbook is written.
        if (null == list || list.size() == 0) {
            return null;
        }
        List<Object> listHead = new ArrayList<>();
        // Header names come from the first row's key order; later rows are written in their own
        // key order, so columns line up only when every row map iterates its keys the same way.
        Map<String, Object> map = list.get(0);
        for (Object obj : map.keySet()) {
            listHead.add(obj);
        }
        XSSFWorkbook wb = new XSSFWorkbook();
        XSSFSheet sheet = wb.createSheet("进出厂数据");
        /**解决生成的excel导致数字过大后打开就会变成科学计数的问题 */
        CellStyle cellStyle = wb.createCellStyle();
        DataFormat format = wb.createDataFormat();
        // "@" is Excel's text format; applying it as the default style of every header column
        // keeps long numbers from showing in scientific notation.
        cellStyle.setDataFormat(format.getFormat("@"));
        for (int i = 0; i < listHead.size(); i++) {
            sheet.setDefaultColumnStyle(i, cellStyle);
        }
        XSSFRow row = sheet.createRow(0);
        for (int i = 0; i < listHead.size(); i++) {
            // Width is in 1/256-character units: byte length × 356 + 200, so a two-byte header
            // gives 912; getBytes uses the platform charset, so multibyte headers come out wider.
            sheet.setColumnWidth(i, (listHead.get(i).toString().getBytes().length) * 1 * 356 + 200);
            row.createCell(i).setCellValue(listHead.get(i).toString());
        }
        for (int i = 0; i < list.size(); i++) {
            row = sheet.createRow(i + 1);
            map = list.get(i);
            int j = 0;
            for (Object obj : map.keySet()) {
                // Each value is written as text via toString, so a null value in a row throws
                // here.
                row.createCell(j++).setCellValue(map.get(obj).toString());
            }
        }
        OutputStream output = null;
        try {
            // The stream is obtained first, then reset clears any buffered content and headers
            // before the export headers are set.
            output = response.getOutputStream();
            response.reset();
            response.setHeader("Access-Control-Allow-Origin", "*");
            response.setHeader("Cache-Control", "no-cache");
            // The download is served as an attachment with a fixed file name, while the
            // projectId-based name is only logged and returned.
            response.setHeader("Content-Disposition", "attachment; filename=details.xlsx");
            response.setContentType("application/msexcel");
            wb.write(output);
            output.close();
        } catch (IOException e) {
            KernelContext.getLog().error("操作异常！");
            return null;
        }
        System.out.println(fileName);
        return fileName;
    }

}
