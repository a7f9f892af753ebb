package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowIndexBenchmark;

import java.util.List;

public interface FiveflowIndexBenchmarkService {

    List<FiveflowIndexBenchmark> findDimName();

    /**
     * The index id is passed as a String, not a number.
     */
    FiveflowIndexBenchmark findOne(String projectId, String demId, String indexId);
}
