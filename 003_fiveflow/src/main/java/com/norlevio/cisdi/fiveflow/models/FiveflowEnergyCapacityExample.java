/*
 * Query holder with no filters beyond those of the base GeneratedCriteria it builds.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowEnergyCapacityExample extends GeneratedExample<GeneratedExample.GeneratedCriteria> {
    public FiveflowEnergyCapacityExample() {
        super(GeneratedCriteria::new);
    }
}
