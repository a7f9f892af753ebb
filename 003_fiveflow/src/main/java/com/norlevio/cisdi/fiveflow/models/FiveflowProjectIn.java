/*
 * Records one input or output quantity of a project for a material category and unit, with a
 * direction code and created and modified dates. Text setters trim and keep null, and the Double
 * and Date setters store what they are given.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.util.Date;

/**
 * 项目投入产出
 */
public class FiveflowProjectIn {
    private String id;

    private String projectId;

    private String categoryCode;    //类别编码

    private String unitInfoId;    //单元

    /**
     * A Double rather than a BigDecimal, so sums carry binary rounding (0.1 + 0.2 gives
     * 0.30000000000000004), and a null value throws NullPointerException when unboxed.
     */
    private Double value;    //数值

    /**
     * The direction is text. The setter turns " 1 " into "1" before any comparison.
     */
    private String type;    //0 入, 1 出

    private Date createdDate;

    private Date modifiedDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? null : id.trim();
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId == null ? null : projectId.trim();
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode == null ? null : categoryCode.trim();
    }

    public String getUnitInfoId() {
        return unitInfoId;
    }

    public void setUnitInfoId(String unitInfoId) {
        this.unitInfoId = unitInfoId == null ? null : unitInfoId.trim();
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type == null ? null : type.trim();
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }
}
