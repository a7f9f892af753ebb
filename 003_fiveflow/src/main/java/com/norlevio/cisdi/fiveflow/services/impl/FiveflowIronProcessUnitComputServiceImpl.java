/*
 * Stores, per project, unit and process, the steel-material iron ratio values that the mapper's
 * mainPathBilletFerriteRatio query returns as one map per unit and process. For each map,
 * selectIsNull decides whether the existing row is updated or a new row with a generated GUID is
 * inserted.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveflowIronProcessUnitComputMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowIronProcessUnitComput;
import com.norlevio.cisdi.fiveflow.services.FiveflowIronProcessUnitComputService;
import com.x3platform.data.DataSourceName;
import com.x3platform.digitalnumber.DigitalNumberContext;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FiveflowIronProcessUnitComputServiceImpl implements FiveflowIronProcessUnitComputService {
	@Autowired
	private FiveflowIronProcessUnitComputMapper fiveflowIronProcessUnitComputMapper;


	@Override
	@DataSourceName("cisdi-fiveflow")
	public void mainPathBilletFerriteRatio(String projectId) {
		List list = fiveflowIronProcessUnitComputMapper.mainPathBilletFerriteRatio(projectId);
		for(int i = 0;i<list.size();i++){
			FiveflowIronProcessUnitComput ironProcessUnitComput = new FiveflowIronProcessUnitComput();
			ironProcessUnitComput.setProjectId(projectId);
			Map map = (Map)list.get(i);
			// Each map must hold non-null unitId, processId and value entries; toString on a
			// missing one throws NullPointerException and ends the loop.
			String unitId = map.get("unitId").toString();
			String processId = map.get("processId").toString();
			ironProcessUnitComput.setProcessId(processId);
			ironProcessUnitComput.setUnitId(unitId);

			List isNull = fiveflowIronProcessUnitComputMapper.selectIsNull(projectId,unitId,processId);
			// The value is parsed from its string form, e.g. 0.85 gives BigDecimal 0.85; a
			// non-numeric string throws NumberFormatException.
			ironProcessUnitComput.setSteelFeRate(new BigDecimal(map.get("value").toString()));	//钢铁料含铁元素占比值
			int affectedRows = 0;
			// Any row found for this project, unit and process means update; an empty result means
			// insert.
			if(isNull.size() > 0){
				//存在则更新
				affectedRows = fiveflowIronProcessUnitComputMapper.updateSteelFeRate(ironProcessUnitComput);
			}else {
				//不存在则插入
				ironProcessUnitComput.setId(DigitalNumberContext.generate("Key_Guid"));
				affectedRows = fiveflowIronProcessUnitComputMapper.insert(ironProcessUnitComput);
			}
		}
	}
}
