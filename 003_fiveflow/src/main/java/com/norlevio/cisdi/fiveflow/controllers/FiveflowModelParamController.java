/*
 * Exposes HTTP endpoints under /api/fiveflow/modelParam that read a JSON body string, bind it to a
 * FiveflowModelParam, and call FiveflowModelParamService. Each reply is built by concatenating the
 * serialized result with a MessageObject success fragment. Saving chooses between insert and
 * update by whether mId is blank, then reads the record back. The two listing endpoints build a
 * filter object from the non-blank request fields and page the query with PageHelper.
 */
package com.norlevio.cisdi.fiveflow.controllers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.fiveflow.models.FiveflowModelParam;
import com.norlevio.cisdi.fiveflow.services.FiveflowModelParamService;
import com.github.pagehelper.PageHelper;
import com.x3platform.data.DataPaging;
import com.x3platform.data.DataPagingUtil;
import com.x3platform.globalization.I18n;
import com.x3platform.messages.MessageObject;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 模型类别配置
 *
 */
@RestController
@RequestMapping("/api/fiveflow/modelParam")
public class FiveflowModelParamController {

	@Resource
	private FiveflowModelParamService fiveflowModelParamService;


	/**
	 * 根据id查询对象
	 * @param params
	 * @return String
	 */
	@RequestMapping(value = "selectOne")
	public final String selectOne(@RequestBody String params){
		JSONObject object = JSON.parseObject(params);
		String id = object.getString("id");
		FiveflowModelParam fiveflowModelParam = fiveflowModelParamService.queryById(id);
		return "{\"data\":" + JSON.toJSONString(fiveflowModelParam) + "," + MessageObject.stringify("0",
				I18n.getStrings().text("msg_query_success"), true) + "}";
	}

	/**
	 * 保存数据
	 * @param params
	 * @return String
	 */
	@RequestMapping(value = "save")
	public final String save(@RequestBody String params){
		JSONObject obj = JSON.parseObject(params);
		// data is read as a map and round-tripped through JSON text to bind it to the entity
		// class.
		Map map = (Map) obj.get("data");
		String userName = obj.getString("userName");
		FiveflowModelParam fiveflowModelParam =
				JSON.parseObject(JSON.toJSONString(map), FiveflowModelParam.class);

		// A blank mId selects insert with createdBy; otherwise the record is updated with
		// modifiedBy. There is no duplicate check or try block here, so a service exception leaves
		// the method.
		if (StringUtils.isBlank(fiveflowModelParam.getMId())) {
			fiveflowModelParam.setCreatedBy(userName);
			fiveflowModelParamService.insert(fiveflowModelParam);
		} else {
			fiveflowModelParam.setModifiedBy(userName);
			fiveflowModelParamService.update(fiveflowModelParam);
		}

		//根据id 重新查询并返回已保存的对象
		FiveflowModelParam fmp = fiveflowModelParamService.queryById(fiveflowModelParam.getMId());

		// The reply carries the record as read back by mId, so after an insert it depends on mId
		// having been filled in on the object.
		return "{\"data\":"+JSON.toJSONString(fmp)+","+MessageObject.stringify("0",
				I18n.getStrings().text("msg_query_success"), true) + "}";
	}

	/**
	 * 根据id删除对象
	 * @param params
	 * @return String
	 */
	@RequestMapping(value = "delete")
	public final String delete(@RequestBody String params){
		JSONObject obj = JSON.parseObject(params);
		// mids is passed on as one string, and splitting any multiple ids is left to deleteById.
		// The reply reports success without checking a result.
		String mids = obj.getString("mids");
		fiveflowModelParamService.deleteById(mids);

		return "{" + MessageObject.stringify("0",
				I18n.getStrings().text("msg_query_success"),true)+"}";
	}

	/**
	 * 根据条件查询模型参数
	 * @param paraObj
	 * @return String
	 */
	@RequestMapping(value = "findAll")
	public final String findAll(@RequestBody String paraObj) {

		JSONObject object = JSON.parseObject(paraObj);
		String id = object.getString("id");
		String sType = object.getString("sType");
		String bType = object.getString("bType");
		String searchValue = object.getString("searchValue");
		DataPaging paging = DataPagingUtil.create(object.getString("paging"));
		// Paging is optional here. Without it the query runs unpaged, and the paging field in the
		// reply is serialized as null.
		if(null != paging) {
			PageHelper.startPage(paging.getCurrentPage(), paging.getPageSize());
		}

		FiveflowModelParam fiveflowModelParam = new FiveflowModelParam();
		// Each filter is set only when non-blank, so an empty or whitespace value leaves that
		// field unset instead of matching empty values.
		if(StringUtils.isNotBlank(id)){
			fiveflowModelParam.setMId(id);
		}
		if(StringUtils.isNotBlank(sType)){
			fiveflowModelParam.setSType(sType);
		}
		if(StringUtils.isNotBlank(bType)){
			fiveflowModelParam.setBType(bType);
		}
		if(StringUtils.isNotBlank(searchValue)){
			// The search text is trimmed and placed in name. Whether it matches exactly or
			// partially is decided by queryAll.
			fiveflowModelParam.setName(searchValue.trim());
		}

		List<FiveflowModelParam> fiveflowModelParams = fiveflowModelParamService.queryAll(fiveflowModelParam);
		if(null != paging) {
			// The total is read from the list that the paged query returned.
			paging.setTotal(DataPagingUtil.getTotal(fiveflowModelParams));
		}
		return "{\"data\":"+JSON.toJSONString(fiveflowModelParams)+",\"paging\":"+ JSON.toJSONString(paging)+","+ MessageObject.stringify("0",
				I18n.getStrings().text("msg_query_success"), true) + "}";
	}

	/**
	 * 按类型分页查询模型参数
	 * @param paraObj
	 * @return String
	 */
	@RequestMapping(value = "queryAllByLimit")
	public final String queryAllByLimit(@RequestBody String paraObj){
		JSONObject object = JSON.parseObject(paraObj);
		String sType = object.getString("sType");
		String bType = object.getString("bType");
		DataPaging paging = DataPagingUtil.create(object.getString("paging"));
		// paging is used here without the null check that findAll makes.
		PageHelper.startPage(paging.getCurrentPage(), paging.getPageSize());

		FiveflowModelParam fiveflowModelParam = new FiveflowModelParam();

		// Only the two type filters are applied; id and searchValue are ignored even if they are
		// sent.
		if(StringUtils.isNotBlank(bType)){
			fiveflowModelParam.setBType(bType);
		}
		if(StringUtils.isNotBlank(sType)){
			fiveflowModelParam.setSType(sType);
		}
		List<FiveflowModelParam> fiveflowModelParams = fiveflowModelParamService.queryAll(fiveflowModelParam);
		paging.setTotal(DataPagingUtil.getTotal(fiveflowModelParams));
		return "{\"data\":"+ JSON.toJSONString(fiveflowModelParams)+",\"paging\":"+ JSON.toJSONString(paging)+","+MessageObject.stringify("0",
				I18n.getStrings().text("msg_query_success"), true)+"}";
	}

}
