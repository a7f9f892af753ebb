/*
 * Runs the process calculation by letting the service validate the raw body into a shared map,
 * then compute on that map and return the map itself.
 */
package com.norlevio.cisdi.fiveflow.controllers;

import com.alibaba.fastjson.JSON;
import com.norlevio.cisdi.fiveflow.services.FiveFlowProcessCalcService;
import com.x3platform.KernelContext;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(path = { "/api/fiveflow/calcController" })
public class FiveFlowProcessCalcController {

	@Resource
	private FiveFlowProcessCalcService fiveFlowProcessCalcService;

	@RequestMapping("entranceProcess")
	public final String entranceProcess(@RequestBody String data) {
		// The full request body is logged before any parsing.
		KernelContext.getLog().info("打印日志:".concat(data));
		Map<String,Object> map = new HashMap<>();
		String s = fiveFlowProcessCalcService.checkData(data, map);
		// checkData fills the map; with fewer than three entries, its own reply string is returned
		// and the calculation is skipped.
		if (map.size() < 3){
			return s;
		}
		s = fiveFlowProcessCalcService.calcCoal(map);
		// The reply serializes the map as it stands after calcCoal, so results reach the client
		// only through entries written into the map.
		return "{\"data\":" + JSON.toJSONString(map) +"}";
	}

}
