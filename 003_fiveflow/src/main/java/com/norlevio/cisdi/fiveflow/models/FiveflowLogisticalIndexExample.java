/*
 * Builds conditions for logistics index rows with only the shared GeneratedCriteria type and adds
 * no filter methods of its own.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowLogisticalIndexExample extends GeneratedExample<GeneratedExample.GeneratedCriteria> {
    public FiveflowLogisticalIndexExample() {
        super(GeneratedCriteria::new);
    }
}
