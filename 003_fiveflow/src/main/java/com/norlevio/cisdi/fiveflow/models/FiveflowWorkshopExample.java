/*
 * Generic example subclass using plain GeneratedCriteria groups only.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowWorkshopExample extends GeneratedExample<GeneratedExample.GeneratedCriteria> {
    public FiveflowWorkshopExample() {
        super(GeneratedCriteria::new);
    }
}
