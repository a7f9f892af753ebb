/*
 * Query holder that adds no filters, building the base GeneratedCriteria.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowIndexBenchmarkExample extends GeneratedExample<GeneratedExample.GeneratedCriteria> {
    public FiveflowIndexBenchmarkExample() {
        super(GeneratedCriteria::new);
    }
}
