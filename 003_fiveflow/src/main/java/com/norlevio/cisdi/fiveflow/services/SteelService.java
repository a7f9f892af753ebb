package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowSteel;
import com.norlevio.cisdi.fiveflow.models.FiveflowSteelExample;

import java.util.List;

public interface SteelService {

    FiveflowSteel findOne(String matCode);
    List<FiveflowSteel> findAll(FiveflowSteelExample example);
    /**
     * The type is passed separately from the entity being saved.
     */
    FiveflowSteel saveSteel(FiveflowSteel steel, String type);
    /**
     * Deletes every id in the list in one call.
     */
    int deleteSteel(List<String> steelIdList);

}
