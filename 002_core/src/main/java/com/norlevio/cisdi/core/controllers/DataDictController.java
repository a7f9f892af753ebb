/*
 * Serves dictionary lookups over HTTP. The JSON body is parsed and a cache key is built from its
 * table name, optional keywords and paging. A non-empty cached list is returned directly.
 * Otherwise DataDictService runs the query under PageHelper paging, and the result is cached and
 * wrapped in a JSON envelope with a status message.
 */
package com.norlevio.cisdi.core.controllers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.core.services.DataDictService;
import com.github.pagehelper.PageHelper;
import com.x3platform.KernelContext;
import com.x3platform.cachebuffer.CachingManager;
import com.x3platform.data.DataPaging;
import com.x3platform.data.DataPagingUtil;
import com.x3platform.globalization.I18n;
import com.x3platform.messages.MessageObject;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping(value = "/api/cisdi/core/dataDict")
@RestController
public class DataDictController {

    @Resource
    private DataDictService dataDictService;


    @RequestMapping(value = "/queryDict")
    public final String queryDict(@RequestBody String data) {
        KernelContext.getLog().info("打印日志--------------------------------------------->:".concat(data));

        JSONObject req = JSON.parseObject(data);
        String tableName=req.getString("tableName");
        String keyword=req.getString("keyword");
        String keyword2=req.getString("keyword2");
        DataPaging paging = DataPagingUtil.create(req.getString("paging"));

        // Absent parts add nothing, while a null tableName becomes "null" through String.valueOf;
        // e.g. tableName "t", keyword "a", no keyword2 and page 2 of size 10 give the key
        // "t_a_2_10".
        String key=String.valueOf(tableName).concat(keyword==null?"":"_".concat(keyword)).concat(keyword2==null?"":"_".concat(keyword2))
                .concat(paging==null?"":"_"+paging.getCurrentPage()+"_"+paging.getPageSize());

        List<Map> list = (List<Map>) CachingManager.get(key);
        // A cached list that is missing or empty falls through to a fresh query, so empty results
        // are fetched again on every call.
        if(null!=list&& list.size()>0){
            return "{\"data\":" + JSON.toJSONString(list) + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
        } else {
            try{
                // 处理分页
                if (paging != null) {
                    // PageHelper.startPage applies to the next query run on the current thread, so
                    // nothing may query between this line and the service call.
                    PageHelper.startPage(paging.getCurrentPage(), paging.getPageSize());
                }
                list=dataDictService.queryDict(req);
                // 处理分页
                if (paging != null) {
                    // The total is read from the list the paged query returned, so this must
                    // follow the query and come before the list is cached.
                    paging.setTotal(DataPagingUtil.getTotal(list));
                }
                // The list is stored under the key built above, so a later call with the same
                // table, keywords and page is served from the cache.
                CachingManager.set(key, list);
                return "{\"data\":" + JSON.toJSONString(list) + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
            }catch (Exception e){
                // Failures are logged and answered with status "1" and the exception text as data
                // rather than thrown to the caller.
                KernelContext.getLog().error("查询字典数据异常------------->：".concat(e.getMessage()));
                return "{\"data\":" + JSON.toJSONString(e.toString()) + "," + MessageObject.stringify("1", "msg_query_faild", true) + "}";
            }
        }
    }

}
