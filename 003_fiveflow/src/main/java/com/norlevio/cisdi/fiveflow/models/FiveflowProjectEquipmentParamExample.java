/*
 * Builds conditions for project equipment parameter rows with only the shared GeneratedCriteria
 * type.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowProjectEquipmentParamExample extends GeneratedExample<GeneratedExample.GeneratedCriteria> {
    public FiveflowProjectEquipmentParamExample() {
        super(GeneratedCriteria::new);
    }
}
