/*
 * Extends the generic example with a Criteria subclass that filters projects by name pattern or
 * exact name, enterprise name pattern, enterprise code and flow type.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowProjectExample extends GeneratedExample<FiveflowProjectExample.Criteria> {
    public FiveflowProjectExample() {
        super(Criteria::new);
    }

    public static class Criteria extends GeneratedCriteria {
        /**
         * Each method passes addCriterion a column fragment, the raw value and the property name,
         * then returns this so conditions can chain. No wildcards are added here to like values.
         */
        public Criteria andNameLike(String value) {
            addCriterion("name like", value, "name");
            return this;
        }

        public Criteria andMatNameLike(String value) {
            addCriterion("mat_name like", value, "matName");
            return this;
        }

        public Criteria andMatCodeEqualTo(String value) {
            addCriterion("mat_code =", value, "matCode");
            return this;
        }

        public Criteria andFlowTypeEqualTo(String value) {
            addCriterion("flow_type =", value, "flowType");
            return this;
        }

        public Criteria andNameEqualTo(String value) {
            addCriterion("name =", value, "name");
            return this;
        }
    }
}
