package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowIndexBenchmark;
import com.norlevio.cisdi.fiveflow.models.FiveflowIndexBenchmarkExample;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FiveflowIndexBenchmarkMapper {
    int deleteByPrimaryKey(String id);

    int insert(FiveflowIndexBenchmark record);

    int insertSelective(FiveflowIndexBenchmark record);

    List<FiveflowIndexBenchmark> selectByExample(FiveflowIndexBenchmarkExample example);

    FiveflowIndexBenchmark selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") FiveflowIndexBenchmark record, @Param("example") FiveflowIndexBenchmarkExample example);

    int updateByExample(@Param("record") FiveflowIndexBenchmark record, @Param("example") FiveflowIndexBenchmarkExample example);

    int updateByPrimaryKeySelective(FiveflowIndexBenchmark record);

    int updateByPrimaryKey(FiveflowIndexBenchmark record);

    List<FiveflowIndexBenchmark> findAll();

    /**
     * Returns null when nothing matches. More than one matching row makes MyBatis throw instead of
     * picking one.
     */
    FiveflowIndexBenchmark findOne(@Param("projectId") String projectId, @Param("demId") String demId, @Param("indexId") String indexId);
}
