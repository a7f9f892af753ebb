/*
 * Generic example subclass whose criteria groups are plain GeneratedCriteria, adding no conditions
 * of its own.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowProjectModelDetailExample extends GeneratedExample<GeneratedExample.GeneratedCriteria> {
    public FiveflowProjectModelDetailExample() {
        super(GeneratedCriteria::new);
    }
}
