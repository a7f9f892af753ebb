/*
 * Lists index standard records from the cisdi-fiveflow data source through the injected mapper.
 * The no-argument form returns the mapper's findAll result. The overload passes a
 * FiveflowIndexStandardExample to selectByExample so that callers can narrow the rows with
 * criteria.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveflowIndexStandardMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowIndexStandard;
import com.norlevio.cisdi.fiveflow.models.FiveflowIndexStandardExample;
import com.norlevio.cisdi.fiveflow.services.FiveflowIndexStandardService;
import com.x3platform.data.DataSourceName;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FiveflowIndexStandardServiceImpl implements FiveflowIndexStandardService {

	@Autowired
	private FiveflowIndexStandardMapper fiveflowIndexStandardMapper;

	@Override
	@DataSourceName("cisdi-fiveflow")
	public List<FiveflowIndexStandard> findAll() {
		return fiveflowIndexStandardMapper.findAll();
	}

	@Override
	@DataSourceName("cisdi-fiveflow")
	public List<FiveflowIndexStandard> findAll(FiveflowIndexStandardExample example) {
		// The example object is passed through as given, so all filtering and ordering come from
		// what the caller put into it.
		return fiveflowIndexStandardMapper.selectByExample(example);
	}

}
