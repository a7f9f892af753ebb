/*
 * Exposes one POST-style endpoint that parses the JSON request body, builds a DataQuery from its
 * "query" string, asks the injected VisualIndexService for indicator data, and returns that data
 * inside a JSON reply with a success message.
 */
package com.norlevio.cisdi.visualization.controllers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.visualization.services.VisualIndexService;
import com.x3platform.data.DataQuery;
import com.x3platform.globalization.I18n;
import com.x3platform.messages.MessageObject;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/cisdi/visualization/visualIndex")
public class VisualIndexController {

    @Autowired
    @Qualifier("com.norlevio.cisdi.visualization.services.VisualIndexService")
    protected VisualIndexService service;

    @RequestMapping("/findDataByCode")
    public String findDataByCode(@RequestBody String data){
        JSONObject req = JSON.parseObject(data);
        DataQuery query = DataQuery.create(req.getString("query"));
        Map map = service.findData(query);

        // The reply is joined by string concatenation, so the MessageObject.stringify output sits
        // inside the outer braces right after the data field; the status is "0" whenever findData
        // returns without throwing.
        return "{\"data\":" + JSON.toJSONString(map) + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

}
