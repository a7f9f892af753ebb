package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowModelSystemInfo;

import java.util.List;
import java.util.Map;

public interface FiveflowModelSystemInfoMapper {
    /**
     * Void writes discard the affected-row count, so callers cannot tell whether a row matched.
     */
    void deleteByPrimaryKey(String id);

    void insert(FiveflowModelSystemInfo record);

    void insertSelective(FiveflowModelSystemInfo record);

    FiveflowModelSystemInfo selectByPrimaryKey(String id);

    void updateByPrimaryKeySelective(FiveflowModelSystemInfo record);

    void updateByPrimaryKey(FiveflowModelSystemInfo record);

    List<Map> findByAll(Map map);

    List<Map> findProcessById(String sId);

    List<Map> findByModelId(String modelId);

    void deleteBySid(String sId);

    /**
     * Primitive int: a NULL result makes MyBatis throw rather than return 0.
     */
    int isExist(Map map);

    List<Map> queryAllList(Map map);

    List<Map> queryOne(Map map);

    List<Map> findBySid(String sId);

    List<Map> queryNextProcess(Map map);
}
