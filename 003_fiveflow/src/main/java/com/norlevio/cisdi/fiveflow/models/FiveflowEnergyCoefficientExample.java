/*
 * Query holder that adds no filters, building the base GeneratedCriteria.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowEnergyCoefficientExample extends GeneratedExample<GeneratedExample.GeneratedCriteria> {
    public FiveflowEnergyCoefficientExample() {
        super(GeneratedCriteria::new);
    }
}
