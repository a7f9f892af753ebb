/*
 * Declares storage and statistics of FiveflowLogisticalIndex values. It covers project-scoped
 * reads and writes, aggregates per dimension and index id, and a calculation driven by a fastjson
 * JSONObject.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.fiveflow.models.FiveflowLogisticalIndex;
import com.norlevio.cisdi.fiveflow.models.FiveflowLogisticalIndexExample;

import java.util.List;
import java.util.Map;

public interface FiveflowLogisticalIndexService {

    List<FiveflowLogisticalIndex> findByExample(FiveflowLogisticalIndexExample example);

    List<FiveflowLogisticalIndex> find(String projectId,String type);

    List<FiveflowLogisticalIndex> findAllIndex(String projectId,String type);

    void save(FiveflowLogisticalIndex fiveflowLogisticalIndex);

    int getCountByProjectId(String id);

    void delete(String projectId);

    /**
     * These aggregates are keyed only by dimId and indexId, not by project. They return a
     * primitive float, so callers never receive null.
     */
    float getAVE(String dimId,String indexId);

    float getMax(String dimId,String indexId);

    float getMin(String dimId,String indexId);

    List findIndex(String projectId,String demId,String type);

    /**
     * Input is a JSONObject and output is a raw Map.
     */
    Map getCalculationResults(JSONObject jsonObject);
}
