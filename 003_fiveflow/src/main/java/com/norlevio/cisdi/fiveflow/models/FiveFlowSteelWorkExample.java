/*
 * Builds filters for workshop queries: the constructor passes GeneratedExample a factory for this
 * Criteria, and each method adds one condition made of a column with its operator, the value and a
 * property name, then returns this so calls chain.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveFlowSteelWorkExample extends GeneratedExample<FiveFlowSteelWorkExample.Criteria> {
    public FiveFlowSteelWorkExample() {
        super(Criteria::new);
    }

    public static class Criteria extends GeneratedCriteria {
        public Criteria andUIdEqualTo(String value) {
            addCriterion("u_id =", value, "uId");
            return this;
        }

        public Criteria andUnitEqualTo(String value) {
            addCriterion("unit =", value, "unit");
            return this;
        }

        public Criteria andNameLike(String value) {
            addCriterion("name like", value, "name");
            return this;
        }
    }
}
