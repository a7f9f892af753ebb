/*
 * Exposes HTTP endpoints under /api/fiveflow/modelDetail that take the JSON request body as a
 * string, parse it with fastjson, and call the model-detail, model-parameter and
 * equipment-parameter services. Each reply is built by concatenating the serialized result with a
 * MessageObject status fragment, using code 0 for success and 1 for failure. The listing endpoints
 * call PageHelper.startPage directly before the one query that should be paged, then store a total
 * in the DataPaging object that is echoed back. The write endpoints re-query the affected rows
 * after changing data, so the client receives the refreshed list in the same response.
 */
package com.norlevio.cisdi.fiveflow.controllers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.fiveflow.models.FiveflowEquipmentParam;
import com.norlevio.cisdi.fiveflow.models.FiveflowModelDetail;
import com.norlevio.cisdi.fiveflow.models.FiveflowModelParam;
import com.norlevio.cisdi.fiveflow.services.FiveflowEquipmentParamService;
import com.norlevio.cisdi.fiveflow.services.FiveflowModelDetailService;
import com.norlevio.cisdi.fiveflow.services.FiveflowModelParamService;
import com.github.pagehelper.PageHelper;
import com.x3platform.KernelContext;
import com.x3platform.data.DataPaging;
import com.x3platform.data.DataPagingUtil;
import com.x3platform.digitalnumber.DigitalNumberContext;
import com.x3platform.globalization.I18n;
import com.x3platform.messages.MessageObject;

import java.util.ArrayList;
import java.util.HashMap;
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
@RequestMapping("/api/fiveflow/modelDetail")
public class FiveflowModelDetailController {

	@Resource
	private FiveflowModelDetailService fiveflowModelDetailService;

	@Resource
	private FiveflowModelParamService fiveflowModelParamService;

	@Resource
	private FiveflowEquipmentParamService fiveflowEquipmentParamService;

	/**
	 * 根据id查询对象
	 * @param params
	 * @return String
	 */
	@RequestMapping(value = "selectOne")
	public final String selectOne(@RequestBody String params) {
		// Only the id key is read, and whatever queryById returns is serialized under data without
		// a null check.
		JSONObject object = JSON.parseObject(params);
		String id = object.getString("id");
		FiveflowModelDetail fiveflowModelDetail = fiveflowModelDetailService.queryById(id);
		return "{\"data\":" + JSON.toJSONString(fiveflowModelDetail) + "," + MessageObject.stringify("0",
				I18n.getStrings().text("msg_query_success"), true) + "}";
	}

	/**
	 * 保存数据
	 * @param params
	 * @return String
	 */
	@RequestMapping(value = "save")
	public final String save(@RequestBody String params) {
		JSONObject obj = JSON.parseObject(params);
		String userName = obj.getString("userName");
		// userName comes from the outer object, while the entity is parsed from the nested data
		// string.
		FiveflowModelDetail fiveflowModelDetail = JSON.parseObject(obj.getString("data"), FiveflowModelDetail.class);

		Map map = new HashMap();
		List fiveflowModelDetails = null;

		try {
			// A blank dId marks a new record and takes the insert path. A non-blank dId updates
			// the existing record and skips the duplicate check.
			if (StringUtils.isBlank(fiveflowModelDetail.getdId())) {

				//新插入数据时判断是否已存在相同数据
				map.put("mid", fiveflowModelDetail.getmId());
				map.put("type", fiveflowModelDetail.getType());
				map.put("category", fiveflowModelDetail.getCategory());
				map.put("name", fiveflowModelDetail.getName());
				map.put("inOrOut", fiveflowModelDetail.getInorout());

				// Any row returned for these five keys (mid, type, category, name, inOrOut)
				// rejects the insert with code 1 before an id is generated.
				if (fiveflowModelDetailService.queryAll(map).size() > 0) {
					return MessageObject.stringify("1",
							"操作失败,不能插入重复数据!");
				}
				// The key is generated only on the insert path, from the number sequence named
				// fiveflow_model_detail. createdBy is set only here, and modifiedBy only on
				// update.
				fiveflowModelDetail.setdId(DigitalNumberContext.generate("fiveflow_model_detail"));
				fiveflowModelDetail.setCreatedBy(userName);
				fiveflowModelDetailService.insert(fiveflowModelDetail);
			} else {
				fiveflowModelDetail.setModifiedBy(userName);
				fiveflowModelDetailService.update(fiveflowModelDetail);
			}

			//查询插入的新对象
			map = new HashMap();
			// A fresh map holds only mid and type, so the category, name and inOrOut filters from
			// the duplicate check do not narrow the reply. The reply lists every row of that model
			// and type, not just the saved one.
			map.put("mid", fiveflowModelDetail.getmId());
			map.put("type", fiveflowModelDetail.getType());

			fiveflowModelDetails = fiveflowModelDetailService.queryAll(map);

		} catch (Exception e) {
			// String.valueOf turns a null exception message into text, because concat would throw
			// a NullPointerException on null.
			KernelContext.getLog().error("操作数据失败：".concat(String.valueOf(e.getMessage())));
			return MessageObject.stringify("1", "操作失败!");
		}

		return "{\"data\":" + JSON.toJSONString(fiveflowModelDetails) + "," + MessageObject.stringify("0",
				I18n.getStrings().text("msg_query_success"), true) + "}";
	}

	/**
	 * 根据条件查询能源流模型参数
	 * @param parameter
	 * @return String
	 */
	@RequestMapping(value = "findEnergy")
	public final String findEnergy(@RequestBody String parameter) {

		KernelContext.getLog().info("打印日志查询能源流模型参数:".concat(parameter));

		JSONObject object = JSON.parseObject(parameter);

		DataPaging paging = DataPagingUtil.create(object.getString("paging"));
		// startPage applies only to the next query run on this thread, so it must stay directly
		// before findByMid. The queryById call below therefore runs unpaged.
		PageHelper.startPage(paging.getCurrentPage(), paging.getPageSize());

		String mId = object.getString("mId");
		List<FiveflowModelDetail> fiveflowModelDetails = fiveflowModelDetailService.findByMid(mId);
		// The total is read from the list returned by the paged query rather than from a separate
		// count.
		paging.setTotal(DataPagingUtil.getTotal(fiveflowModelDetails));

		// The model parameter with the same mId is returned under record, alongside the page of
		// details.
		FiveflowModelParam fiveflowModelParam = fiveflowModelParamService.queryById(mId);

		return "{\"data\":" + JSON.toJSONString(fiveflowModelDetails) + "," + "\"paging\":" + JSON.toJSONString(paging) + ",\"record\":" + JSON.toJSONString(fiveflowModelParam) + "," + MessageObject.stringify("0",
				I18n.getStrings().text("msg_query_success"), true) + "}";
	}

	/**
	 * 根据条件查询参数
	 * @param paraObj
	 * @return String
	 */
	@RequestMapping(value = "findByMid")
	public final String findByMid(@RequestBody String paraObj) {

		JSONObject object = JSON.parseObject(paraObj);
		String id = object.getString("id");
		String gxType = object.getString("gxType");
		DataPaging paging = DataPagingUtil.create(object.getString("paging"));

		Map<String, String> map = new HashMap<>();
		FiveflowModelParam fiveflowModelParam = null;
		// With a blank id, record stays null in the reply, and only the shared rows under the
		// fixed key are listed.
		if (StringUtils.isBlank(id)) {
			//当查询的ID无值时，为公用类型，将公用类型的数据显示
			map.put("mid", "000000-000000-000000-000000");
		} else {
			map.put("mid", id);
			// This lookup runs before startPage, so only the detail query below is paged.
			fiveflowModelParam = fiveflowModelParamService.queryById(id);
		}

		map.put("type", gxType);
		PageHelper.startPage(paging.getCurrentPage(), paging.getPageSize());
		List fiveflowModelDetails = fiveflowModelDetailService.queryAll(map);
		paging.setTotal(DataPagingUtil.getTotal(fiveflowModelDetails));
		return "{\"data\":" + JSON.toJSONString(fiveflowModelDetails) + ",\"record\":"+JSON.toJSONString(fiveflowModelParam) + "," + "\"paging\":" + JSON.toJSONString(paging) + "," + MessageObject.stringify("0",
				I18n.getStrings().text("msg_query_success"), true) + "}";
	}

	/**
	 * 根据id删除参数
	 * @param paraObj
	 * @return String
	 */
	@RequestMapping(value = "deleteDetail")
	public final String deleteDetail(@RequestBody String paraObj) {
		JSONObject json = JSON.parseObject(paraObj);
		String did = json.getString("did");
		String mid = json.getString("mid");
		String type = json.getString("type");

		// mid and type only select the rows returned after the deletion; did alone identifies the
		// row that is removed.
		Map map = new HashMap();
		map.put("mid", mid);
		map.put("type", type);

		List fiveflowModelDetails = null;

		try {
			// The delete and the re-query share one try block, so a failure in either returns code
			// 1 with no data.
			fiveflowModelDetailService.deleteDetail(did);
			fiveflowModelDetails = fiveflowModelDetailService.queryAll(map);
		} catch (Exception e) {
			KernelContext.getLog().error("删除数据失败：".concat(String.valueOf(e.getMessage())));
			return "{" + MessageObject.stringify("1",
					I18n.getStrings().text("删除数据失败！"), true) + "}";
		}

		return "{\"data\":" + JSON.toJSONString(fiveflowModelDetails) + "," + MessageObject.stringify("0",
				I18n.getStrings().text("msg_query_success"), true) + "}";
	}

	/**
	 * 分页查询设备参数
	 * @param parameter
	 * @return String
	 */
	@RequestMapping(value = "queryEquipmentParamAll")
	public final String queryEquipmentParamAll(@RequestBody String parameter) {

		KernelContext.getLog().info("打印日志信息------------------------------------->:".concat(parameter));

		// The whole request map, including the paging entry, serves as the filter for both findAll
		// and selectCount. A missing paging key makes toString throw.
		Map param = JSON.parseObject(parameter);
		DataPaging paging = DataPagingUtil.create(param.get("paging").toString());
		PageHelper.startPage(paging.getCurrentPage(), paging.getPageSize());

		List equipmentList = fiveflowEquipmentParamService.findAll(param);
		// The total comes from a separate count query. It runs after the paged findAll has
		// consumed startPage, so the count covers all matches rather than one page.
		int count = fiveflowEquipmentParamService.selectCount(param);

		paging.setTotal(count);

		return "{\"data\":" + JSON.toJSONString(equipmentList) + "," + "\"paging\":" + JSON.toJSONString(paging) + "," + MessageObject.stringify("0",
				I18n.getStrings().text("msg_query_success"), true) + "}";
	}

	/**
	 * 保存数据
	 * @param parameter
	 * @return String
	 */
	@RequestMapping(value = "saveEquipment")
	public final String saveEquipment(@RequestBody String parameter) {

		KernelContext.getLog().info("打印日志--------------------------------------------->:".concat(parameter));

		Map param = JSONObject.parseObject(parameter);
		DataPaging paging = DataPagingUtil.create(param.get("paging").toString());

		// The equipment record is bound from the top-level body, the same object that carries
		// paging and the filters.
		FiveflowEquipmentParam record = JSON.parseObject(parameter, FiveflowEquipmentParam.class);
		// The id is generated before the try block and passed to save separately from the record.
		String id = DigitalNumberContext.generate("fiveflow_eqiupment_param");

		List equipmentList = new ArrayList<>();
		try {
			fiveflowEquipmentParamService.save(record, id);
			// Paging starts only after save, so only the findAll that rebuilds the list is paged.
			PageHelper.startPage(paging.getCurrentPage(), paging.getPageSize());
			equipmentList = fiveflowEquipmentParamService.findAll(param);
			paging.setTotal(DataPagingUtil.getTotal(equipmentList));
		} catch (Exception e) {
			KernelContext.getLog().error("操修数据失败：".concat(String.valueOf(e.getMessage())));
			return "{" + MessageObject.stringify("1",
					I18n.getStrings().text("删除数据失败！"), true) + "}";
		}
		return "{\"data\":" + JSON.toJSONString(equipmentList) + "," + "\"paging\":" + JSON.toJSONString(paging) + "," + MessageObject.stringify("0",
				I18n.getStrings().text("msg_query_success"), true) + "}";
	}

}
