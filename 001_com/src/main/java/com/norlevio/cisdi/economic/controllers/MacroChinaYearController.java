/*
 * Builds a province-by-period GDP table. The nested param JSON supplies a dimension and a list of
 * province ids, which are resolved to names through DimChinaProvinceService. Those names both tell
 * the year or quarter service which columns to fetch and serve as keys for reading values from
 * each returned row map. Each data row starts with its period, and a header row of a period label
 * plus the names is placed first.
 */
package com.norlevio.cisdi.economic.controllers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.economic.models.MacroChinaYear;
import com.norlevio.cisdi.economic.services.DimChinaProvinceService;
import com.norlevio.cisdi.economic.services.MacroChinaQuarterService;
import com.norlevio.cisdi.economic.services.MacroChinaYearService;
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
@RequestMapping("/api/economy/macroChinaYear")
public class MacroChinaYearController {

    @Autowired
    private MacroChinaYearService macroChinaYearService;
    @Autowired
    private MacroChinaQuarterService macroChinaQuarterService;
    @Autowired
    private DimChinaProvinceService dimChinaProvinceService;

    @RequestMapping("queryChinaGdp")
    public final String queryChinaGdp(@RequestBody String data) {
        JSONObject req = JSON.parseObject(data);
        String param = req.getString("param");
        JSONObject paramJson = JSON.parseObject(param);
        String dimension = paramJson.getString("dimension");
        // For a province value of [["11","12"]], the trim leaves "11","12" and the split gives 11
        // and 12. A value shorter than four characters makes substring throw.
        String province=paramJson.getString("province");
        // 去掉首尾各两个字符和引号后按逗号拆分出省份ID
        String[] provinceIds = province.substring(2, province.length() - 2).replaceAll("\"", "").split(",");
        List<String> provinceList = Arrays.asList(provinceIds);
        // Names come back as row maps with a name key. nameList keeps the order of those rows, and
        // that order sets the column order of every data row.
        List provinceNames=this.dimChinaProvinceService.findProvinceByIds(provinceList);
        List nameList=new ArrayList();
        for (Object provinceRow:provinceNames){
            Map map = (Map) provinceRow;
            String name = map.get("name").toString();
            nameList.add(name);
        }
        List list = new ArrayList();
        List temp=null;

        // Only year and quarter are handled; any other dimension leaves list empty, so the
        // response holds just a header of names with no period label.
        if("year".equals(dimension)){
            List macroChinaYears = this.macroChinaYearService.lineToRow(nameList);
            for (Object macroChinaYear : macroChinaYears) {
                temp = new ArrayList();
                Map map = (Map) macroChinaYear;
                String year = map.get("data_year").toString();
                temp.add(year);
                for (int i = 0;i<nameList.size();i++){
                    // A province name missing from a row map, or a null value under it, makes
                    // toString throw NullPointerException.
                    String value= map.get(nameList.get(i)).toString();
                    temp.add(value);
                }
                list.add(temp);
            }
            // The label is inserted only after the loop so that it is never looked up as a
            // province key; for names A and B the header becomes [label, A, B].
            nameList.add(0,"年份");
        }else if("quarter".equals(dimension)){
            // Same row shaping as the year branch, but it reads data_quarter from the quarter
            // service's rows.
            List<MacroChinaYear> macroChinaYears = this.macroChinaQuarterService.lineToRow(nameList);
            for (Object macroChinaYear : macroChinaYears) {
                temp = new ArrayList();
                Map map = (Map) macroChinaYear;
                String quarter = map.get("data_quarter").toString();
                temp.add(quarter);
                for (int i = 0;i<nameList.size();i++){
                    String value= map.get(nameList.get(i)).toString();
                    temp.add(value);
                }
                list.add(temp);
            }
            nameList.add(0,"季度");
        }
        // The header row goes first: two years and provinces A and B give [[label, A, B], [y1, a1,
        // b1], [y2, a2, b2]].
        list.add(0, nameList);
        return "{\"data\":" + JSON.toJSONString(list) + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }
}
