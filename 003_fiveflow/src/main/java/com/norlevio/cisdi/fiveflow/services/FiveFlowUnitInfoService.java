/*
 * Declares listing FiveFlowUnitInfo records by a generated example and saving one record together
 * with a type String.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveFlowUnitInfo;
import com.norlevio.cisdi.fiveflow.models.FiveFlowUnitInfoExample;

import java.util.List;

public interface FiveFlowUnitInfoService {
    public List<FiveFlowUnitInfo> findAllUnitInfo(FiveFlowUnitInfoExample example);


    FiveFlowUnitInfo saveUnitInfo(FiveFlowUnitInfo entity, String type);
}
