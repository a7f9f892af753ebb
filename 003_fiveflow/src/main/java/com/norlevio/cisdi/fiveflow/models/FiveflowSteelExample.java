/*
 * Example subclass whose Criteria adds three column conditions; each one appends a single SQL
 * fragment with its value and returns the same group for chaining.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowSteelExample extends GeneratedExample<FiveflowSteelExample.Criteria> {
    public FiveflowSteelExample() {
        super(Criteria::new);
    }

    public static class Criteria extends GeneratedCriteria {
        public Criteria andStatusEqualTo(Integer value) {
            addCriterion("status =", value, "status");
            return this;
        }

        public Criteria andMatIdEqualTo(String value) {
            addCriterion("mat_id =", value, "matId");
            return this;
        }

        /**
         * No wildcard is added: the value is stored exactly as passed.
         */
        public Criteria andMatNameLike(String value) {
            addCriterion("mat_name like", value, "matName");
            return this;
        }
    }
}
