/*
 * Declares model system info management: saving records, deleting them by id or by system id,
 * Map-based queries, an existence check and a copy between model ids.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowModelSystemInfo;

import java.util.List;
import java.util.Map;

public interface FiveflowModelSystemInfoService {

    void save(FiveflowModelSystemInfo fiveflowModelSystemInfo);

    List findAll(Map param);



    void delete(String id);

    List<Map> findProcessById(String id);

    void deleteBySid(String id);

    List<Map> findByModelId(String modelId);

    /**
     * Answers with a boolean for the given Map.
     */
    boolean isExist(Map map);

    List<Map> findAllList(Map example);


    /**
     * Both ids are Strings, so swapping newModelId and oldModelId still compiles.
     */
    void batchSave(String newModelId, String oldModelId);


    List queryAllBySid(String systemId);
}
