/*
 * Filters unit queries; its one added condition, andMatIdEqualTo, matches mat_id exactly and
 * returns the Criteria so calls chain.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveFlowUnitInfoExample extends GeneratedExample<FiveFlowUnitInfoExample.Criteria> {
    public FiveFlowUnitInfoExample() {
        super(Criteria::new);
    }

    public static class Criteria extends GeneratedCriteria {
        public Criteria andMatIdEqualTo(String value) {
            addCriterion("mat_id =", value, "matId");
            return this;
        }
    }
}
