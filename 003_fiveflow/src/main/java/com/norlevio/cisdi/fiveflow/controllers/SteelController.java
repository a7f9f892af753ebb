/*
 * Exposes POST endpoints under /api/fiveflow/steelInfo that parse a raw JSON body with fastjson
 * and pass its contents to SteelService or FiveFlowSteelWorkService. List handlers build an
 * Example with filter criteria and a modified_date descending order, start a PageHelper page only
 * when paging fields were sent, and return the rows, the paging object with its total, and a
 * success message in one JSON string. Write handlers make the service call inside a try block and
 * answer with a JSON object whose code is "0" on success. If an exception is thrown inside that
 * block, it is logged and the code is "-1", with the exception text in msg.
 */
package com.norlevio.cisdi.fiveflow.controllers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.norlevio.cisdi.fiveflow.models.FiveFlowSteelWork;
import com.norlevio.cisdi.fiveflow.models.FiveFlowSteelWorkExample;
import com.norlevio.cisdi.fiveflow.models.FiveflowSteel;
import com.norlevio.cisdi.fiveflow.models.FiveflowSteelExample;
import com.norlevio.cisdi.fiveflow.services.FiveFlowSteelWorkService;
import com.norlevio.cisdi.fiveflow.services.SteelService;
import com.github.pagehelper.PageHelper;
import com.x3platform.data.DataPaging;
import com.x3platform.data.DataPagingUtil;
import com.x3platform.globalization.I18n;
import com.x3platform.messages.MessageObject;
import com.x3platform.util.StringUtil;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Lazy(true)
@RestController
@RequestMapping("/api/fiveflow/steelInfo")
public class SteelController {
    @Autowired
    SteelService steelService;

    @Autowired
    FiveFlowSteelWorkService fiveFlowSteelWorkService;

    /**
     * Each catch block logs under the full endpoint path, so a stack trace can be matched to its
     * route.
     */
    Logger logger = LoggerFactory.getLogger(SteelController.class);

    final String urlPath = "/api/fiveflow/steelInfo";


    /**
     * Needs both a where object and a paging object in the body; they are read outside any try
     * block, so if either is missing the handler throws before querying and no JSON envelope is
     * returned.
     */
    @PostMapping("/findAllSteel")
    public String findAllSteel(@RequestBody String data){
        JSONObject queryWhere=JSONObject.parseObject(data).getJSONObject("where");
        JSONObject paging = JSONObject.parseObject(data).getJSONObject("paging");
        FiveflowSteelExample steelExample= new FiveflowSteelExample();
        steelExample.setOrderByClause("modified_date desc");
        FiveflowSteelExample.Criteria criteria = steelExample.createCriteria();

        // Only rows with status 1 are listed, whatever filters the caller sends.
        criteria.andStatusEqualTo(1);
        String matId = queryWhere.getString("matId");
        // Missing or empty filters are skipped, so an empty where object lists every status-1 row.
        if(!StringUtil.isNullOrEmpty(matId)){
            criteria.andMatIdEqualTo(matId);
        }
        String matName = queryWhere.getString("matName");
        // The name is wrapped in percent signs so it matches anywhere in the name, e.g. "plate"
        // becomes "%plate%".
        if(!StringUtil.isNullOrEmpty(matName)){
            criteria.andMatNameLike("%"+matName+"%");
        }
        // dataPaging is built even from an empty paging object, so the response always has a
        // paging member.
        DataPaging dataPaging = DataPagingUtil.create(paging.toJSONString());
        if (paging.size()!=0) {
            // PageHelper applies this page to the next query on the current thread, so no other
            // query may run between here and the service call; without paging fields the whole
            // result is returned.
            PageHelper.startPage(dataPaging.getCurrentPage(),dataPaging.getPageSize());
        }

        List<FiveflowSteel> list = steelService.findAll(steelExample);
        // Set after the query because the total is derived from the list that query returned.
        dataPaging.setTotal(DataPagingUtil.getTotal(list));

        // The reply is built by string concatenation: data, then paging, then the message
        // fragment, all inside one pair of braces.
        return "{\"data\":"+JSON.toJSONString(list)
                +",\"paging\":"+JSON.toJSONString(dataPaging)
                +","+ MessageObject.stringify("0",
                I18n.getStrings().text("msg_query_success"), true)+"}";
    }


    /**
     * Same flow as findAllSteel but over steel work rows, with no status filter; uId and unit are
     * exact matches.
     */
    @PostMapping("/findAllSteelWork")
    public String findAllSteelWork(@RequestBody String data){
        JSONObject queryWhere=JSONObject.parseObject(data).getJSONObject("where");
        JSONObject paging = JSONObject.parseObject(data).getJSONObject("paging");
        FiveFlowSteelWorkExample steelWorkExample= new FiveFlowSteelWorkExample();
        FiveFlowSteelWorkExample.Criteria criteria = steelWorkExample.createCriteria();
        steelWorkExample.setOrderByClause("modified_date desc");
        String uId = queryWhere.getString("uId");
        if(!StringUtil.isNullOrEmpty(uId)){
            criteria.andUIdEqualTo(uId);
        }
        String unit = queryWhere.getString("unit");
        if(!StringUtil.isNullOrEmpty(unit)){
            criteria.andUnitEqualTo(unit);
        }
        DataPaging dataPaging = DataPagingUtil.create(paging.toJSONString());
        if (paging.size()!=0) {
            PageHelper.startPage(dataPaging.getCurrentPage(),dataPaging.getPageSize());
        }

        List<FiveFlowSteelWork> list =fiveFlowSteelWorkService.findAllSteelWork(steelWorkExample);
        dataPaging.setTotal(DataPagingUtil.getTotal(list));

        return "{\"data\":"+JSON.toJSONString(list)
                +",\"paging\":"+JSON.toJSONString(dataPaging)
                +","+ MessageObject.stringify("0",
                I18n.getStrings().text("msg_query_success"), true)+"}";
    }

    /**
     * Looks up one steel work by where.id; if the service returns null, data is serialized as null
     * while the message still reports success.
     */
    @PostMapping("/findSteelWork")
    public String findSteelWork(@RequestBody String data){
        JSONObject queryWhere=JSONObject.parseObject(data).getJSONObject("where");
        String id = queryWhere.getString("id");

        FiveFlowSteelWork fiveFlowSteelWork= fiveFlowSteelWorkService.findSteelWork(id);


        return "{\"data\":"+JSON.toJSONString(fiveFlowSteelWork)+","+ MessageObject.stringify("0",
                I18n.getStrings().text("msg_query_success"), true)+"}";
    }

    /**
     * Reads where.steel as an entity and passes where.type unchanged to the service; the entity
     * the service returns is echoed back as data.
     */
    @PostMapping("/saveSteel")
    public String saveSteel(@RequestBody String data){
        JSONObject queryWhere=JSONObject.parseObject(data).getJSONObject("where");
        JSONObject result = new JSONObject();
        // Starts as an empty entity so a failure response still carries a data object.
        FiveflowSteel steel=new FiveflowSteel();
        try{
            FiveflowSteel fiveflowSteel = queryWhere.getObject("steel",FiveflowSteel.class);
            steel = steelService.saveSteel(fiveflowSteel,queryWhere.getString("type"));
        }catch (Exception e){
            logger.error("/api/fiveflow/steelInfo/saveSteel",e);
            result.put("code","-1");
            result.put("data",steel);
            result.put("msg","保存失败!"+e.toString());
            return  result.toJSONString();
        }

        result.put("code","0");
        result.put("data",steel);
        result.put("msg","保存成功!");
        return  result.toJSONString();
    }

    @PostMapping("/deleteSteel")
    public String deleteSteel(@RequestBody String data){
        // Read outside the try block: a missing where object throws out of the handler, but a
        // missing matIds array fails only at size() inside the try and is reported as code -1 with
        // count 0.
        JSONArray matIds=JSONObject.parseObject(data).getJSONObject("where").getJSONArray("matIds");

        JSONObject result = new JSONObject();
        int count=0;
        try{
            // An empty array skips the service entirely and reports success with count 0.
            if (matIds.size()>0)
            count = steelService.deleteSteel(matIds.toJavaList(String.class));
        }catch (Exception e){
            logger.error("/api/fiveflow/steelInfo/deleteSteel",e);
            result.put("code","-1");
            result.put("count",count);
            result.put("msg","删除失败!"+e.toString());
            return  result.toJSONString();
        }

        result.put("code","0");
        result.put("count",count);
        result.put("msg","删除成功!");
        return  result.toJSONString();
    }

    /**
     * Unlike the other write handlers, steelWorkList is read from the top level of the body, not
     * from where. It is re-parsed from its string form into untyped maps, and the service's count
     * is returned.
     */
    @PostMapping("/importSteelWork")
    public String importSteelWork(@RequestBody String data){
        JSONObject result = new JSONObject();
        int count=0;
        try{
            JSONObject jsonObject=JSONObject.parseObject(data);
            List<Map> steelWorkList = JSON.parseObject(jsonObject.getString("steelWorkList"), new TypeReference<List<Map>>() {});
            count = fiveFlowSteelWorkService.importSteelWork(steelWorkList);
        }catch (Exception e){
            logger.error("/api/fiveflow/steelInfo/importSteelWork",e);
            result.put("code","-1");
            result.put("count",count);
            result.put("msg","保存失败!"+e.toString());
            return  result.toJSONString();
        }

        result.put("code","0");
        result.put("count",count);
        result.put("msg","保存成功!");
        return  result.toJSONString();
    }

    @PostMapping("/saveSteelWork")
    public String saveSteelWork(@RequestBody String data){
        JSONObject queryWhere=JSONObject.parseObject(data).getJSONObject("where");
        JSONObject result = new JSONObject();
        try{
            // Only code and msg are returned; the saved entity is not echoed back.
            FiveFlowSteelWork fiveFlowSteelWork = queryWhere.getObject("steelWork",FiveFlowSteelWork.class);
            fiveFlowSteelWorkService.saveSteelWork(fiveFlowSteelWork);
        }catch (Exception e){
            logger.error("/api/fiveflow/steelInfo/saveSteelWork",e);
            result.put("code","-1");
            result.put("msg","保存失败!"+e.toString());
            return  result.toJSONString();
        }

        result.put("code","0");
        result.put("msg","保存成功!");
        return  result.toJSONString();
    }

    @PostMapping("/deleteSteelWork")
    public String deleteSteelWork(@RequestBody String data){
        JSONObject queryWhere=JSONObject.parseObject(data).getJSONObject("where");
        JSONObject result = new JSONObject();
        int count = 0;
        try{
            // Only the id of the parsed steelWork is used. If steelWork is absent, the null
            // dereference is caught and reported as code -1 with count 0.
            FiveFlowSteelWork fiveFlowSteelWork = queryWhere.getObject("steelWork",FiveFlowSteelWork.class);
            count = fiveFlowSteelWorkService.deleteSteelWork(fiveFlowSteelWork.getId());
        }catch (Exception e){
            logger.error("/api/fiveflow/steelInfo/deleteSteelWork",e);
            result.put("code","-1");
            result.put("count",count);
            result.put("msg","删除失败!"+e.toString());
            return  result.toJSONString();
        }

        result.put("code","0");
        result.put("count",count);
        result.put("msg","删除成功!");
        return  result.toJSONString();
    }


}
