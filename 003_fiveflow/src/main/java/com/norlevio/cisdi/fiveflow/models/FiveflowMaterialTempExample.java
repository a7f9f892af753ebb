/*
 * Builds conditions for intermediate material rows with only the shared GeneratedCriteria type.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowMaterialTempExample extends GeneratedExample<GeneratedExample.GeneratedCriteria> {
    public FiveflowMaterialTempExample() {
        super(GeneratedCriteria::new);
    }
}
