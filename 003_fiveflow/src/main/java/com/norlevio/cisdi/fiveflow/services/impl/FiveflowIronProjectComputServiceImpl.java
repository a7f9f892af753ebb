/*
 * Passes project-level iron computation calls straight to the mapper, each method annotated
 * @DataSourceName("cisdi-fiveflow"), and returns the mapper's results unchanged.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveflowIronProjectComputMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowIronProjectComput;
import com.norlevio.cisdi.fiveflow.services.FiveflowIronProjectComputService;
import com.x3platform.data.DataSourceName;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FiveflowIronProjectComputServiceImpl implements FiveflowIronProjectComputService {
	@Autowired
	private FiveflowIronProjectComputMapper fiveflowIronProjectComputMapper;

	@Override
	@DataSourceName("cisdi-fiveflow")
	public List selectNumber(String projectId) {
		return fiveflowIronProjectComputMapper.selectNumber(projectId);
	}

	@Override
	@DataSourceName("cisdi-fiveflow")
	public Integer insert(FiveflowIronProjectComput ironProjectComput) {
		return fiveflowIronProjectComputMapper.insert(ironProjectComput);
	}

	@Override
	@DataSourceName("cisdi-fiveflow")
	public Integer update(FiveflowIronProjectComput ironProjectComput) {
		// Uses updateByPrimaryKeySelective rather than a full-row update, so the object's id
		// selects the row to change.
		return fiveflowIronProjectComputMapper.updateByPrimaryKeySelective(ironProjectComput);
	}
}
