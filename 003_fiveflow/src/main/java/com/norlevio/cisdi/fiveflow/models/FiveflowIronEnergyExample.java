/*
 * Filters project flow queries: two LIKE conditions on project_id and process_name and an equality
 * on path_type, each returning the Criteria so calls chain.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowIronEnergyExample extends GeneratedExample<FiveflowIronEnergyExample.Criteria> {
    public FiveflowIronEnergyExample() {
        super(Criteria::new);
    }

    public static class Criteria extends GeneratedCriteria {
        public Criteria andProjectIdLike(String value) {
            // Nothing here adds % wildcards around value; it goes to addCriterion as passed.
            addCriterion("project_id like", value, "projectId");
            return this;
        }

        public Criteria andProcessNameLike(String value) {
            addCriterion("process_name like", value, "processName");
            return this;
        }

        public Criteria andPathTypeEqualTo(Integer value) {
            addCriterion("path_type =", value, "pathType");
            return this;
        }
    }
}
