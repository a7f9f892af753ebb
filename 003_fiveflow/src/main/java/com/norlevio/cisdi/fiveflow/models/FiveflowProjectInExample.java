/*
 * Example object on the generic base whose criteria groups are plain GeneratedCriteria with no
 * added conditions.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowProjectInExample extends GeneratedExample<GeneratedExample.GeneratedCriteria> {
    public FiveflowProjectInExample() {
        super(GeneratedCriteria::new);
    }
}
