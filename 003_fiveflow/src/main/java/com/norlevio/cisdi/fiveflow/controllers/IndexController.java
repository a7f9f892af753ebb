/*
 * Serves the logistics index screens: it reads the three levels of index standards plus the
 * benchmark dimension names, stores one project's index values, reads them back, and hands a
 * project's stored values to the service for calculation. Each endpoint takes the raw request body
 * as a JSON string and parses it with fastjson. Each builds its reply by concatenating serialized
 * lists with the fields from MessageObject.stringify, so every reply is one JSON object with dataN
 * keys beside the status fields. Saving replaces a project's rows: the project's existing index
 * rows are deleted before the new ones are inserted.
 */
package com.norlevio.cisdi.fiveflow.controllers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.fiveflow.models.FiveflowIndexBenchmark;
import com.norlevio.cisdi.fiveflow.models.FiveflowIndexStandard;
import com.norlevio.cisdi.fiveflow.models.FiveflowIndexStandardExample;
import com.norlevio.cisdi.fiveflow.models.FiveflowLogisticalIndex;
import com.norlevio.cisdi.fiveflow.models.FiveflowProject;
import com.norlevio.cisdi.fiveflow.services.FiveflowIndexBenchmarkService;
import com.norlevio.cisdi.fiveflow.services.FiveflowIndexStandardService;
import com.norlevio.cisdi.fiveflow.services.FiveflowLogisticalIndexService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectService;
import com.x3platform.globalization.I18n;
import com.x3platform.messages.MessageObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * A lazily created REST bean with all routes under /api/fiveflow/index; every handler returns a
 * hand-assembled JSON string rather than an object for Spring to convert.
 */
@Lazy(true)
@RestController
@RequestMapping("/api/fiveflow/index")
public class IndexController {

    /**
     * The standard service returns index definitions filtered by a type code and is used only by
     * findAllIndex.
     */
    @Autowired
    FiveflowIndexStandardService fiveflowIndexStandardService;
    /**
     * Owns the per-project index rows: count, delete, save, both kinds of find, and the
     * calculation.
     */
    @Autowired
    FiveflowLogisticalIndexService fiveflowLogisticalIndexService;
    @Autowired
    FiveflowProjectService fiveflowProjectService;
    /**
     * Supplies the dimension names that are returned as data4.
     */
    @Autowired
    FiveflowIndexBenchmarkService fiveflowIndexBenchmarkService;


    /**
     * 说明：查询物流指标录入所需评价物流现代化水平的指标集
     */
    @RequestMapping(value = "/findAllIndex" )
    public final String findAllIndex(@org.springframework.web.bind.annotation.RequestBody String data) {
        // 创建返回值的变量
        List<FiveflowIndexStandard> data1 = new ArrayList<FiveflowIndexStandard>();
        // 二级指标集合
        List<FiveflowIndexStandard> data2 = new ArrayList<FiveflowIndexStandard>();
        // 三级指标集合
        List<FiveflowIndexStandard> data3 = new ArrayList<FiveflowIndexStandard>();
        // 获取不同维度的名字集合
        List<FiveflowIndexBenchmark> data4 = new ArrayList<FiveflowIndexBenchmark>();
        // A type code of "1", "2" or "3" selects one index level. The request body is not read, so
        // the reply is the same for every caller.
        FiveflowIndexStandardExample example = new FiveflowIndexStandardExample();
        FiveflowIndexStandardExample.Criteria createCriteria = example.createCriteria();
        // 1.1查询二级指标
        createCriteria.andTypeEqualTo("1");
        data1 = fiveflowIndexStandardService.findAll(example);

        // 1.2查询三级指标
        example.clear();
        // A fresh example for each level keeps each query to the single type code set on it.
        example = new FiveflowIndexStandardExample();
        createCriteria = example.createCriteria();
        createCriteria.andTypeEqualTo("2");
        data2 = fiveflowIndexStandardService.findAll(example);

        // 1.3查询四级指标
        example.clear();
        example = new FiveflowIndexStandardExample();
        createCriteria = example.createCriteria();
        createCriteria.andTypeEqualTo("3");
        data3 = fiveflowIndexStandardService.findAll(example);

        // 2 提取所有维度名称
        data4 = fiveflowIndexBenchmarkService.findDimName();

        // 3 返回结果
        return "{\"data1\":" + JSON.toJSONString(data1) + ",\"data2\":" + JSON.toJSONString(data2) + ",\"data3\":" + JSON.toJSONString(data3) + ",\"data4\":" + JSON.toJSONString(data4) + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * 说明：录入项目信息（名称）、评价维度、各项指标的数形值
     */
    @RequestMapping(value = "/saveIndex" )
    public final String saveIndex(@org.springframework.web.bind.annotation.RequestBody String data) {
        // 接收页面传递的值
        JSONObject req = JSON.parseObject(data);
        // 拆分三部分数据
        // 1.解析项目信息
        net.sf.json.JSONObject jsonSP = net.sf.json.JSONObject.fromObject(req.get("projectData"));
        // json-lib converts the projectData object into a FiveflowProject; only its id is used
        // below, to count, delete and tag the rows.
        FiveflowProject project = (FiveflowProject)net.sf.json.JSONObject.toBean(jsonSP, FiveflowProject.class);

        // This one dimension id is written onto every index row saved in this call.
        String demId = req.getJSONObject("dimensionData").getString("dimId");

        int count = -1;
        // 获取项目id
        String projectId = project.getId();
        // 先通过项目id查询该项目是否已经保存了数据
        count = fiveflowLogisticalIndexService.getCountByProjectId(projectId);
        // 如果有则先删除
        if(count > 0){
            // Deleting first makes the save a replacement. A project holding 10 rows that is saved
            // with 8 index keys ends with those 8 rows, not 18.
            fiveflowLogisticalIndexService.delete(projectId);
        }

        // 2.key-value的录入数据
        JSONObject jsonObject = req.getJSONObject("indexData");
        // These four keys are dropped so that only index-id keys remain; every remaining entry
        // becomes one saved row.
        jsonObject.remove("efficiency");
        jsonObject.remove("economic");
        jsonObject.remove("quality");
        jsonObject.remove("year");
        // Wrapping the object in brackets gives json-lib a one-element array.
        String jsonString = "[" + jsonObject.toJSONString() + "]";
        JSONArray jsonArray = JSONArray.fromObject(jsonString);
        Map map = new HashMap();
        // The array has exactly one element, so this loop runs once and leaves map holding the
        // indexData entries.
        for (int i = 0; i < jsonArray.size(); i++) {
            map = (Map) jsonArray.get(0);
        }
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            // One row is saved per entry: the key is stored as the index id and the value as text.
            // For example, {"I101": 3.5} is saved as indexId I101 with value "3.5".
            FiveflowLogisticalIndex logisticalIndex = new FiveflowLogisticalIndex();
            logisticalIndex.setProjectId(projectId);
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            String value = String.valueOf(entry.getValue());

            logisticalIndex.setIndexId(key);
            logisticalIndex.setValue(value);
            logisticalIndex.setDemId(demId);
            // 保存 物流指标表
            fiveflowLogisticalIndexService.save(logisticalIndex);
        }

        // Only the status fields are returned; none of the saved data is echoed.
        return "{" + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * 说明：根据项目id查询该项目下所对应的指标数据
     */
    @RequestMapping(value = "/find" )
    public final String find(@org.springframework.web.bind.annotation.RequestBody String data) {
        // 接收页面传递的值
        JSONObject req = JSON.parseObject(data);
        // 根据项目id查询项目的数据
        String projectId = req.getString("projectId");
        // 创建返回值的变量
        List<FiveflowLogisticalIndex> data1 = new ArrayList<FiveflowLogisticalIndex>();
        // 二级指标数据集合
        List<FiveflowLogisticalIndex> data2 = new ArrayList<FiveflowLogisticalIndex>();
        // 三级指标数据集合
        List<FiveflowLogisticalIndex> data3 = new ArrayList<FiveflowLogisticalIndex>();
        // 二级指标集合
        List<FiveflowLogisticalIndex> data4 = new ArrayList<FiveflowLogisticalIndex>();
        // 二级指标数据集合
        List<FiveflowLogisticalIndex> data5 = new ArrayList<FiveflowLogisticalIndex>();
        // 三级指标数据集合
        List<FiveflowLogisticalIndex> data6 = new ArrayList<FiveflowLogisticalIndex>();
        // 1当项目已有评价维度数据，直接返回完整的数据
        // 1.1查询二级指标数据
        data1 = fiveflowLogisticalIndexService.find(projectId, "1");
        // 1.2查询三级指标数据
        data2 = fiveflowLogisticalIndexService.find(projectId, "2");
        // 1.3查询四级指标数据
        data3 = fiveflowLogisticalIndexService.find(projectId, "3");

        // 2当项目尚未有评价维度的数据，返回空的指标集，供以后数据录入
        // 2.1查询二级指标数据
        data4 = fiveflowLogisticalIndexService.findAllIndex(projectId, "1");
        // 2.2查询三级指标数据
        data5 = fiveflowLogisticalIndexService.findAllIndex(projectId, "2");
        // 2.3查询四级指标数据
        data6 = fiveflowLogisticalIndexService.findAllIndex(projectId, "3");

        // 3 返回结果
        return "{\"data1\":" + JSON.toJSONString(data1) + ",\"data2\":" + JSON.toJSONString(data2) + ",\"data3\":" + JSON.toJSONString(data3) + ",\"data4\":" + JSON.toJSONString(data4) + ",\"data5\":" + JSON.toJSONString(data5) + ",\"data6\":" + JSON.toJSONString(data6) + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * 说明：根据项目id查询该项目所对评价指标的数据
     */
    @RequestMapping(value = "/getCalculationResults" )
    public final String getCalculationResults(@org.springframework.web.bind.annotation.RequestBody String data) {
        // 接收页面传递的值
        JSONObject req = JSON.parseObject(data);
        // 根据项目id查询项目的数据
        String projectId = req.getString("projectId");
        String demId = "1";
        // 先通过项目id查询该项目是否已经保存了数据
        int countByProjectId = fiveflowLogisticalIndexService.getCountByProjectId(projectId);
        // When the project has no stored index rows, the method stops with status "-1" instead of
        // calculating.
        if(countByProjectId < 1){
            System.out.println("项目id为:" + projectId + "该项目下不存在指标数据");
            return "{" + MessageObject.stringify("-1", I18n.getStrings().text("msg_query_success"), true) + "}";
        }
        // The whole parsed request goes to the service, not just the project id, so any further
        // fields the calculation needs travel inside it.
        Map map = fiveflowLogisticalIndexService.getCalculationResults(req);
        return "{\"data\":" + JSON.toJSONString(map) + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }
}
