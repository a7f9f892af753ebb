/*
 * Serves steel work records under /api/fiveflow/steelWork through FiveFlowSteelWorkService, with
 * list, single lookup, bulk import, save and delete handlers whose logic matches the steel work
 * handlers in SteelController. Each handler parses the raw JSON body itself: reads take filters
 * from where and optional paging, while writes answer with a JSON object holding code, msg and,
 * for import and delete, a count. Exceptions inside the try blocks are logged with the endpoint
 * path and returned as code "-1" with the exception text.
 */
package com.norlevio.cisdi.fiveflow.controllers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.norlevio.cisdi.fiveflow.models.FiveFlowSteelWork;
import com.norlevio.cisdi.fiveflow.models.FiveFlowSteelWorkExample;
import com.norlevio.cisdi.fiveflow.services.FiveFlowSteelWorkService;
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
@RequestMapping("/api/fiveflow/steelWork")
public class SteelWorkController {
    @Autowired
    FiveFlowSteelWorkService fiveFlowSteelWorkService;

    Logger logger = LoggerFactory.getLogger(SteelWorkController.class);

    final String urlPath = "/api/fiveflow/steelWork";


    /**
     * Both where and paging must be present, since they are dereferenced outside any try block.
     * Empty uId or unit values are skipped, so an empty where lists every row, newest modified
     * first.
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
        // Built even when paging is empty so the reply always has a paging member; startPage runs
        // only when paging has fields.
        DataPaging dataPaging = DataPagingUtil.create(paging.toJSONString());
        if (paging.size()!=0) {
            // PageHelper pages the next query issued on this thread, so the service call must
            // follow directly.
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
     * Returns where.id's record; a null result is serialized as data null alongside a success
     * message.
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
     * steelWorkList sits at the top level of the body rather than under where.
     */
    @PostMapping("/importSteelWork")
    public String importSteelWork(@RequestBody String data){
        JSONObject result = new JSONObject();
        int count=0;
        try{
            JSONObject jsonObject=JSONObject.parseObject(data);
            // The array is re-read from its string form into untyped maps before the service
            // imports it and reports how many were handled.
            List<Map> steelWorkList = JSON.parseObject(jsonObject.getString("steelWorkList"), new TypeReference<List<Map>>() {});
            count = fiveFlowSteelWorkService.importSteelWork(steelWorkList);
        }catch (Exception e){
            logger.error("/api/fiveflow/steelWork/importSteelWork",e);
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

    /**
     * Only success or failure is reported; the saved entity is not returned.
     */
    @PostMapping("/saveSteelWork")
    public String saveSteelWork(@RequestBody String data){
        JSONObject queryWhere=JSONObject.parseObject(data).getJSONObject("where");
        JSONObject result = new JSONObject();
        try{
            FiveFlowSteelWork fiveFlowSteelWork = queryWhere.getObject("steelWork",FiveFlowSteelWork.class);
            fiveFlowSteelWorkService.saveSteelWork(fiveFlowSteelWork);
        }catch (Exception e){
            logger.error("/api/fiveflow/steelWork/saveSteelWork",e);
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
            FiveFlowSteelWork fiveFlowSteelWork = queryWhere.getObject("steelWork",FiveFlowSteelWork.class);
            // A missing steelWork makes getId throw inside the try, giving code -1 with count 0.
            count = fiveFlowSteelWorkService.deleteSteelWork(fiveFlowSteelWork.getId());
        }catch (Exception e){
            logger.error("/api/fiveflow/steelWork/deleteSteelWork",e);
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
