package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowIndexBenchmark;

import java.util.List;

public interface FiveflowIndexBenchmarkService {

    List<FiveflowIndexBenchmark> findDimName();

    /**
     * The year is passed as a String, not a number.
     */
    FiveflowIndexBenchmark findOne(String dimName, String indexName, String year);
}
