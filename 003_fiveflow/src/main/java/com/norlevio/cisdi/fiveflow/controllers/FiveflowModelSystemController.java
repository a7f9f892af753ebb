/*
 * Exposes the model system REST handlers, each of which parses a raw JSON body with fastjson,
 * calls one of three injected services and builds its JSON reply by string concatenation. Save,
 * delete and copy handlers re-query the affected list after writing, so the client can refresh
 * without a second request. Paged handlers build a DataPaging from the body's paging member and
 * call PageHelper.startPage right before the list query. They then read the total back from the
 * returned list. Success replies put data (or inList, outList and list) ahead of the
 * MessageObject.stringify output with code 0, all inside one pair of outer braces.
 */
package com.norlevio.cisdi.fiveflow.controllers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.fiveflow.models.FiveflowModelSystem;
import com.norlevio.cisdi.fiveflow.models.FiveflowModelSystemInfo;
import com.norlevio.cisdi.fiveflow.models.FiveflowModelUnitInfo;
import com.norlevio.cisdi.fiveflow.services.FiveflowModelSystemInfoService;
import com.norlevio.cisdi.fiveflow.services.FiveflowModelSystemService;
import com.norlevio.cisdi.fiveflow.services.FiveflowModelUnitInfoService;
import com.github.pagehelper.PageHelper;
import com.x3platform.KernelContext;
import com.x3platform.cachebuffer.CachingManager;
import com.x3platform.data.DataPaging;
import com.x3platform.data.DataPagingUtil;
import com.x3platform.globalization.I18n;
import com.x3platform.messages.MessageObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Each public method maps to a path under the base mapping and returns its JSON as a String, so
 * the handlers themselves fix the reply format.
 */
@RestController
@RequestMapping(value = "/api/fiveflow/modelSystem")
public class FiveflowModelSystemController {

    /**
     * Handles the top-level system records: save, findOne, delete, copy and findAll.
     */
    @Resource
    private FiveflowModelSystemService fiveflowModelSystemService;
    /**
     * Handles a system's info rows, linked to their system by sId; saveSetting, findSysInfo,
     * findSysNetInfo and both delete handlers use it.
     */
    @Resource
    private FiveflowModelSystemInfoService fiveflowModelSystemInfoService;
    /**
     * Handles unit info rows and their detail, in, out, matter and param queries; deleteSysMode
     * also removes rows through it by system id.
     */
    @Resource
    private FiveflowModelUnitInfoService fiveflowModelUnitInfoService;

    /**
     *  工艺模型    保存系统信息
     */
    @RequestMapping(value = "save")
    public final String save(@RequestBody String data) {

        // The whole raw body is logged before parsing, so the request is on record even if parsing
        // fails.
        KernelContext.getLog().info("打印日志----------------------------->:" + data);
        FiveflowModelSystem fiveflowModelSystem = JSON.parseObject(data, FiveflowModelSystem.class);
        try {
            fiveflowModelSystemService.save(fiveflowModelSystem);
            // Reloads the saved record so the reply shows what the store now holds, including
            // values filled in during save, not just the client's input.
            fiveflowModelSystem = fiveflowModelSystemService.findOne(fiveflowModelSystem.getId());
        } catch (Exception e) {
            KernelContext.getLog().error("操作数据异常：---------------------->" + e.getMessage());
            // On any exception the client gets only code 1 and a fixed text; the detail goes only
            // to the log.
            return MessageObject.stringify("1", "操作失败!");
        }

        // The stringify output is spliced inside the outer braces after the data member, making
        // one JSON object.
        return "{\"data\":" + JSON.toJSONString(fiveflowModelSystem) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     *  工艺模型    删除
     */
    @RequestMapping(value = "deleteSysMode")
    public final String deleteSysMode(@RequestBody String data) {
        KernelContext.getLog().info("打印日志--------------------------------->:" + data);

        JSONObject  req = JSON.parseObject(data);
        // paging must be present: without it get returns null and toString throws outside the try,
        // so that error does not become a code-1 reply.
        DataPaging paging = DataPagingUtil.create(req.get("paging").toString());

        String id = req.getString("id");

        Map map = new HashMap();
        List modelSystemList = new ArrayList();

        try {
            // Removes the system, then its info rows by sId and its unit rows by the same id as
            // uId; nothing here rolls back earlier deletes if a later call throws.
            fiveflowModelSystemService.delete(id);
            fiveflowModelSystemInfoService.deleteBySid(id);
            fiveflowModelUnitInfoService.deleteByUid(id);

            // PageHelper pages the next query run on this thread, so this must come directly
            // before findAll; currentPage 2 with pageSize 10 fetches rows 11 to 20.
            PageHelper.startPage(paging.getCurrentPage(), paging.getPageSize());
            // The empty map applies no filter, so the reply is the requested page of all remaining
            // systems.
            modelSystemList = fiveflowModelSystemService.findAll(map);
            // The list from a PageHelper query holds the full match count, which getTotal reads so
            // paging reports every matching row, not just this page.
            paging.setTotal(DataPagingUtil.getTotal(modelSystemList));
        } catch (Exception e) {
            KernelContext.getLog().error("操作失败，请查看具体原因------------------------>:" + e.getMessage());
            return MessageObject.stringify("1", "操作失败!");
        }


        return "{\"data\":" + JSON.toJSONString(modelSystemList) + ","
                + "\"paging\":" + JSON.toJSONString(paging) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     *  工艺模型    复制
     *
     */
    @RequestMapping(value = "copySysMode")
    public final String copySysMode(@RequestBody String data) {
        KernelContext.getLog().info("打印日志--------------------------------->copySysMode:"+data);

        // The body is parsed twice: once onto the entity describing the system to copy, and once
        // as a raw object for its paging member.
        FiveflowModelSystem fiveflowModelSystem = JSON.parseObject(data, FiveflowModelSystem.class);

        DataPaging paging = DataPagingUtil.create(JSON.parseObject(data).get("paging").toString());

        List modelSystemList = null;

        Map map = new HashMap();

        try {
            fiveflowModelSystemService.copy(fiveflowModelSystem);
            PageHelper.startPage(paging.getCurrentPage(), paging.getPageSize());
             // Returns the refreshed page of all systems so the new copy can appear in the
             // client's list.
             modelSystemList = fiveflowModelSystemService.findAll(map);
            paging.setTotal(DataPagingUtil.getTotal(modelSystemList));
        } catch (Exception e)
        {
            // Passing the exception object keeps its stack trace, while the handlers above log
            // only getMessage.
            KernelContext.getLog().info("操作失败，请查看具体原因------------------------->:", e);
            return MessageObject.stringify("1", "操作失败!");
        }

        return "{\"data\":" + JSON.toJSONString(modelSystemList) + ","
                + "\"paging\":" + JSON.toJSONString(paging) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     *  工艺模型    查询单个系统信息
     *
     */
    @RequestMapping("selectOne")
    public final String selectOne(@RequestBody String data) {
        KernelContext.getLog().info("打印日志----------------------------->:" + data);
        // A missing id gives null, which is passed to findOne as is.
        String id = JSON.parseObject(data).getString("id");

        FiveflowModelSystem fiveflowModelSystem = null;
        try {
            fiveflowModelSystem = fiveflowModelSystemService.findOne(id);

        } catch (Exception e) {
            KernelContext.getLog().error("操作数据异常：---------------------->" + e.getMessage());
            return MessageObject.stringify("1", "操作失败!");
        }
        // If findOne returns null, toJSONString writes the literal null as data.
        return "{\"data\":" + JSON.toJSONString(fiveflowModelSystem) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * Lists systems using the whole body as the filter map, so the paging member is among the
     * query parameters too; without a try/catch a service failure escapes the handler instead of
     * giving a code-1 reply.
     */
    @RequestMapping("findAll")
    public final String findAll(@RequestBody String data) {
        KernelContext.getLog().info("打印日志------------------------------------>"+data);
        // JSONObject is a Map, so the parsed body serves directly as query parameters.
        Map map = JSON.parseObject(data);
        DataPaging paging = DataPagingUtil.create(map.get("paging").toString());
        PageHelper.startPage(paging.getCurrentPage(), paging.getPageSize());
        List modelSystemList = fiveflowModelSystemService.findAll(map);
        paging.setTotal(DataPagingUtil.getTotal(modelSystemList));
        return "{\"data\":" + JSON.toJSONString(modelSystemList) + ","
                + "\"paging\":" + JSON.toJSONString(paging) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     *  工艺模型    保存信息
     *
     */
    @RequestMapping(value = "saveSetting")
    public final String saveSetting(@RequestBody String data) {
        KernelContext.getLog().info("打印日志------------------------------>:" + data);
        DataPaging paging = DataPagingUtil.create(JSON.parseObject(data).get("paging").toString());
        FiveflowModelSystemInfo record = JSON.parseObject(data,  FiveflowModelSystemInfo.class);
        List  systemInfoList = new ArrayList();
        try {
            fiveflowModelSystemInfoService.save(record);

            Map map = new HashMap();
            // The refreshed page is limited to rows of the saved record's own system.
            map.put("sId",record.getsId());
            PageHelper.startPage(paging.getCurrentPage(), paging.getPageSize());
            systemInfoList = fiveflowModelSystemInfoService.findAll(map);
            paging.setTotal(DataPagingUtil.getTotal(systemInfoList));
        } catch (Exception e) {
            KernelContext.getLog().error("操作数据失败："+e.getMessage());
            return MessageObject.stringify("1", "操作失败!");
        }
        return "{\"data\":" + JSON.toJSONString(systemInfoList) + ","
                + "\"paging\":" + JSON.toJSONString(paging) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     *  工艺模型    获取工艺信息，物质线迁移信息
     *
     */
    @RequestMapping(value = "findSysInfo")
    public final String findSysInfo(@RequestBody String data) {
        KernelContext.getLog().info("打印日志------------------------------------>:"+data);
        Map map = JSON.parseObject(data);
        // Only the string "0" means no type filter; removing the key lets findAll return every
        // type, so {sId:"a",tCd:"0"} becomes {sId:"a"}. A numeric 0 stays as a filter.
        if("0".equals(map.get("tCd")))
        {
            map.remove("tCd");
        }
        // No startPage comes before this call, so every matching row is returned.
        List list = fiveflowModelSystemInfoService.findAll(map);
        return "{\"data\":" + JSON.toJSONString(list) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     *  工艺模型    删除设置信息
     */
    @RequestMapping(value = "deleteSysInfo")
    public final String deleteSysInfo(@RequestBody String data) {
        KernelContext.getLog().info("打印日志------------------------------>:"+data);

        JSONObject  req  = JSON.parseObject(data);
        String id = req.getString("id");
        String sId = req.getString("sId");
        // The tType member is held in tCd; the first cache key is built from tType and the second
        // from the body's tCd.
        String tCd = req.getString("tType");
        DataPaging paging = DataPagingUtil.create(req.get("paging").toString());
        // Keys look like fiveflow_model_system_info_<type>_<sId>, so type A and sId 7 give
        // fiveflow_model_system_info_A_7; concat throws on null, so tType, tCd and sId must all be
        // present.
        String systemInfoCacheKey = "fiveflow_model_system_info".concat("_").concat(tCd).concat("_").concat(sId);
        String matterCacheKey = "fiveflow_model_system_info".concat("_").concat(req.getString("tCd")).concat("_").concat(sId);
        Map map = new HashMap();
        map.put("sId",sId);
        List  systemInfoList = new ArrayList();
        try {
            fiveflowModelSystemInfoService.delete(id);
            // Both keys are evicted after the row is gone, so a later read of either key does not
            // return a list that still holds it.
            CachingManager.delete(systemInfoCacheKey);
            CachingManager.delete(matterCacheKey);
            // The paged query filters only by sId, so the reply lists this system's info of every
            // type.
            PageHelper.startPage(paging.getCurrentPage(), paging.getPageSize());
            systemInfoList = fiveflowModelSystemInfoService.findAll(map);
            // tCd is added after the paged query has used up startPage, so the second findAll is
            // unpaged and limited to the tType value.
            map.put("tCd",tCd);
            // Only the tType key is refilled here.
            CachingManager.set(systemInfoCacheKey,fiveflowModelSystemInfoService.findAll(map));
            paging.setTotal(DataPagingUtil.getTotal(systemInfoList));
        } catch (Exception e) {
            KernelContext.getLog().error("操作失败---------------------------------------------->:"+e.getMessage());
            return MessageObject.stringify("1", "操作失败!");
        }
        return "{\"data\":" + JSON.toJSONString(systemInfoList) + ","
                + "\"paging\":" + JSON.toJSONString(paging) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     *  工艺模型    获取系统物质线迁移信息，带出开始与结束字段
     *
     */
    @RequestMapping(value = "findSysNetInfo")
    public final String findSysNetInfo(@RequestBody String data) {
        KernelContext.getLog().info("打印日志--------------------------------------->:"+data);
        Map map = JSON.parseObject(data);
        // The body is the filter map, and the result is not paged.
        List list = fiveflowModelSystemInfoService.findAll(map);

        System.out.println(JSON.toJSONString(list));
        JSONObject  jsonIn  =  null;
        JSONObject  jsonOut  =  null;

        // Each info row gives two entries sharing its id, first named by startName and then by
        // endName, so n rows give 2n entries; {id:5,startName:"A",endName:"B"} yields
        // {id:5,name:"A"} then {id:5,name:"B"}.
        List<Map> netList  = new ArrayList<>();

        for(int i = 0;i<list.size();i++)
        {
             // toJSON turns each row into a JSONObject so its fields can be read by name whatever
             // the row's class.
             JSONObject jsonObject  = (JSONObject)JSON.toJSON(list.get(i));
             jsonIn = new JSONObject();
             jsonOut = new JSONObject();
            jsonIn.put("id",jsonObject.getString("id"));
            jsonIn.put("name",jsonObject.getString("startName"));

            jsonOut.put("id",jsonObject.getString("id"));
            jsonOut.put("name",jsonObject.getString("endName"));

             netList.add(jsonIn);
             netList.add(jsonOut);
        }

        return "{\"data\":" + JSON.toJSONString(netList) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * 从人机交互界面保存  选配物质量信息
     */
    @RequestMapping(value = "saveUnitInfo")
    public final String  saveUnitInfo(@RequestBody String  data){
        KernelContext.getLog().info("打印日志----------------------------------------->:"+data);
        FiveflowModelUnitInfo record = JSON.parseObject(data,  FiveflowModelUnitInfo.class);
        Map map = new HashMap();
        List inList=null,outList=null;
        List list = null;
        try {
             fiveflowModelUnitInfoService.save(record);
            // The query keys are sid and unit, filled from the saved record's uId and pId;
            // deleteUnitInfo uses the keys uId and pId for the same three queries.
            map.put("sid",record.getuId());
            map.put("unit",record.getpId());
            // The three lists are read after the save, so they include the new record, and all use
            // the same filter map.
            list = fiveflowModelUnitInfoService.findUnitDetail(map);
             inList = fiveflowModelUnitInfoService.findUnitInDetail(map);
             outList = fiveflowModelUnitInfoService.findUnitOutDetail(map);
        } catch (Exception e) {
            KernelContext.getLog().error("操作失败，请查看原因--------------->",e);
            return MessageObject.stringify("1", "操作失败!");
        }

        // The reply has no paging and no data member: inList, outList and list sit beside the
        // status members.
        return "{\"inList\":" + JSON.toJSONString(inList) + ","
               +"\"outList\":" + JSON.toJSONString(outList) +"," + "\"list\":" + JSON.toJSONString(list) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";

    }

    /**
     * 公使物质量  信息  点击配置
     */
    @RequestMapping(value = "findUnitInfoList")
    public final String  findUnitInfoList(@RequestBody String  data){
        KernelContext.getLog().info("打印日志---------------------------------------------->"+data);
        DataPaging paging = DataPagingUtil.create(JSON.parseObject(data).get("paging").toString());
        // startPage runs before the body is parsed into the map, but it still pages finaAll
        // because only a query uses it up.
        PageHelper.startPage(paging.getCurrentPage(), paging.getPageSize());
        List moduleList = null;

        Map map = JSON.parseObject(data);
        try {
            // The whole body, including paging, is the filter map.
            moduleList =  fiveflowModelUnitInfoService.finaAll(map);
            paging.setTotal(DataPagingUtil.getTotal(moduleList));
        }catch (Exception e)
        {
            KernelContext.getLog().error("操作失败，请查看具体信息------------------------------------>:",e);
            return MessageObject.stringify("1", "操作失败!");
        }

        return  "{\"data\":"+JSON.toJSONString(moduleList)+","+ "\"paging\":" + JSON.toJSONString(paging) + ","
                +MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"),true)+"}";
    }

    /**
     * 信息界面  查询 单元信息，单元信息，公式信息
     */
    @RequestMapping(value = "findUnitDetailList")
    public final String findUnitDetailList(@RequestBody String data){
        KernelContext.getLog().info("打印日志查看单元信息明细列表:"+data);
        JSONObject req = JSON.parseObject(data);
        List inList=null,outList=null,list = null;
        // The parsed body is the filter for all three queries; with no try/catch a failure escapes
        // the handler.
        list = fiveflowModelUnitInfoService.findUnitDetail(req);
        inList = fiveflowModelUnitInfoService.findUnitInDetail(req);
        outList = fiveflowModelUnitInfoService.findUnitOutDetail(req);

        return "{\"inList\":" + JSON.toJSONString(inList) + ","
                +"\"outList\":" + JSON.toJSONString(outList) +"," + "\"list\":" + JSON.toJSONString(list) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";

    }

    /**
     * 信息界面  查询 公式物质量
     */
    @RequestMapping(value = "findMatterInfoList")
    public final String findMatterInfoList(@RequestBody String data){
        KernelContext.getLog().info("打印日志查询公式物质量列表:"+data);
        JSONObject req = JSON.parseObject(data);
        // Returns every matching row with the body as the filter; nothing is paged.
        List list = fiveflowModelUnitInfoService.findMatterInfoList(req);

        return "{\"data\":" + JSON.toJSONString(list) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";

    }

    /**
     * 信息界面   删除
     *
     */
    @RequestMapping(value = "deleteUnitInfo")
    public final String deleteUnitInfo(@RequestBody String data){
        // Unlike the other handlers, this one does not log the request body.
        JSONObject req = JSON.parseObject(data);
        String id = req.getString("id");
        String uId = req.getString("uId");
        String pId = req.getString("pId");
        Map map = new HashMap();
        // uId and pId pick out the unit whose lists are reloaded after the delete.
        map.put("uId",uId);
        map.put("pId",pId);
        List inList=null,outList=null,list = null;
        try {
              // Deletes by id first, so the three reloaded lists no longer include the removed
              // row.
              fiveflowModelUnitInfoService.delete(id);
            list = fiveflowModelUnitInfoService.findUnitDetail(map);
            inList = fiveflowModelUnitInfoService.findUnitInDetail(map);
            outList = fiveflowModelUnitInfoService.findUnitOutDetail(map);

        }catch (Exception e)
        {
            KernelContext.getLog().error("操作失败,请查看具体信息-------------------------->:",e);
            return MessageObject.stringify("1", "操作失败!");
        }
        return "{\"inList\":" + JSON.toJSONString(inList) + ","
                +"\"outList\":" + JSON.toJSONString(outList) +"," + "\"list\":" + JSON.toJSONString(list) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * 配置参数
     */
    @RequestMapping(value = "findParam")
    public final String findParam(@RequestBody String data){
        KernelContext.getLog().info("打印日志-------------------------->findParam:"+data);
        JSONObject req = JSON.parseObject(data);
        // The body is passed through as the filter, and the rows come back unpaged as maps.
        List<Map> list = fiveflowModelUnitInfoService.findParam(req);
        return "{\"data\":" + JSON.toJSONString(list) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }
}
