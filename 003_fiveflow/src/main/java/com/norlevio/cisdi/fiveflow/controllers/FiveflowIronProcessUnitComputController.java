/*
 * Starts an iron evaluation for one project: the projectId is read from the JSON body, the
 * service's billet ferrite-ratio computation is run for it, and a fixed success reply is returned.
 */
package com.norlevio.cisdi.fiveflow.controllers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.fiveflow.services.FiveflowIronProcessUnitComputService;
import com.x3platform.globalization.I18n;
import com.x3platform.messages.MessageObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Lazy(true)
@RestController
@RequestMapping(path = "/api/fiveflow/ironandenergy/analyze")
public class FiveflowIronProcessUnitComputController {

    /**
     * Injected by type; the controller is lazy, so this is resolved on first use.
     */
    @Autowired
    private FiveflowIronProcessUnitComputService fiveflowIronProcessUnitComputService;

    /**
     * 铁水评估
     */
    @RequestMapping(path = "")
    public String ironInEvaluation(@RequestBody String params) {
        // Only projectId is read from the body; a missing value is passed on as null.
        JSONObject jsonObject = JSONObject.parseObject(params);
        String projectId = jsonObject.getString("projectId");
        fiveflowIronProcessUnitComputService.mainPathBilletFerriteRatio(projectId);
        // The "data" value is always the constant 1, so clients learn nothing about the
        // computation from it beyond a normal return.
        return "{\"data\":"+ JSON.toJSONString(1)+"," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }
}
