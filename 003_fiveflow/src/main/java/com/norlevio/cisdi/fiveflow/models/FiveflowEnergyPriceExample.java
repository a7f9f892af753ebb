/*
 * Query holder that adds no filters, building the base GeneratedCriteria.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowEnergyPriceExample extends GeneratedExample<GeneratedExample.GeneratedCriteria> {
    public FiveflowEnergyPriceExample() {
        super(GeneratedCriteria::new);
    }
}
