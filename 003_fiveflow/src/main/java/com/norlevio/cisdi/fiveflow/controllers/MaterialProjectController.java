/*
 * Serves JSON endpoints under /api/fiveflow/material/project for a project's process outputs,
 * equipment, steel works, interface tables and model data. Each method takes the request body as
 * one raw JSON string, parses it with fastjson and passes the fields to one or more injected
 * services. It then builds the reply by joining strings around a status fragment from
 * MessageObject.stringify. Paged lookups call PageHelper.startPage just before their service
 * query. Several methods reuse one parameter map across calls, changing or removing keys between
 * them, so the order of puts decides what each query receives.
 */
package com.norlevio.cisdi.fiveflow.controllers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.fiveflow.models.FiveFlowSteelWork;
import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialInout;
import com.norlevio.cisdi.fiveflow.models.FiveflowModelParam;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectDemand;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectEquipment;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectEquipmentCode;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectEquipmentParam;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectIn;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectInReduceCode;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectModelDetail;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectModelUnitInfo;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectOutput;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectOutputCode;
import com.norlevio.cisdi.fiveflow.services.FiveFlowSteelWorkService;
import com.norlevio.cisdi.fiveflow.services.FiveflowGenerateDataService;
import com.norlevio.cisdi.fiveflow.services.FiveflowModelDetailService;
import com.norlevio.cisdi.fiveflow.services.FiveflowModelParamService;
import com.norlevio.cisdi.fiveflow.services.FiveflowModelSystemInfoService;
import com.norlevio.cisdi.fiveflow.services.FiveflowModelSystemService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProcessService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectDemandService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectEquipmentParamService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectEquipmentService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectInService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectModelDetailService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectModelUnitInfoService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectOutputService;
import com.norlevio.cisdi.fiveflow.services.MaterialInoutService;
import com.github.pagehelper.PageHelper;
import com.x3platform.KernelContext;
import com.x3platform.data.DataPaging;
import com.x3platform.data.DataPagingUtil;
import com.x3platform.data.DataQuery;
import com.x3platform.globalization.I18n;
import com.x3platform.messages.MessageObject;
import com.x3platform.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Lazy(true)
@RestController
@RequestMapping("/api/fiveflow/material/project")
public class MaterialProjectController {

    /**
     * Used only by saveProductionInfo and saveMainInfo, to record the exception before they return
     * the failure code.
     */
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Resource
    private FiveflowProjectEquipmentService fiveflowProjectEquipmentService;

    @Resource
    private FiveflowProjectOutputService fiveflowProjectOutputService;

    @Resource
    private FiveflowProcessService fiveflowProcessService;

    @Resource
    private FiveflowModelSystemService fiveflowModelSystemService;

    @Resource
    private FiveflowModelParamService fiveflowModelParamService;


    @Resource
    private FiveflowModelSystemInfoService fiveflowModelSystemInfoService;


    @Resource
    private FiveFlowSteelWorkService fiveFlowSteelWorkService;

    @Resource
    private FiveflowProjectInService fiveflowProjectInService;


    @Resource
    private FiveflowProjectDemandService fiveflowProjectDemandService;

    @Resource
    private FiveflowProjectModelDetailService fiveflowProjectModelDetailService;

    @Resource
    private FiveflowProjectEquipmentParamService fiveflowProjectEquipmentParamService;

    @Resource
    private MaterialInoutService materialInoutService;

    @Resource
    private FiveflowGenerateDataService fiveflowGenerateDataService;

    @Resource
    private FiveflowModelDetailService fiveflowModelDetailService;

    @Resource
    private FiveflowProjectModelUnitInfoService fiveflowProjectModelUnitInfoService;

    /**
     * 查询工序比例公式数据
     *
     * @param data
     * @return
     */
    @RequestMapping("/getProcessData")
    public String getProcessData(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        req.getString("projectId");
        String type = req.getString("type"); //1：产出   2：设备
        String processType = req.getString("processType");

        // The lookup key joins both inputs: type "1" with processType "All" gives "process-1-All".
        // A null input becomes the text "null" inside the key.
        Map map = new HashMap();
        map.put("key", "process-"+type+"-"+processType);
        map.put("type",type);// 1：产出   2：设备
        // The processType filter is added for any value other than "All", and the test is
        // case-sensitive. So "All" leaves the key out, and the service receives only key and type.
        // A null processType also differs from "All", so it is put in as a null value.
        if(!"All".equals(processType)){
            map.put("processType",processType);
        }
        List processList = fiveflowProcessService.findAll(map);

        // The list goes under data, followed by the status. stringify's output is spliced in after
        // a comma and closed by the outer brace, so it is used as bare key-value pairs rather than
        // as a full object.
        return "{\"data\":"+ JSON.toJSONString(processList)+","
                + MessageObject.stringify("0",  I18n.getStrings().text("msg_query_success"), true)
                + "}";
    }


    /**
     * 未实现，返回空字符串
     *
     * @param data
     * @return
     */
    @RequestMapping("/saveData")
    public String saveData(@RequestBody String data) {
        return "";
    }

    /**
     * 删除工序产出/设备数据
     *
     * @param data
     * @return
     */
    @RequestMapping("/deleteData")
    public String delete(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        String id = req.getString("id");
        String type = req.getString("type");//1：产出 2：设备 3：steelWork
        // Switching on a null type throws NullPointerException, so type is required. Any value
        // other than "1", "2" or "3" deletes nothing and still reaches the success reply below.
        switch (type){
            case "1":
                fiveflowProjectOutputService.delete(id);
                break;
            case "2":
                fiveflowProjectEquipmentService.delete(id);
                break;
            case "3":
                fiveFlowSteelWorkService.deleteSteelWork(id);
                break;
            default:
                break;
        }

        // The reply is built with no check on the delete. An exception from a service leaves the
        // method instead of producing a failure code.
        return "{" + MessageObject.stringify("0", I18n.getStrings().text("delete_success"), true)
                + "}";
    }

    /**
     * 设备/产出查询
     *
     * @param data
     * @return
     */
    @RequestMapping("/findAllData")
    public String findAllData(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        // query and paging arrive as nested JSON strings and are turned into framework objects.
        // Only the query's where map is passed to the services.
        DataQuery query = DataQuery.create(req.getString("query"));
        DataPaging paging = DataPagingUtil.create(req.getString("paging"));

        // PageHelper pages the next query run on this thread. Nothing may query the database
        // between this call and the findAll below, or that other query would be paged instead.
        PageHelper.startPage(paging.getCurrentPage(), paging.getPageSize());
            Map map=query.getWhere();
            List list;

        // The where map must hold a type, or toString on null throws. Only "1" selects project
        // outputs; every other value, "2" included, selects project equipment.
        if("1".equals(map.get("type").toString())){
            list = fiveflowProjectOutputService.findAll(map);

        }else{
            list  = fiveflowProjectEquipmentService.findAll(map);
        }

        // A null list counts as zero rows. Otherwise DataPagingUtil.getTotal reads the total from
        // the returned list, and it is written into the paging object sent back.
        paging.setTotal(list != null ? DataPagingUtil.getTotal(list) : 0);

        return "{\"data\":" + JSON.toJSONString(list)
                + ",\"paging\":" + JSON.toJSONString(paging)
                + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true)
                + "}";
    }

    /**
     * 未实现，返回空字符串
     *
     * @param data
     * @return
     */
    @RequestMapping("/findOne")
    public String findOne(@RequestBody String data) {

        return "";
    }


    /**
     * 查询炼铁、炼钢、材加工数据
     *
     * @param data
     * @return
     */
    @RequestMapping("/findProductionInfo")
    public String findProductionInfo(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        String projectId = req.getString("projectId");
        String unitInfoId = req.getString("unitInfoId");

        // One map serves all seven queries. projectId and uId stay fixed, while unitId and
        // materialCode change before each call. unitName and materialName sit in the same map, so
        // the service receives them with the rest and the reply echoes them.
        Map param =  new HashMap();
        param.put("projectId",projectId);
        param.put("uId",unitInfoId);
        param.put("unitId","process-1-06");
        param.put("materialCode","M00226");
        param.put("unitName","炼铁");
        param.put("materialName","铁水");

        List<FiveflowProjectOutputCode> ironProductionList = fiveflowProjectOutputService.findAll(param);
        // The outputs of all matching records are summed: records of 120 and 80 give 200. No match
        // leaves 0.
        Float ironOutput = 0f;
        for (FiveflowProjectOutputCode fiveflowProjectOutputCode : ironProductionList) {
            ironOutput += fiveflowProjectOutputCode.getOutput();
        }
        Map ironProduction = new HashMap();
        ironProduction.put("output",ironOutput);
        // putAll copies the map's entries as they are now, so the later changes to param for the
        // steel query do not alter this block. It carries output plus projectId, uId, unitId,
        // materialCode, unitName and materialName.
        ironProduction.putAll(param);

        param.put("unitId","process-1-07");
        param.put("materialCode","M00239");
        param.put("unitName","炼钢");
        param.put("materialName","钢水");
        List<FiveflowProjectOutputCode> steelProductionList = fiveflowProjectOutputService.findAll(param);
        Float steelOutput = 0f;
        for (FiveflowProjectOutputCode fiveflowProjectOutputCode : steelProductionList) {
            steelOutput += fiveflowProjectOutputCode.getOutput();
        }
        Map steelProduction = new HashMap();
        steelProduction.put("output",steelOutput);
        // Built like the iron block, from the entries param holds once the steel keys are set.
        steelProduction.putAll(param);

        // The remaining five queries are not summed; their records are appended in call order to
        // one flat list. param still carries the steel unitName and materialName here, because
        // only unitId and materialCode change from now on.
        List<FiveflowProjectOutputCode> productionDataList = new ArrayList<>();
        //M00228/M00067/M00068
        param.put("unitId","process-1-09");
        param.put("materialCode","M00228");
        productionDataList.addAll(fiveflowProjectOutputService.findAll(param));

        // Putting the same unitId again changes nothing; only materialCode differs across these
        // three calls.
        param.put("unitId","process-1-09");
        param.put("materialCode","M00067");
        productionDataList.addAll(fiveflowProjectOutputService.findAll(param));

        param.put("unitId","process-1-09");
        param.put("materialCode","M00068");
        productionDataList.addAll(fiveflowProjectOutputService.findAll(param));


        // The last two queries switch to a second unitId with two more material codes. Their
        // records are appended after the three above.
        param.put("unitId","process-1-10");
        param.put("materialCode","M00251");
        productionDataList.addAll(fiveflowProjectOutputService.findAll(param));
        param.put("unitId","process-1-10");
        param.put("materialCode","M00252");
        productionDataList.addAll(fiveflowProjectOutputService.findAll(param));
        return "{\"ironProduction\":" + JSON.toJSONString(ironProduction)
                + ",\"steelProduction\":"+ JSON.toJSONString(steelProduction)
                + ",\"productionDataList\":"+ JSON.toJSONString(productionDataList)
                +","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true)
                + "}";
    }


    /**
     * 保存炼铁、炼钢产量（平均分摊到各条产出记录）及材加工数据
     *
     * @param data
     * @return
     */
    @PostMapping("/saveProductionInfo")
    public String saveProductionInfo(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        // All the saves sit in one try block. An exception stops the saves that remain, is logged,
        // and returns code -1; examples are a missing ironProduction, a missing steelProduction or
        // a missing productionDataList. The catch does not undo saves made before the failure.
        try {
            String projectId = req.getString("projectId");
            String unitInfoId = req.getString("unitInfoId");

            Map params = new HashMap();
            params.put("projectId",projectId);
            params.put("uId",unitInfoId);

            // The posted iron block supplies the unitId and materialCode that find the existing
            // output records, and the total output to spread over them.
            FiveflowProjectOutput ironProduction = req.getObject("ironProduction",FiveflowProjectOutput.class);
            params.put("materialCode", ironProduction.getMaterialCode());
            params.put("unitId", ironProduction.getUnitId());
            List<FiveflowProjectOutputCode> ironProductionList =  fiveflowProjectOutputService.findAll(params);
            Float ironOutput = 0f;
            // The posted total is split evenly over the matching records: 900 over 3 records sets
            // each one to 300. With no matching records the posted total is not stored anywhere.
            int ironCount = ironProductionList.size();
            if(ironCount > 0){
                ironOutput = ironProduction.getOutput()/ironCount;
            }
            for (FiveflowProjectOutputCode outputCode : ironProductionList) {
                outputCode.setOutput(ironOutput);
                // Each record is saved with its share, which replaces the output it held before.
                fiveflowProjectOutputService.save(outputCode);
            }

            FiveflowProjectOutput steelProduction = req.getObject("steelProduction",FiveflowProjectOutput.class);
            // The same params map is reused. The steel values overwrite the iron unitId and
            // materialCode before the second lookup.
            params.put("materialCode", steelProduction.getMaterialCode());
            params.put("unitId", steelProduction.getUnitId());
            List<FiveflowProjectOutputCode> steelProductionList =  fiveflowProjectOutputService.findAll(params);
            Float steelOutput = 0f;
            int steelCount = steelProductionList.size();
            if(steelCount > 0){
                steelOutput = steelProduction.getOutput()/steelCount;
            }
            for (FiveflowProjectOutputCode outputCode : steelProductionList) {
                outputCode.setOutput(steelOutput);
                fiveflowProjectOutputService.save(outputCode);
            }

            // The material-processing rows are saved as posted, one by one, with no lookup or
            // splitting.
            List<FiveflowProjectOutput> productionDataList = req.getJSONArray("productionDataList").toJavaList(FiveflowProjectOutput.class);
           for (FiveflowProjectOutput output : productionDataList) {
               fiveflowProjectOutputService.save(output);
            }
        } catch (Exception e) {
            logger.error("/saveProductionInfo ==> ", e);
            return "{"
                    + MessageObject.stringify("-1", I18n.getStrings().text("msg_save_fail"), true)
                    + "}";
        }
        // Success is reported only after every save above has returned without an exception.
        return "{"
                + MessageObject.stringify("0", I18n.getStrings().text("msg_save_success"), true)
                + "}";
    }





    /**
     * 查询各钢厂的主要产出与设备数据
     *
     * @param data
     * @return
     */
    @RequestMapping("/findMainInfo")
    public String findMainInfo(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        String projectId = req.getString("projectId");
        String unitInfoId = req.getString("unitInfoId");

        Map params = new HashMap();
        params.put("projectId",projectId);
        params.put("uId",unitInfoId);

        // The four unit ids and four material codes go into the map as lists. Both the steel-work
        // lookup and each output query therefore receive the same restriction.
        List<String> processList = new ArrayList<>();
        processList.add("process-1-02");
        processList.add("process-1-04");
        processList.add("process-1-06");
        processList.add("process-1-07");

        List<String> materialCodeList = new ArrayList<>();
        materialCodeList.add("M00224");
        materialCodeList.add("M00225");
        materialCodeList.add("M00226");
        materialCodeList.add("M00239");

        params.put("unitList",processList);
        params.put("materialCodeList",materialCodeList);
        List<Map> resultList = new ArrayList<>();

        List<FiveFlowSteelWork> steelWorkList = fiveFlowSteelWorkService.findAll(params);
        // For each steel work the map gets productionUnitId for the output query. It then gets
        // unitId, set to the same steel-work id, for the equipment query.
        for (FiveFlowSteelWork steelWork : steelWorkList) {
            Map result = new HashMap();
            String steelWorkId = steelWork.getId();
            params.put("productionUnitId",steelWorkId);
            List<FiveflowProjectOutputCode> outputList = fiveflowProjectOutputService.findMainInfo(params);
            params.put("unitId",steelWorkId);
            List<FiveflowProjectEquipmentCode> equipmentList = fiveflowProjectEquipmentService.findAll(params);

            // A steel work with neither outputs nor equipment is left out of the reply. A work
            // with just one of the two is kept, with the other list as the service returned it.
            if(!outputList.isEmpty() || !equipmentList.isEmpty()){
                result.put("steelWork",steelWork);
                result.put("outputList",outputList);
                result.put("equipmentList",equipmentList);
                resultList.add(result);
            }

            // Both keys are removed at the end of each pass. Otherwise the next work's output
            // query, made before unitId is set again, would receive the previous work's unitId.
            params.remove("productionUnitId");
            params.remove("unitId");
        }


        return "{\"data\":"+ JSON.toJSONString(resultList)+","
                + MessageObject.stringify("0",  I18n.getStrings().text("msg_query_success"), true)
                + "}";
    }


    /**
     * 保存产出数据及设备列表
     *
     * @param data
     * @return
     */
    @PostMapping("/saveMainInfo")
    public String saveMainInfo(@RequestBody String data) {
        try {
            JSONObject req = JSON.parseObject(data);
            String  projectId = req.getString("projectId");
            String  unitInfoId = req.getString("unitInfoId");
            String  processId = req.getString("processId");
            String  steelWorkId = req.getString("steelWorkId");

            // The output is saved first, then each equipment row. A missing equipmentList makes
            // toJavaList throw inside the try, so -1 comes back after the output has already been
            // saved.
            FiveflowProjectOutput fiveflowProjectOutput =  req.getObject("outputData",FiveflowProjectOutput.class);
            fiveflowProjectOutputService.save(fiveflowProjectOutput);

            List<FiveflowProjectEquipment> equipmentList = req.getJSONArray("equipmentList").toJavaList(FiveflowProjectEquipment.class);
            for (FiveflowProjectEquipment equipment : equipmentList) {
                fiveflowProjectEquipmentService.save(equipment);
            }
        } catch (Exception e) {
            logger.error("/saveMainInfo ==> ", e);
            return "{"
                    + MessageObject.stringify("-1", I18n.getStrings().text("msg_save_fail"), true)
                    + "}";
        }
        return "{"
                + MessageObject.stringify("0", I18n.getStrings().text("msg_save_success"), true)
                + "}";
    }


    /**
     * 获取模型列表
     *
     * @param data
     * @return
     */
    @RequestMapping("/getModelDataList")
    public String getModelDataList(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        // Only the query's where map is used, with no paging, so the whole matching list is
        // returned.
        DataQuery query = DataQuery.create(req.getString("query"));
        Map map= query.getWhere();
        List list = fiveflowModelSystemService.findAll(map);


        return "{\"data\":" + JSON.toJSONString(list)
                + "," + MessageObject.stringify("0",  I18n.getStrings().text("msg_query_success"), true)
                + "}";
    }

    /**
     * 获取模型参数列表
     *
     * @param data
     * @return
     */
    @RequestMapping("/getParamDataList")
    public String getParamDataList(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        // data is a JSON string nested in the body. It is bound onto a model-parameter object that
        // is passed whole to queryAll.
        FiveflowModelParam fiveflowModelParam = JSON.parseObject(req.getString("data"), FiveflowModelParam.class);
        List list = fiveflowModelParamService.queryAll(fiveflowModelParam);


        return "{\"data\":" + JSON.toJSONString(list)
                + "," + MessageObject.stringify("0",  I18n.getStrings().text("msg_query_success"), true)
                + "}";
    }

    /**
     * 根据modelId获取流程对应关系表
     *
     * @param data
     * @return
     */
    @RequestMapping("/getProcessListByModelId")
    public String getModelDataById(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);

        // When query is a JSON object the cast holds, because fastjson's JSONObject is itself a
        // Map. The map is passed to the service unchanged.
        Map map= (Map) req.get("query");
        List list = fiveflowModelDetailService.findByProcessById(map);


        return "{\"data\":" + JSON.toJSONString(list)
                + "," + MessageObject.stringify("0",  I18n.getStrings().text("msg_query_success"), true)
                + "}";
    }





    /**
     * 查询流程工序数据
     *
     * @param data
     * @return
     */
    @RequestMapping("/queryUnitList")
    public String queryUnitList(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);

        String id= req.getString("id");
        String unitId= req.getString("unitId");

        // The single unitId is wrapped in a one-element list under unitList, the key findMainInfo
        // also uses, and id is sent as uId.
        Map map= new HashMap();
        List unitList = new ArrayList();
        unitList.add(unitId);
        map.put("uId",id);
        map.put("unitList",unitList);

        List list = fiveFlowSteelWorkService.findByUnitId(map);


        return "{\"data\":" + JSON.toJSONString(list)
                + "," + MessageObject.stringify("0",  I18n.getStrings().text("msg_query_success"), true)
                + "}";
    }

    /**
     * 保存产出配比
     *
     * @param data
     * @return
     */
    @RequestMapping("/saveOutput")
    public String saveOutput(@RequestBody String data) {
        String code = "0";
        JSONObject req = JSON.parseObject(data);
        FiveflowProjectOutput fiveflowProjectOutput = JSON.parseObject(req.getString("data"), FiveflowProjectOutput.class);
        fiveflowProjectOutput = fiveflowProjectOutputService.save(fiveflowProjectOutput);
        // The code is -1 when the entity the service returns has a null or empty id, and 0
        // otherwise.
        if(StringUtil.isNullOrEmpty(fiveflowProjectOutput.getId())){
            code = "-1";
        }

        return "{"+ MessageObject.stringify(code,  I18n.getStrings().text("msg_query_success"), true)+"}";
    }


    /**
     * 保存设备配比
     *
     * @param data
     * @return
     */
    @RequestMapping("saveDevice")
    public String saveDevice(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        FiveflowProjectEquipment fiveflowProjectEquipment = JSON.parseObject(req.getString("data"), FiveflowProjectEquipment.class);
        // The object the service returns, not the posted one, is serialized into data.
        fiveflowProjectEquipment = fiveflowProjectEquipmentService.save(fiveflowProjectEquipment);

        return "{\"data\":" + JSON.toJSONString(fiveflowProjectEquipment)+","
                + MessageObject.stringify("0",  I18n.getStrings().text("msg_query_success"), true)
                + "}";
    }


    /**
     * 产生接口关系表数据
     *
     * @param data
     * @return
     */
    @RequestMapping("/generData")
    public String generData(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        // The query object goes straight to the generator. When the call returns normally the
        // reply is an empty body with no status fragment.
        Map map = (Map)req.get("query");
        fiveflowGenerateDataService.generateInterfaceDemandData(map);
        return "";
    }


    /**
     * 查询所有接口关系表数据
     *
     * @param data
     * @return
     */
    @RequestMapping("/findAllInterfaceInOut")
    public String findAllInterfaceInOut(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        // The nested query object is passed as the filter map as it is, with no paging.
        Map map = req.getJSONObject("query");
        List list = fiveflowProjectInService.findAll(map);

        return "{\"data\":" + JSON.toJSONString(list) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true)
                + "}";
    }

    /**
     * 保存接口关系表
     *
     * @param data
     * @return
     */
    @RequestMapping("saveInterfaceInOut")
    public String saveInterfaceInOut(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        FiveflowProjectIn entity = JSON.parseObject(req.getString("data"), FiveflowProjectIn.class);
        fiveflowProjectInService.save(entity);


        return "{"
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true)
                + "}";
    }

    /**
     * 根据ID查找接口关系表
     *
     * @param data
     * @return
     */
    @RequestMapping("/findOneInterfaceInOut")
    public String findOneInterfaceInOut(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);

        String id= req.getString("id");
        // The entity found by id is serialized directly. A null result is written as null under
        // data, still with the success status.
        FiveflowProjectInReduceCode entity = fiveflowProjectInService.findOne(id);

        return "{\"data\":" + JSON.toJSONString(entity) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true)
                + "}";
    }

    /**
     * 查询所有接口需求表数据
     *
     * @param data
     * @return
     */
    @RequestMapping("/findAllInterfaceDemand")
    public String findAllInterfaceDemand(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        // Same pattern as findAllInterfaceInOut: the nested query is the filter, and no paging is
        // applied.
        Map map = req.getJSONObject("query");
        List list = fiveflowProjectDemandService.findAll(map);

        return "{\"data\":" + JSON.toJSONString(list) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true)
                + "}";
    }


    /**
     * 修改接口需求表数据
     *
     * @param data
     * @return
     */
    @RequestMapping("/saveInterfaceDemand")
    public String saveInterfaceDemand(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);

        // data is a JSON string inside the body, parsed a second time into the entity before it is
        // saved.
        FiveflowProjectDemand entity = JSON.parseObject(req.getString("data"), FiveflowProjectDemand.class);
        fiveflowProjectDemandService.save(entity);

        return "{"
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true)
                + "}";
    }


    //用来查询流程表数据
    @RequestMapping("findByMid")
    public final String findByMid(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        String id =req.getString("id");
        String gxType =req.getString("gxType");
        String projectId =req.getString("projectId");

        DataPaging paging = DataPagingUtil.create(req.getString("paging"));

        // Building the map runs no query, so the findAll below is still the first query after
        // startPage and is the one that gets paged.
        PageHelper.startPage(paging.getCurrentPage(), paging.getPageSize());
        Map<String, String> map = new HashMap<>();
        // A blank or missing id is replaced by the fixed literal below rather than left out, so
        // the service always receives a mid. gxType is sent under the key type.
        if (StringUtils.isBlank(id)){
            map.put("mid","000000-000000-000000-000000");
        }else {
            map.put("mid",id);
        }
        map.put("type",gxType);
        map.put("projectId",projectId);
        List beforeIron = fiveflowProjectModelDetailService.findAll(map);

        // The total comes from the paged result and is written into the paging object sent back
        // with the rows.
        paging.setTotal(DataPagingUtil.getTotal(beforeIron));

        return "{\"data\":" + JSON.toJSONString(beforeIron) + ","
                + "\"paging\":" + JSON.toJSONString(paging) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true)
                + "}";
    }

    /**
     * 保存流转表数据
     *
     * @param data
     * @return
     */
    @RequestMapping("saveModelData")
    public String saveModelData(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        // The entity is bound from the nested data string and saved. Success is returned unless
        // the save throws.
        FiveflowProjectModelDetail entity = JSON.parseObject(req.getString("data"), FiveflowProjectModelDetail.class);
        fiveflowProjectModelDetailService.save(entity);

        return "{"
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true)
                + "}";
    }



    @RequestMapping("queryEquipmentParamAll")
    public final String queryEquipmentParamAll(@RequestBody String data) {

        // The raw body is written to the kernel log before it is parsed.
        KernelContext.getLog().info("打印日志信息------------------------------------->:" + data);
        // The whole parsed body, its paging entry included, is the filter map given to the
        // service. A body without paging throws when toString is called on null.
        Map map = JSON.parseObject(data);
        DataPaging paging = DataPagingUtil.create(map.get("paging").toString());
        PageHelper.startPage(paging.getCurrentPage(), paging.getPageSize());
        List equipmentList = fiveflowProjectEquipmentParamService.findAll(map);
        // The total is the row count of the whole query, not of this page, and 0 when the service
        // returns null.
        if(equipmentList == null){
            paging.setTotal(0);
        }else{
            paging.setTotal(DataPagingUtil.getTotal(equipmentList));
        }
        return "{\"data\":" + JSON.toJSONString(equipmentList) + ","
                + "\"paging\":" + JSON.toJSONString(paging) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true)
                + "}";
    }

    @RequestMapping("saveEquipmentParam")
    public String saveEquipmentParam(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        // Bound from the nested data string and saved, with the same reply as the other simple
        // saves.
        FiveflowProjectEquipmentParam entity = JSON.parseObject(req.getString("data"), FiveflowProjectEquipmentParam.class);
        fiveflowProjectEquipmentParamService.save(entity);

        return "{"
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true)
                + "}";
    }

    /**
     * 查询所有流程图数据
     */
    @RequestMapping("/findAllFlowDiagramData")
    public String findAllFlowDiagramData(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);

        Map map = req.getJSONObject("query");

        // The same query map feeds both calls. The node list and the data list come back under
        // their own keys rather than inside data.
        List nodeList = materialInoutService.findAllNodeList(map);
        List dataList = materialInoutService.findAllList(map);

        return "{"+
                "\"nodeList\":"+ JSON.toJSONString(nodeList)+","+
                "\"dataList\":"+ JSON.toJSONString(dataList)+","+
                MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"),true)+
                "}";

    }

    /**
     * 保存物料关系表数据
     *
     * @param data
     * @return
     */
    @RequestMapping("/saveMaterialInoutData")
    public String saveMaterialInoutData(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        // Saved from the nested data string, and answered with the save-success message.
        FiveflowMaterialInout entity = JSON.parseObject(req.getString("data"), FiveflowMaterialInout.class);
        materialInoutService.save(entity);

        return "{"
                + MessageObject.stringify("0", I18n.getStrings().text("msg_save_success"), true)
                + "}";
    }

    /**
     * 查询设备字典，可按工序过滤
     *
     * @param data
     * @return
     */
    @PostMapping("/findEquipmentDic")
    public String findEquipmentDic(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        String processId = req.getString("processId");
        Map param = new HashMap();
        // A null or empty processId leaves the key out, so the dictionary is requested with no
        // process filter.
        if(!StringUtil.isNullOrEmpty(processId)){
            param.put("processId",processId);
        }
        List<Map> list = fiveflowProjectEquipmentService.findEquipmentDic(param);

        return "{\"data\":"+ JSON.toJSONString(list)+"," +
                MessageObject.stringify("0",  I18n.getStrings().text("msg_query_success"),true)+
                "}";
    }


    /**
     * 实体模型数据查询
     *
     * @param data
     * @return
     */
    @RequestMapping("/findAllModelUnitIfo")
    public String findAllModelUnitIfo(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        Map map = (Map)req.get("query");

        Map result = new HashMap();
        //查询输入
        // map is the request's own "query" object, and any "type" it carried is overwritten. The
        // input list must be fetched before "type" is switched to "out". A request without "query"
        // throws NullPointerException here.
        map.put("type","in");
        List<Map> inList = fiveflowProjectModelUnitInfoService.findAll(map);
        //查询输出
        map.put("type","out");
        List<Map> outList = fiveflowProjectModelUnitInfoService.findAll(map);

        // Both lists go into one map, so the reply's data is an object with inList and outList
        // keys.
        result.put("inList",inList);
        result.put("outList",outList);

        return "{\"data\":" + JSON.toJSONString(result)
                + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true)
                + "}";
    }


    /**
     * 保存实体模型数据
     *
     * @param data
     * @return
     */
    @RequestMapping("/saveModelUnitInfo")
    public String saveModelUnitInfo(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        // Bound from the nested data string and saved as one unit-info entity.
        FiveflowProjectModelUnitInfo entity = JSON.parseObject(req.getString("data"), FiveflowProjectModelUnitInfo.class);
        fiveflowProjectModelUnitInfoService.save(entity);

        return "{"
                + MessageObject.stringify("0", I18n.getStrings().text("msg_save_success"), true)
                + "}";
    }

    /**
     * 按项目保存实体模型数据
     *
     * @param data
     * @return
     */
    @RequestMapping("/saveModel")
    public String saveModel(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        String projectId = req.getString("projectId");

        // Only the project id is passed on. The service decides what is saved, and success is
        // returned whenever it does not throw.
        fiveflowProjectModelUnitInfoService.saveModel(projectId);

        return "{"
                + MessageObject.stringify("0", I18n.getStrings().text("msg_save_success"), true)
                + "}";
    }


}
