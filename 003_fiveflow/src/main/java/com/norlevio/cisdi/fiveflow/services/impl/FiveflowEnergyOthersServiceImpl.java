/*
 * Implements the others-service contract with bodies that do nothing: save ignores its entity, and
 * both delete methods touch no data and return 0 whatever they are given.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyOthers;
import com.norlevio.cisdi.fiveflow.services.FiveflowEnergyOthersService;
import com.x3platform.data.DataSourceName;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class FiveflowEnergyOthersServiceImpl implements FiveflowEnergyOthersService {

    @Override
    @DataSourceName("cisdi-fiveflow")
    public void save(FiveflowEnergyOthers entity) {

    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public int deleteByProjectId(String projectId) {
        return 0;
    }


    @Override
    @DataSourceName("cisdi-fiveflow")
    public int delete(List<String> ids) {
        return 0;
    }


}
