/*
 * Exposes province dimension records over HTTP. Each endpoint asks DimChinaProvinceService for
 * rows and hand-builds a JSON envelope: the rows go under data, followed by the stringified
 * success message with code 0.
 */
package com.norlevio.cisdi.economic.controllers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.economic.models.DimChinaProvince;
import com.norlevio.cisdi.economic.services.DimChinaProvinceService;
import com.x3platform.globalization.I18n;
import com.x3platform.messages.MessageObject;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/economy/dimChianProvince")
public class DimChinaProvinceController {

    @Autowired
    private DimChinaProvinceService dimChinaProvinceService;

    @RequestMapping("selectOne")
    public final String selectOne(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        Integer id = req.getIntValue("id");
        DimChinaProvince dimChinaProvince = this.dimChinaProvinceService.queryById(id);
        return "{\"data\":" + JSON.toJSONString(dimChinaProvince) + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    @RequestMapping("findAll")
    public final String findAll(@RequestBody String data) {
        DimChinaProvince dimChinaProvince = new DimChinaProvince();
        List<DimChinaProvince> dimChinaProvinces=this.dimChinaProvinceService.queryAll(dimChinaProvince);
        return "{\"data\":" + JSON.toJSONString(dimChinaProvinces) + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }
}
