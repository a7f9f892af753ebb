package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialInout;
import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialInoutExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FiveflowMaterialInoutMapper {

    List<FiveflowMaterialInout> selectByExample(FiveflowMaterialInoutExample example);

    //物料流向分析
    List<Map> materialFlowAnalyze(Map map);

    List<Map> findAllFlowUnit(@Param("projectId") String projectId);

    List<Map> findAllMaterialFlow(Map map);

    String totalFlowAnalyzeRatio(Map map);

    List<Map> findByAll(Map map);

    /**
     * Boxed Double, so an empty result can come back null, and unboxing it without a check throws.
     */
    Double calcTotal(Map map);

    //更新数据
    void updateByPrimaryKey(FiveflowMaterialInout record);

    //插入数据
    void insert(FiveflowMaterialInout record);

    List<Map> queryAllNode(@Param("param")Map map);

    List<Map> queryAllList(@Param("param") Map map);

    List<Map> exportData(Map map);
}
