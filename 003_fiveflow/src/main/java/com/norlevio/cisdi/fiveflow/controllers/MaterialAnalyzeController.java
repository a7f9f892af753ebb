/*
 * Exposes material inflow/outflow analysis queries: a filtered, paged list of material inout
 * records, an unfiltered export list, per-project flow-unit and material-flow lists, a paged flow
 * breakdown, and ratio data for pie charts. Each handler parses the JSON body with fastjson,
 * mostly reading filters from "where" and paging from "paging". It turns them into an example or a
 * parameter map for MaterialInoutService, then concatenates the serialized result with the
 * MessageObject status fields. Paging relies on PageHelper.startPage being called immediately
 * before the query it should page.
 */
package com.norlevio.cisdi.fiveflow.controllers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialInout;
import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialInoutExample;
import com.norlevio.cisdi.fiveflow.services.MaterialInoutService;
import com.github.pagehelper.PageHelper;
import com.x3platform.data.DataPaging;
import com.x3platform.data.DataPagingUtil;
import com.x3platform.globalization.I18n;
import com.x3platform.messages.MessageObject;
import com.x3platform.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 说明：物料分析相关服务
 */
@Lazy(true)
@RestController
@RequestMapping(value = "/api/fiveflow/material/analyze")
public class MaterialAnalyzeController {

    /**
     * The single service behind every endpoint here; it takes either a generated example or a Map
     * of named filters.
     */
    @Autowired
    MaterialInoutService materialInoutService;

    /**
     * 说明：运量分析综合展示列表查询
     */
    @PostMapping(value = "/transportAmount/findAll")
    public String transportAmountFindAll(@org.springframework.web.bind.annotation.RequestBody String data) {
        // 接收页面传递的值
        JSONObject req = JSON.parseObject(data).getJSONObject("where");
        // The body is parsed a second time to read paging. Both "where" and "paging" must be
        // objects in the body, because the calls below on req and paging would otherwise hit null.
        JSONObject paging = JSON.parseObject(data).getJSONObject("paging");
        FiveflowMaterialInoutExample example = new FiveflowMaterialInoutExample();
        // Newest-modified records come first; the export endpoint uses the same ordering.
        example.setOrderByClause("modified_date desc");
        FiveflowMaterialInoutExample.Criteria createCriteria = example.createCriteria();

        // 1.条件筛选 - name
        String name = req.getString("name");
        // Each filter is added only when its text is non-empty, so an empty where object returns
        // every record. Name matches as a substring, so "ore" also finds "iron ore fines".
        if (!StringUtil.isNullOrEmpty(name)) {
            createCriteria.andNameLike("%" + name + "%");
        }

        // 2.条件筛选 - type
        String type = req.getString("type");
        if (!StringUtil.isNullOrEmpty(type)) {
            createCriteria.andTypeEqualTo(type);
        }

        // 3.条件筛选 - sourceUnit
        String sourceUnit = req.getString("sourceUnit");
        if (!StringUtil.isNullOrEmpty(sourceUnit)) {
            createCriteria.andSourceUnitEqualTo(sourceUnit);
        }

        // 4.条件筛选 - flowType
        String flowType = req.getString("flowType");
        if (!StringUtil.isNullOrEmpty(flowType)) {
            createCriteria.andFlowTypeEqualTo(flowType);
        }

        DataPaging dataPaging = DataPagingUtil.create(paging.toJSONString());
        // An empty paging object skips PageHelper, so the query returns all matching rows.
        // Otherwise startPage pages only the next query on this thread, which is why nothing runs
        // between it and findAll.
        if(paging.size()!=0){
            PageHelper.startPage(dataPaging.getCurrentPage(), dataPaging.getPageSize());
        }
        List<FiveflowMaterialInout> list = materialInoutService.findAll(example);

        // The total is derived from the list the query returned, and it is set whether or not
        // paging was applied.
        dataPaging.setTotal(DataPagingUtil.getTotal(list));

        return "{\"data\":" + JSON.toJSONString(list) + ",\"paging\":"+ JSON.toJSONString(dataPaging) +"," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * 说明：综合展示列表Excel导出
     */
    @RequestMapping(value = "/transportAmount/exportAllExcel")
    public String exportAllExcel() {

        // No filters and no paging: the full record set comes back as JSON, in the same order as
        // the list view.
        FiveflowMaterialInoutExample example = new FiveflowMaterialInoutExample();
        example.setOrderByClause("modified_date desc");

        List<FiveflowMaterialInout> list = materialInoutService.findAll(example);

        return "{\"data\":" + JSON.toJSONString(list) + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * 说明：总流量综合分析 - 按照不同场内场外的流向单位
     */
    @PostMapping(value = "/totalAnalyze/findAllFlowUnit")
    public String totalAnalyzeFindAllFlowUnit(@org.springframework.web.bind.annotation.RequestBody String data) {
        // 接收页面传递的值
        JSONObject req = JSON.parseObject(data).getJSONObject("where");
        String projectId = req.getString("projectId");

        List<Map> list = materialInoutService.findAllFlowUnit(projectId);

        return "{\"data\":" + JSON.toJSONString(list) + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * 说明：总流量综合分析 - 按照物料类别查询物料流向
     */
    @PostMapping(value = "/totalAnalyze/findAllMaterialFlow")
    public String totalAnalyzeFindAllMaterialFlow(@org.springframework.web.bind.annotation.RequestBody String data) {
        // 接收页面传递的值
        JSONObject req = JSON.parseObject(data).getJSONObject("where");
        String projectId = req.getString("projectId");
        // The type list is passed as "types" as it is, even when absent or empty, unlike
        // materialFlowAnalyze, which omits empty filters.
        List<String> types = req.getObject("type", List.class);

        Map param = new HashMap();
        param.put("projectId", projectId);
        param.put("types", types);

        List<Map> list = materialInoutService.findAllMaterialFlow(param);

        return "{\"data\":" + JSON.toJSONString(list) + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * 说明：物流流量分解评 - 物流流量分解评分析(tab栏1的数据)
     */
    @PostMapping(value = "/materialFlowAnalyze")
    public String materialFlowAnalyze(@org.springframework.web.bind.annotation.RequestBody String data){
        JSONObject req = JSON.parseObject(data).getJSONObject("where");
        JSONObject paging = JSON.parseObject(data).getJSONObject("paging");

        Map param = new HashMap();
        String projectId = req.getString("projectId");
        param.put("projectId", projectId);

        // 物料类别
        List<String> types = req.getObject("type", List.class);
        // Each list filter goes into param only when it has at least one element, so a missing or
        // empty list adds no key. For example, type ["coal"] with no processId yields param
        // {projectId, types}.
        if(types != null && types.size() > 0){
            param.put("types", types);
        }
        // 流向单位
        List<String> processIds = req.getObject("processId", List.class);
        if(processIds != null && processIds.size() > 0){
            param.put("processIds", processIds);
        }
        // 场内外标识
        List<String> enterFlags = req.getObject("enterFlag", List.class);
        if(enterFlags != null && enterFlags.size() > 0){
            param.put("enterFlags", enterFlags);
        }
        // 流向类别
        List<String> flowTypes = req.getObject("flowType", List.class);
        if(flowTypes != null && flowTypes.size() > 0){
            param.put("flowTypes", flowTypes);
        }

        DataPaging dataPaging = DataPagingUtil.create(paging.toJSONString());
        // Here startPage is always called, but the total is set only when the paging object is
        // non-empty; otherwise the DataPaging keeps what create produced from the empty paging
        // text.
        PageHelper.startPage(dataPaging.getCurrentPage(), dataPaging.getPageSize());
        List<Map> list = materialInoutService.materialFlowAnalyze(param);
        //数据总条数
        if(paging.size()!=0){
            dataPaging.setTotal(DataPagingUtil.getTotal(list));
        }
        return "{\"data\":" + JSON.toJSONString(list) + ",\"paging\":"+ JSON.toJSONString(dataPaging) +"," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * 说明：物流流量结构占比 - （饼状图的数据）
     */
    @PostMapping(value = "/materialFlowRatio")
    public String materialFlowRatio(@org.springframework.web.bind.annotation.RequestBody String data){
        JSONObject req = JSON.parseObject(data).getJSONObject("where");

        Map ratioParam = new HashMap();
        ratioParam.put("projectId", req.getString("projectId"));
        // Unlike materialFlowAnalyze, the flow-type and enter-flag arrays go in unchecked, so a
        // missing key puts null into the map; ratioType is passed straight through to the service.
        ratioParam.put("flowTypes", req.getJSONArray("flowType"));
        ratioParam.put("enterFlags", req.getJSONArray("enterFlag"));
        ratioParam.put("ratioType", req.getString("ratioType"));

        // 流向结构占比的数据
        String ratio = materialInoutService.totalFlowAnalyzeRatio(ratioParam);

        // The service returns JSON text, which is spliced in without re-serializing, so it must
        // itself be valid JSON for the reply to parse.
        return "{\"data\":" + ratio + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * 说明：获取总流量综合分析的各项结果，包括数据分页，流量占比等
     */
    @PostMapping(value = "/getTotalAnalyzeResult")
    public String getTotalAnalyzeResult(@org.springframework.web.bind.annotation.RequestBody String data) {
        // 接收页面传递的值
        JSONObject req = JSON.parseObject(data);
        // 根据项目id查询项目的数据
        String projectId = req.getString("projectId");
        // The body carries three sub-requests, materialTypeReq, enterFlagReq and flowTypeReq, each
        // with its own filter list and paging object; the last two also carry ratioType, and all
        // three must be present.
        JSONObject materialTypeReq = req.getJSONObject("materialTypeReq");
        List<String> types = materialTypeReq.getObject("type", List.class);
        JSONObject materialTypePagingReq = materialTypeReq.getJSONObject("paging");

        Map materialTypeParam = new HashMap();
        materialTypeParam.put("projectId", projectId);
        materialTypeParam.put("types", types);
        DataPaging materialTypePaging = DataPagingUtil.create(materialTypePagingReq.toJSONString());
        // Each of the three sections calls startPage right before its own materialFlowAnalyze
        // call, because PageHelper pages only the next query. Placing another query in between
        // would page the wrong one.
        PageHelper.startPage(materialTypePaging.getCurrentPage(), materialTypePaging.getPageSize());
        //按物料类型统计列表
        List<Map> materialTypeList = materialInoutService.materialFlowAnalyze(materialTypeParam);
        //数据总条数
        materialTypePaging.setTotal(DataPagingUtil.getTotal(materialTypeList));

        JSONObject enterFlagReq = req.getJSONObject("enterFlagReq");
        List<String> enterFlags = enterFlagReq.getObject("enterFlag", List.class);
        String enterFlagRatioType = enterFlagReq.getString("ratioType");
        JSONObject enterFlagPagingReq = enterFlagReq.getJSONObject("paging");

        Map enterFlagParam = new HashMap();
        enterFlagParam.put("projectId",projectId);
        enterFlagParam.put("enterFlags", enterFlags);
        DataPaging enterFlagPaging = DataPagingUtil.create(enterFlagPagingReq.toJSONString());
        PageHelper.startPage(enterFlagPaging.getCurrentPage(), enterFlagPaging.getPageSize());
        //按场内外类型统计列表
        List<Map> enterFlagList = materialInoutService.materialFlowAnalyze(enterFlagParam);
        //数据总条数
        enterFlagPaging.setTotal(DataPagingUtil.getTotal(enterFlagList));
        // ratioType is added only after the list query. The list therefore runs with projectId and
        // enterFlags alone, while the ratio call sees the same filters plus ratioType.
        enterFlagParam.put("ratioType", enterFlagRatioType);
        //按场内外类型统计占比
        String enterFlagRatio = materialInoutService.totalFlowAnalyzeRatio(enterFlagParam);

        JSONObject flowTypeReq = req.getJSONObject("flowTypeReq");
        List<String> flowTypes = flowTypeReq.getObject("flowType", List.class);
        String flowTypeRatioType = flowTypeReq.getString("ratioType");
        JSONObject flowTypePagingReq = flowTypeReq.getJSONObject("paging");

        Map flowTypeParam = new HashMap();
        flowTypeParam.put("projectId", projectId);
        flowTypeParam.put("flowTypes", flowTypes);
        DataPaging flowTypePaging = DataPagingUtil.create(flowTypePagingReq.toJSONString());
        PageHelper.startPage(flowTypePaging.getCurrentPage(), flowTypePaging.getPageSize());
        //按流向类型统计列表
        List<Map> flowTypeList = materialInoutService.materialFlowAnalyze(flowTypeParam);
        //数据总条数
        flowTypePaging.setTotal(DataPagingUtil.getTotal(flowTypeList));
        // Same order as the enter-flag section: first the list with the filter only, then the
        // ratio with ratioType added.
        flowTypeParam.put("ratioType", flowTypeRatioType);
        //按流向类型统计占比
        String flowTypeRatio = materialInoutService.totalFlowAnalyzeRatio(flowTypeParam);

        Map result = new HashMap();
        result.put("materialTypeList", materialTypeList);
        result.put("materialTypePaging", materialTypePaging);
        result.put("enterFlagList", enterFlagList);
        result.put("enterFlagPaging", enterFlagPaging);
        // The ratio strings are parsed back into objects so they nest as JSON objects in the
        // result instead of quoted strings; each must be JSON object text.
        result.put("enterFlagRatio", JSON.parseObject(enterFlagRatio));
        result.put("flowTypeList", flowTypeList);
        result.put("flowTypePaging", flowTypePaging);
        result.put("flowTypeRatio", JSON.parseObject(flowTypeRatio));

        return "{\"data\":" + JSON.toJSONString(result) + "," +MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }
}
