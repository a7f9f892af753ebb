/*
 * Builds conditions for project demand rows with only the shared GeneratedCriteria type.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowProjectDemandExample extends GeneratedExample<GeneratedExample.GeneratedCriteria> {
    public FiveflowProjectDemandExample() {
        super(GeneratedCriteria::new);
    }
}
