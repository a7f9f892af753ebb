/*
 * Holds one row of project flow data for energy or iron flows, placing an item by path, process
 * and unit and giving its value, measure unit, percentage, price, two parameters and a remark.
 * Each String setter trims and passes null through; pathType is an Integer stored untouched, and
 * the BigDecimal and Date fields keep the reference given. Unlike the basic flow models it has
 * createdDate but no modifiedDate.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 能源流/铁素流项目数据
 */
public class FiveflowIronEnergy {
    private String id;

    private String projectId;

    private String flowType;    //流程类型

    private String direction;    //方向 in/out

    /**
     * Integer rather than String, which is what FiveflowIronEnergyExample compares with = through
     * andPathTypeEqualTo; being boxed, it may be null.
     */
    private Integer pathType;    //路径类型

    private String pathUnit;    //路径单元

    private String processId;    //工序id

    private String processName;    //工序名称

    private String processUnit;    //工序单元

    /**
     * itemClass and classId are set separately, and nothing here keeps them consistent.
     */
    private String itemClass;    //项目类别

    private String classId;    //类别id

    /**
     * processInout is the process-level input/output, unitInoutId the unit-level one; each is set
     * on its own.
     */
    private String processInout;    //工序输入输出

    private String unitId;    //单元id

    private String unitInoutId;    //单元输入输出id

    private String itemName;    //项目名称

    private BigDecimal itemValue;    //数值

    private String itemUnit;    //计量单位

    /**
     * No range is enforced; 0.35 and 35 are both accepted, so the writer decides the scale.
     */
    private BigDecimal percentage;    //百分比

    private BigDecimal price;    //价格

    private BigDecimal parameterOne;    //参数一

    private BigDecimal parameterTwo;    //参数二

    private String remark;    //备注

    private Date createdDate;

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
        this.direction = direction == null ? null : direction.trim();
    }

    public Integer getPathType() {
        return pathType;
    }

    /**
     * No trim or parse step: the Integer is stored as given, null included.
     */
    public void setPathType(Integer pathType) {
        this.pathType = pathType;
    }

    public String getPathUnit() {
        return pathUnit;
    }

    public void setPathUnit(String pathUnit) {
        this.pathUnit = pathUnit == null ? null : pathUnit.trim();
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId == null ? null : processId.trim();
    }

    public String getProcessName() {
        return processName;
    }

    /**
     * Trimmed, and FiveflowIronEnergyExample.andProcessNameLike filters this column, so " Sinter "
     * is stored as "Sinter".
     */
    public void setProcessName(String processName) {
        this.processName = processName == null ? null : processName.trim();
    }

    public String getProcessUnit() {
        return processUnit;
    }

    public void setProcessUnit(String processUnit) {
        this.processUnit = processUnit == null ? null : processUnit.trim();
    }

    public String getItemClass() {
        return itemClass;
    }

    public void setItemClass(String itemClass) {
        this.itemClass = itemClass == null ? null : itemClass.trim();
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId == null ? null : classId.trim();
    }

    public String getProcessInout() {
        return processInout;
    }

    public void setProcessInout(String processInout) {
        this.processInout = processInout == null ? null : processInout.trim();
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId == null ? null : unitId.trim();
    }

    public String getUnitInoutId() {
        return unitInoutId;
    }

    public void setUnitInoutId(String unitInoutId) {
        this.unitInoutId = unitInoutId == null ? null : unitInoutId.trim();
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName == null ? null : itemName.trim();
    }

    public BigDecimal getItemValue() {
        return itemValue;
    }

    /**
     * Kept with the scale it arrives in, so 1.50 and 1.5 stay distinct under BigDecimal.equals.
     */
    public void setItemValue(BigDecimal itemValue) {
        this.itemValue = itemValue;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit == null ? null : itemUnit.trim();
    }

    public BigDecimal getPercentage() {
        return percentage;
    }

    public void setPercentage(BigDecimal percentage) {
        this.percentage = percentage;
    }

    public BigDecimal getPrice() {
        return price;
    }

    /**
     * A null or negative price is accepted as is.
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getParameterOne() {
        return parameterOne;
    }

    public void setParameterOne(BigDecimal parameterOne) {
        this.parameterOne = parameterOne;
    }

    public BigDecimal getParameterTwo() {
        return parameterTwo;
    }

    public void setParameterTwo(BigDecimal parameterTwo) {
        this.parameterTwo = parameterTwo;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Free text is trimmed too, so leading spaces in a remark are lost and an all-space remark
     * becomes empty.
     */
    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * Only a creation time exists here; the Date reference is stored, not copied.
     */
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }
}
