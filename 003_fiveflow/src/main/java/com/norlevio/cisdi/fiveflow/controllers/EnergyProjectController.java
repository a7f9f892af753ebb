/*
 * Exposes the energy-project REST endpoints, each taking a raw JSON body, parsing it with fastjson
 * and delegating to one of the injected services. Save endpoints read the entity from a nested
 * "data" string. Query endpoints pass a "query" object straight through as the filter map. Delete
 * endpoints split a comma-separated "ids" value. Every reply is a hand-built JSON string that ends
 * with a MessageObject status fragment carrying code "0" and a localized message.
 */
package com.norlevio.cisdi.fiveflow.controllers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyBasic;
import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyCapacity;
import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyCoefficient;
import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyOthers;
import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyPrice;
import com.norlevio.cisdi.fiveflow.services.FiveFlowSteelWorkService;
import com.norlevio.cisdi.fiveflow.services.FiveflowEnergyBasicService;
import com.norlevio.cisdi.fiveflow.services.FiveflowEnergyCapacityService;
import com.norlevio.cisdi.fiveflow.services.FiveflowEnergyCoefficientService;
import com.norlevio.cisdi.fiveflow.services.FiveflowEnergyPriceService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProcessService;
import com.x3platform.globalization.I18n;
import com.x3platform.messages.MessageObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Lazy, so Spring creates this controller and resolves its service references on first use rather
 * than at context startup.
 */
@Lazy(true)
@RestController
@RequestMapping(path = "/api/fiveflow/energy/project")
public class EnergyProjectController {

	@Resource
	private FiveflowEnergyBasicService fiveflowEnergyBasicService;

	@Resource
	private FiveflowEnergyCoefficientService fiveflowEnergyCoefficientService;

	@Resource
	private FiveflowEnergyCapacityService fiveflowEnergyCapacityService;

	@Resource
	private FiveflowEnergyPriceService fiveflowEnergyPriceService;

	@Resource
	private FiveflowProcessService fiveflowProcessService;

	@Resource
	private FiveFlowSteelWorkService fiveFlowSteelWorkService;

	/**
	 * 获取工序列表
	 */
	@RequestMapping(path = "/getProcessList")
	public String getProcessList(@RequestBody String data) {
		// The body is parsed once; a missing flowType or processType comes back as null and is
		// still put into the map.
		JSONObject dataJson = JSON.parseObject(data);
		String flowType = dataJson.getString("flowType");
		String processType = dataJson.getString("processType");
		Map<String, String> map = new HashMap<>();
		map.put("type",flowType);
		map.put("processType",processType);
		// The lookup key joins both values, e.g. flowType "A" and processType "B" give
		// "process-A-B", and absent values give "process-null-null".
		map.put("key","process-"+flowType+"-"+processType);
		List processConfigList=fiveflowProcessService.findAll(map);
		// Reply shape is {"data":[...],<status fields>}; the status fragment has no braces of its
		// own, so it is spliced inside this object.
		return "{\"data\":"+ JSON.toJSONString(processConfigList)+"," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
	}

	/**
	 * 获取单元列表
	 */
	@RequestMapping(path = "/getUnitInfoList")
	public String getUnitInfoList(@RequestBody String data) {
		JSONObject dataJson = JSON.parseObject(data);
		// fastjson's JSONObject implements Map, so the nested "query" object is handed to the
		// service as-is; if "query" is absent, null is passed.
		Map<String, Object> map=dataJson.getJSONObject("query");
		List fiveflowSteelWorkList=fiveFlowSteelWorkService.findAllByUnitId(map);
		return "{\"data\":"+ JSON.toJSONString(fiveflowSteelWorkList)+"," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
	}

	/**
	 * 保存基础数据
	 */
	@RequestMapping(path = "/save")
	public String save(@RequestBody String data) {
		JSONObject dataJson = JSON.parseObject(data);
		// The entity travels as the "data" member, read back as a string and parsed a second time
		// into the model class.
		FiveflowEnergyBasic fiveflowEnergyBasic=JSON.parseObject(dataJson.getString("data"), FiveflowEnergyBasic.class);
		fiveflowEnergyBasicService.save(fiveflowEnergyBasic);
		return "{" + MessageObject.stringify("0", I18n.getStrings().text("msg_save_success"), true)
				+ "}";
	}

	@RequestMapping(path={"/findAll"})
	public String findAll(@RequestBody String data){
		JSONObject dataJson=JSON.parseObject(data);
		// The cast is unchecked; the runtime object is a JSONObject, and its values keep whatever
		// JSON types the client sent.
		Map<String, String> map=(Map<String, String>)dataJson.get("query");
		List energyProjectList=fiveflowEnergyBasicService.findAll(map);
		// The same filter map drives both the basic-data list and the single capacity record, so
		// both are scoped by the same query fields.
		FiveflowEnergyCapacity fiveflowEnergyCapacity=fiveflowEnergyCapacityService.findOne(map);
		// The reply carries two payloads: "list" for the basic rows and "data" for the capacity
		// record, serialized as null when none is found.
		return "{\"list\":"+JSON.toJSONString(energyProjectList)+",\"data\":"+JSON.toJSONString(fiveflowEnergyCapacity)+"," +
				MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
	}

	/**
	 * 保存能力系数数据
	 */

	@RequestMapping(path = "/saveCoefficientData")
	public String saveCoefficientData(@RequestBody String data){
		JSONObject dataJson = JSON.parseObject(data);
		// Same nested "data" convention as the basic-data save, here targeting the coefficient
		// model.
		FiveflowEnergyCoefficient fiveflowEnergyCoefficient=JSON.parseObject(dataJson.getString("data"), FiveflowEnergyCoefficient.class);
		fiveflowEnergyCoefficientService.save(fiveflowEnergyCoefficient);
		return "{" + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true)
				+ "}";
	}

	@RequestMapping(path = {"/findAllCoefficientList"})
	public String findAllCoefficientList(@RequestBody String data){
		JSONObject dataJson = JSON.parseObject(data);
		// The query object is passed unchanged to the coefficient service as its filter.
		Map<String, String> paramsObj=(Map<String, String>)dataJson.get("query");
		List fiveflowEnergyCoefficientsList=fiveflowEnergyCoefficientService.findAll(paramsObj);
		return "{\"list\":"+JSON.toJSONString(fiveflowEnergyCoefficientsList)+"," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
	}

	/**
	 * 价格管理数据存储
	 */

	@RequestMapping(path = {"/savePriceData"})
	public String savePriceData(@RequestBody String data){
		JSONObject dataJson = JSON.parseObject(data);
		// Price entities follow the same nested "data" convention.
		FiveflowEnergyPrice fiveflowEnergyPrice=JSON.parseObject(dataJson.getString("data"), FiveflowEnergyPrice.class);
		fiveflowEnergyPriceService.save(fiveflowEnergyPrice);
		return "{" + MessageObject.stringify("0", I18n.getStrings().text("msg_save_success"), true) + "}";
	}

	@RequestMapping(path = {"/findAllPriceList"})
	public String findAllPriceList(@RequestBody String data){
		JSONObject dataJson = JSON.parseObject(data);
		// The filter map goes straight to the price service; the reply has "list" only, with no
		// paging.
		Map<String, String> map=(Map<String, String>)dataJson.get("query");
		List energyPriceList=fiveflowEnergyPriceService.findAll(map);
		return "{\"list\":"+JSON.toJSONString(energyPriceList)+"," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
	}

	/**
	 * 保存产能数据
	 */

	@RequestMapping(path = "/saveCapacityIndexData")
	public String saveCapacityIndexData(@RequestBody String data){
		JSONObject dataJson = JSON.parseObject(data);
		FiveflowEnergyCapacity fiveflowEnergyCapacity=JSON.parseObject(dataJson.getString("data"), FiveflowEnergyCapacity.class);
		// The saved entity returned by the service replaces the parsed one, so the reply echoes
		// the service's version of the record.
		fiveflowEnergyCapacity=fiveflowEnergyCapacityService.save(fiveflowEnergyCapacity);
		return "{\"data\":"+JSON.toJSONString(fiveflowEnergyCapacity)+"," + MessageObject.stringify("0", I18n.getStrings().text("msg_save_success"), true) + "}";
	}

	/**
	 * 其他输入数据：仅解析，不做存储
	 */
	@RequestMapping(path = "/saveOthersInputData")
	public String saveOthersInputData(@RequestBody String data){
		JSONObject dataJson = JSON.parseObject(data);
		// Parsing still runs, so a malformed "data" payload surfaces as a parse exception before
		// the success reply is built.
		FiveflowEnergyOthers fiveflowEnergyOthers=JSON.parseObject(dataJson.getString("data"), FiveflowEnergyOthers.class);
		return "{" + MessageObject.stringify("0", I18n.getStrings().text("msg_save_success"), true) + "}";
	}

	/**
	 * 删除
	 */
	@RequestMapping(path = "/delete")
	public String delete(@RequestBody String data) {
		JSONObject dataJson = JSON.parseObject(data);
		// String.valueOf turns a missing "ids" into the text "null"; a value such as "a,b" splits
		// into ["a","b"].
		String ids = String.valueOf(dataJson.get("ids"));
		String[] list = ids.split(",");
		// The whole id array is handed over in one batch call.
		fiveflowEnergyBasicService.batchDelete(list);

		return "{" + MessageObject.stringify("0", I18n.getStrings().text("msg_delete_success"), true)
				+ "}";
	}

	/**
	 * 删除工序能源价格数据
	 */

	@RequestMapping(path = "/deleteEnergyPrice")
	public String deleteEnergyPrice(@RequestBody String data){
		JSONObject dataJson = JSON.parseObject(data);
		// Same comma-separated "ids" convention as the basic-data delete, applied to price
		// records.
		String ids=String.valueOf(dataJson.get("ids"));
		String[] list=ids.split(",");
		fiveflowEnergyPriceService.batchDelete(list);
		return "{" + MessageObject.stringify("0", I18n.getStrings().text("msg_delete_success"), true)
				+ "}";
	}

	/**
	 * 删除项目能源能力系数数据
	 */

	@RequestMapping(path = "/deleteCoefficient")
	public String deleteCoefficient(@RequestBody String data){
		JSONObject dataJson = JSON.parseObject(data);
		// Same convention again, applied to coefficient records.
		String ids=String.valueOf(dataJson.get("ids"));
		String[] list=ids.split(",");
		fiveflowEnergyCoefficientService.batchDelete(list);
		return "{" + MessageObject.stringify("0", I18n.getStrings().text("msg_delete_success"), true)
				+ "}";
	}

}
