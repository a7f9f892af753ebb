/*
 * Subclasses pass a factory for their criteria type. Callers then build groups through
 * createCriteria or or(), fill each group through condition methods that end in addCriterion, set
 * an optional ordering string, and read the groups back via getOredCriteria. clear() empties the
 * object for reuse.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * 查询条件 (*Example) 的公共部分: 各条件组以 or 相连, 组内条件以 and 相连。
 * 对应的 where 子句见 mappers/ExampleWhereClause.xml。
 */
public abstract class GeneratedExample<C extends GeneratedExample.GeneratedCriteria> {
    /**
     * Lets each subclass hand out its own criteria type, such as FiveflowSteelExample.Criteria
     * with its extra condition methods.
     */
    private final Supplier<C> criteriaFactory;

    protected String orderByClause;

    protected List<C> oredCriteria = new ArrayList<>();

    protected GeneratedExample(Supplier<C> criteriaFactory) {
        this.criteriaFactory = criteriaFactory;
    }

    public String getOrderByClause() {
        return orderByClause;
    }

    public void setOrderByClause(String orderByClause) {
        this.orderByClause = orderByClause;
    }

    public List<C> getOredCriteria() {
        return oredCriteria;
    }

    public void or(C criteria) {
        oredCriteria.add(criteria);
    }

    /** 新建条件组; 仅当尚无条件组时加入 */
    public C createCriteria() {
        // Only the first call attaches its group. After calling createCriteria twice,
        // getOredCriteria has size 1, and the second group counts only if it is passed to or().
        C criteria = criteriaFactory.get();
        if (oredCriteria.size() == 0) {
            oredCriteria.add(criteria);
        }
        return criteria;
    }

    /**
     * Drops every group and the ordering but keeps the factory, so the same object can build a new
     * query.
     */
    public void clear() {
        oredCriteria.clear();
        orderByClause = null;
    }

    /** 一组以 and 相连的条件 */
    public static class GeneratedCriteria {
        protected List<Criterion> criteria = new ArrayList<>();

        /**
         * A group with no conditions reports itself invalid.
         */
        public boolean isValid() {
            return criteria.size() > 0;
        }

        public List<Criterion> getCriteria() {
            return criteria;
        }

        protected void addCriterion(String condition, Object value, String property) {
            // A null value fails at once with a RuntimeException naming the property, so no
            // condition is ever stored without a value.
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value));
        }
    }

    /** 单个条件: 条件与它的值 */
    public static class Criterion {
        private final String condition;

        private final Object value;

        /**
         * Package-private, so criterion objects are created from inside this package, as
         * addCriterion does.
         */
        Criterion(String condition, Object value) {
            this.condition = condition;
            this.value = value;
        }

        public String getCondition() {
            return condition;
        }

        public Object getValue() {
            return value;
        }
    }
}
