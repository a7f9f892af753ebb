/*
 * Lists and saves unit info records under /api/fiveflow/unitInfo through FiveFlowUnitInfoService.
 * The list handler filters by an exact matId, orders by modified_date descending, and pages with
 * PageHelper only when the paging object has fields. The save handler parses a unitInfo entity and
 * a type value and returns the saved entity.
 */
package com.norlevio.cisdi.fiveflow.controllers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.fiveflow.models.FiveFlowUnitInfo;
import com.norlevio.cisdi.fiveflow.models.FiveFlowUnitInfoExample;
import com.norlevio.cisdi.fiveflow.services.FiveFlowUnitInfoService;
import com.github.pagehelper.PageHelper;
import com.x3platform.data.DataPaging;
import com.x3platform.data.DataPagingUtil;
import com.x3platform.globalization.I18n;
import com.x3platform.messages.MessageObject;
import com.x3platform.util.StringUtil;

import java.util.List;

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
@RequestMapping("/api/fiveflow/unitInfo")
public class UnitInfoController {
    @Autowired
    FiveFlowUnitInfoService fiveFlowUnitInfoService;

    Logger logger = LoggerFactory.getLogger(UnitInfoController.class);

    final String urlPath = "/api/fiveflow/unitInfo";


    /**
     * Both where and paging are required; they are read outside any try block, so a missing one
     * throws with no JSON envelope.
     */
    @PostMapping("/findAllUnitInfo")
    public String findAllUnitInfo(@RequestBody String data){
        JSONObject queryWhere=JSONObject.parseObject(data).getJSONObject("where");
        JSONObject paging = JSONObject.parseObject(data).getJSONObject("paging");

        FiveFlowUnitInfoExample unitInfoExample = new FiveFlowUnitInfoExample();
        FiveFlowUnitInfoExample.Criteria criteria= unitInfoExample.createCriteria();
        unitInfoExample.setOrderByClause("modified_date desc");

        String matId = queryWhere.getString("matId");
        // An empty or absent matId lists every unit info row.
        if(!StringUtil.isNullOrEmpty(matId)){
            criteria.andMatIdEqualTo(matId);
        }

        // The paging object is always built so the reply carries one, even when no page was
        // requested.
        DataPaging dataPaging = DataPagingUtil.create(paging.toJSONString());
        if (paging.size()!=0) {
            // PageHelper applies to the next query on this thread, which must be the service call
            // below.
            PageHelper.startPage(dataPaging.getCurrentPage(),dataPaging.getPageSize());
        }

        List<FiveFlowUnitInfo> list =fiveFlowUnitInfoService.findAllUnitInfo(unitInfoExample);
        dataPaging.setTotal(DataPagingUtil.getTotal(list));

        return "{\"data\":"+JSON.toJSONString(list)
                +",\"paging\":"+JSON.toJSONString(dataPaging)
                +","+ MessageObject.stringify("0",
                I18n.getStrings().text("msg_query_success"), true)+"}";
    }

    /**
     * Unlike saveSteel, unitInfo and type are read from the top level of the body, not from a
     * where object.
     */
    @PostMapping("/saveUnitInfo")
    public String saveUnitInfo(@RequestBody String data){
        JSONObject jsonObject=JSONObject.parseObject(data);

        JSONObject result = new JSONObject();
        // Starts empty so a failed save still returns a data object.
        FiveFlowUnitInfo unitInfo=new FiveFlowUnitInfo();
        try{

            FiveFlowUnitInfo fiveFlowUnitInfo = jsonObject.getObject("unitInfo",FiveFlowUnitInfo.class);
            unitInfo = fiveFlowUnitInfoService.saveUnitInfo(fiveFlowUnitInfo,jsonObject.getString("type"));
        }catch (Exception e){
            logger.error("/api/fiveflow/unitInfo/saveUnitInfo",e);
            // On failure code is "-1" and msg carries the exception text after the fixed prefix.
            result.put("code","-1");
            result.put("data",unitInfo);
            result.put("msg","保存失败!"+e.toString());
            return  result.toJSONString();
        }

        result.put("code","0");
        result.put("data",unitInfo);
        result.put("msg","保存成功!");
        return  result.toJSONString();
    }

}
