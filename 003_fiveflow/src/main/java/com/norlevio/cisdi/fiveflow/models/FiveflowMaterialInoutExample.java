/*
 * Extends the generic example with a Criteria subclass whose methods add material-flow filters by
 * name pattern, category, supplying unit and flow type.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowMaterialInoutExample extends GeneratedExample<FiveflowMaterialInoutExample.Criteria> {
    public FiveflowMaterialInoutExample() {
        super(Criteria::new);
    }

    public static class Criteria extends GeneratedCriteria {
        /**
         * The value goes to addCriterion unchanged, so any pattern wildcards must already be in
         * the string the caller passes.
         */
        public Criteria andNameLike(String value) {
            addCriterion("name like", value, "name");
            return this;
        }

        public Criteria andTypeEqualTo(String value) {
            addCriterion("type =", value, "type");
            return this;
        }

        public Criteria andSourceUnitEqualTo(String value) {
            addCriterion("source_unit =", value, "sourceUnit");
            return this;
        }

        public Criteria andFlowTypeEqualTo(String value) {
            addCriterion("flow_type =", value, "flowType");
            return this;
        }
    }
}
