/*
 * Holds one energy-flow base value for a project, placed by flow type, direction, path type, unit,
 * class and unit input/output, with itemId naming the item and itemValue its number. Every String
 * setter trims and passes null through; itemValue and the two dates are stored as given. Its
 * fields match FiveflowIronBasic one for one.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 能源流基础数据
 */
public class FiveflowEnergyBasic {
    private String id;

    private String projectId;

    private String flowType;    //流程类型

    /**
     * Only the field note marks in/out; nothing here checks the value.
     */
    private String direction;    //方向 in/out

    private String pathType;    //路径类型

    private String unit;    //单元

    private String classId;    //类别

    private String unitInoutId;    //单元输入输出

    private String itemId;    //项目

    /**
     * BigDecimal with no scale or sign check; null is allowed.
     */
    private BigDecimal itemValue;    //数值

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

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType == null ? null : flowType.trim();
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        // Trims but does not restrict, so " in " becomes "in" and "both" is kept too.
        this.direction = direction == null ? null : direction.trim();
    }

    public String getPathType() {
        return pathType;
    }

    public void setPathType(String pathType) {
        this.pathType = pathType == null ? null : pathType.trim();
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? null : unit.trim();
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId == null ? null : classId.trim();
    }

    public String getUnitInoutId() {
        return unitInoutId;
    }

    public void setUnitInoutId(String unitInoutId) {
        this.unitInoutId = unitInoutId == null ? null : unitInoutId.trim();
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId == null ? null : itemId.trim();
    }

    public BigDecimal getItemValue() {
        return itemValue;
    }

    /**
     * The caller's BigDecimal and this field become the same object; BigDecimal is immutable, so
     * that sharing cannot change the value later.
     */
    public void setItemValue(BigDecimal itemValue) {
        this.itemValue = itemValue;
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

    /**
     * Date is mutable and only the reference is kept, so changing the caller's Date afterwards
     * changes this row's timestamp too.
     */
    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }
}
