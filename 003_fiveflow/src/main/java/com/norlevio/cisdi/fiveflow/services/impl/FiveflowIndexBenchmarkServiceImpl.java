/*
 * Reads index benchmark records from the cisdi-fiveflow data source through the injected mapper.
 * It returns either every record or the single record matched by projectId, demId and indexId.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveflowIndexBenchmarkMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowIndexBenchmark;
import com.norlevio.cisdi.fiveflow.services.FiveflowIndexBenchmarkService;
import com.x3platform.data.DataSourceName;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FiveflowIndexBenchmarkServiceImpl implements FiveflowIndexBenchmarkService {

	@Autowired
	private FiveflowIndexBenchmarkMapper fiveflowIndexBenchmarkMapper;
   
	@Override
	@DataSourceName("cisdi-fiveflow")
	public List<FiveflowIndexBenchmark> findDimName() {
		// findDimName returns the mapper's findAll result unchanged, with no filtering in this
		// method.
		return fiveflowIndexBenchmarkMapper.findAll();
	}

	@Override
	@DataSourceName("cisdi-fiveflow")
	public FiveflowIndexBenchmark findOne(String projectId, String demId, String indexId) {
		return fiveflowIndexBenchmarkMapper.findOne(projectId,demId,indexId);
	}

}
