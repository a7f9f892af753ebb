package com.norlevio.cisdi.fiveflow.models;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * 查询条件 (*Example) 的公共部分: 各条件组以 or 相连, 组内条件以 and 相连。
 * 对应的 where 子句见 mappers/ExampleWhereClause.xml。
 */
public abstract class GeneratedExample<C extends GeneratedExample.GeneratedCriteria> {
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
        C criteria = criteriaFactory.get();
        if (oredCriteria.size() == 0) {
            oredCriteria.add(criteria);
        }
        return criteria;
    }

    public void clear() {
        oredCriteria.clear();
        orderByClause = null;
    }

    /** 一组以 and 相连的条件 */
    public static class GeneratedCriteria {
        protected List<Criterion> criteria = new ArrayList<>();

        public boolean isValid() {
            return criteria.size() > 0;
        }

        public List<Criterion> getCriteria() {
            return criteria;
        }

        protected void addCriterion(String condition) {
            if (condition == null) {
                throw new RuntimeException("Value for condition cannot be null");
            }
            criteria.add(new Criterion(condition, null, null, true));
        }

        protected void addCriterion(String condition, Object value, String property) {
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value, null, false));
        }

        protected void addCriterion(String condition, Object value1, Object value2, String property) {
            if (value1 == null || value2 == null) {
                throw new RuntimeException("Between values for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value1, value2, false));
        }
    }

    /** 单个条件: 无值 (is null 等)、单值、between 两值或 in 列表 */
    public static class Criterion {
        private final String condition;

        private final Object value;

        private final Object secondValue;

        private final boolean noValue;

        private final boolean singleValue;

        private final boolean betweenValue;

        private final boolean listValue;

        Criterion(String condition, Object value, Object secondValue, boolean noValue) {
            this.condition = condition;
            this.value = value;
            this.secondValue = secondValue;
            this.noValue = noValue;
            this.betweenValue = secondValue != null;
            this.listValue = !noValue && !betweenValue && value instanceof List<?>;
            this.singleValue = !noValue && !betweenValue && !listValue;
        }

        public String getCondition() {
            return condition;
        }

        public Object getValue() {
            return value;
        }

        public Object getSecondValue() {
            return secondValue;
        }

        public boolean isNoValue() {
            return noValue;
        }

        public boolean isSingleValue() {
            return singleValue;
        }

        public boolean isBetweenValue() {
            return betweenValue;
        }

        public boolean isListValue() {
            return listValue;
        }
    }
}
