/*
 * Builds conditions for material category rows with only the shared GeneratedCriteria type.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowMaterialTypeExample extends GeneratedExample<GeneratedExample.GeneratedCriteria> {
    public FiveflowMaterialTypeExample() {
        super(GeneratedCriteria::new);
    }
}
