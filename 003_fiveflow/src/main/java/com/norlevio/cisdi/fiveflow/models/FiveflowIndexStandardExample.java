/*
 * Filters indicator queries; its one added condition, andTypeEqualTo, matches the level stored in
 * type, e.g. "2", and returns the Criteria for chaining.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowIndexStandardExample extends GeneratedExample<FiveflowIndexStandardExample.Criteria> {
    public FiveflowIndexStandardExample() {
        super(Criteria::new);
    }

    public static class Criteria extends GeneratedCriteria {
        public Criteria andTypeEqualTo(String value) {
            addCriterion("type =", value, "type");
            return this;
        }
    }
}
