/*
 * Generic example subclass with plain GeneratedCriteria groups and no extra conditions of its own.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowProjectOutputExample extends GeneratedExample<GeneratedExample.GeneratedCriteria> {
    public FiveflowProjectOutputExample() {
        super(GeneratedCriteria::new);
    }
}
