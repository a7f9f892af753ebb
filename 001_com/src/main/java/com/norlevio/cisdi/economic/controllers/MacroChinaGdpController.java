/*
 * Serves China GDP indicators as a table of rows for display. queryChinaGdp picks a time grain
 * from the request, fetches rows through MacroChinaGdpService.lineToRow, and copies five fixed
 * columns from each row map into a list. The result is a list of lists, headed by a header row,
 * serialized under data beside a success message with code 0.
 */
package com.norlevio.cisdi.economic.controllers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.economic.models.MacroChinaGdp;
import com.norlevio.cisdi.economic.models.MacroChinaYear;
import com.norlevio.cisdi.economic.services.MacroChinaGdpService;
import com.x3platform.globalization.I18n;
import com.x3platform.messages.MessageObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/economy/macroChinaGdp")
public class MacroChinaGdpController {

    @Autowired
    private MacroChinaGdpService macroChinaGdpService;

    @RequestMapping("selectOne")
    public MacroChinaGdp selectOne(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        String id = req.getString("id");
        return this.macroChinaGdpService.queryById(id);
    }

    @RequestMapping("queryChinaGdp")
    public final String queryChinaGdp(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        String param = req.getString("param");
        JSONObject paramJson = JSON.parseObject(param);
        String dimension = paramJson.getString("dimension");
        List list = new ArrayList();
        List temp=null;
        // The header order matches the order values are appended to each row below, so changing a
        // column means changing both places.
        String[] headers={"data_season","PPI","NOI","SD","GDPGR"};
        // year and quarter are matched exactly; any other value, including a null dimension, falls
        // through to the month branch.
        if("year".equals(dimension)){
            list.add(Arrays.asList(headers));
            List<MacroChinaYear> macroChinaYears = this.macroChinaGdpService.lineToRow("year");
            for (Object macroChinaYear : macroChinaYears) {
                 temp = new ArrayList();
                // Each entry is handled as a Map keyed by column name; an entry of any other type
                // would throw ClassCastException here.
                Map map = (Map) macroChinaYear;
                // toString throws NullPointerException when a column is absent or null, so every
                // returned row needs all five keys.
                String data_season = map.get("data_season").toString();
                String PPI = map.get("PPI").toString();
                String NOI = map.get("NOI").toString();
                String SD = map.get("SD").toString();
                String GDPGR = map.get("GDPGR").toString();
                temp.add(data_season);
                temp.add(PPI);
                temp.add(NOI);
                temp.add(SD);
                temp.add(GDPGR);
                // Each row gets a fresh list, so two year rows produce [headers, [y1, ...], [y2,
                // ...]].
                list.add(temp);
            }
        }else if("quarter".equals(dimension)){
            // Same row building as the year branch; only the grain passed to lineToRow differs.
            list.add(Arrays.asList(headers));
            List<MacroChinaYear> macroChinaYears = this.macroChinaGdpService.lineToRow("quarter");
            for (Object macroChinaYear : macroChinaYears) {
                temp = new ArrayList();
                Map map = (Map) macroChinaYear;
                String data_season = map.get("data_season").toString();
                String PPI = map.get("PPI").toString();
                String NOI = map.get("NOI").toString();
                String SD = map.get("SD").toString();
                String GDPGR = map.get("GDPGR").toString();
                temp.add(data_season);
                temp.add(PPI);
                temp.add(NOI);
                temp.add(SD);
                temp.add(GDPGR);
                list.add(temp);
            }
        }else {
            list.add(Arrays.asList(headers));
            List<MacroChinaYear> macroChinaYears = this.macroChinaGdpService.lineToRow("month");
            for (Object macroChinaYear : macroChinaYears) {
                temp = new ArrayList();
                Map map = (Map) macroChinaYear;
                String data_season = map.get("data_season").toString();
                String PPI = map.get("PPI").toString();
                String NOI = map.get("NOI").toString();
                String SD = map.get("SD").toString();
                String GDPGR = map.get("GDPGR").toString();
                temp.add(data_season);
                temp.add(PPI);
                temp.add(NOI);
                temp.add(SD);
                temp.add(GDPGR);
                list.add(temp);
            }
        }

        // The response text is assembled by concatenation inside one pair of braces: the data
        // array, a comma, then MessageObject.stringify's output.
        return "{\"data\":" + JSON.toJSONString(list) + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }
}
