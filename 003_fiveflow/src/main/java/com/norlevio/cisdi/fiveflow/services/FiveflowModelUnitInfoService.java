/*
 * Declares persistence and detail queries for model unit info. Most reads take a Map filter and
 * return raw Lists.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowModelUnitInfo;

import java.util.List;
import java.util.Map;

public interface FiveflowModelUnitInfoService {
    void deleteByUid(String uId);

    void save(FiveflowModelUnitInfo entity);

    /**
     * finaAll, which takes a Map, and findAll, which takes an id String, are distinct methods, not
     * overloads.
     */
    List finaAll(Map param);

    void delete(String id);


    List<Map> findParam(Map param);

    List findUnitDetail(Map param);

    List findMatterInfoList(Map param);

    List findMatterList(Map param);       

    List<FiveflowModelUnitInfo> findAll(String id);

    List findUnitInDetail(Map param);

    List findUnitOutDetail(Map param);

    /**
     * Takes only a project id.
     */
    void batchSave(String projectId);
}
