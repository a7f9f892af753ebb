/*
 * Records one material flow for a project: the material and its category code, the flow type, an
 * in/out-of-plant flag, the supplying and demanding units, and the demanded quantity. Instances
 * are filled and read through matching getters and setters with no logic beyond normalising input.
 * Every String setter trims, so " U1 " and "U1" end up identical, and null stays null. The
 * BigDecimal quantity and the two Date fields are stored exactly as passed.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 物料流向
 */
public class FiveflowMaterialInout {
    private String id;

    private String projectId;

    private String name;    //物质编码

    private String type;    //物质类别编码

    private String flowType;    //流向类型

    private String enterFlag;    //进出厂标识

    private String sourceUnit;    //供给单元

    private String needUnit;    //需求单元

    /**
     * BigDecimal lets quantities add without binary rounding. A null amount stays null and must be
     * checked before any arithmetic.
     */
    private BigDecimal needAmount;    //需求量

    /**
     * createdBy is trimmed like the other text fields. The two dates have no setter logic, and
     * this class does not fill them in itself.
     */
    private String createdBy;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type == null ? null : type.trim();
    }

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType == null ? null : flowType.trim();
    }

    public String getEnterFlag() {
        return enterFlag;
    }

    public void setEnterFlag(String enterFlag) {
        this.enterFlag = enterFlag == null ? null : enterFlag.trim();
    }

    public String getSourceUnit() {
        return sourceUnit;
    }

    public void setSourceUnit(String sourceUnit) {
        this.sourceUnit = sourceUnit == null ? null : sourceUnit.trim();
    }

    public String getNeedUnit() {
        return needUnit;
    }

    public void setNeedUnit(String needUnit) {
        this.needUnit = needUnit == null ? null : needUnit.trim();
    }

    public BigDecimal getNeedAmount() {
        return needAmount;
    }

    public void setNeedAmount(BigDecimal needAmount) {
        this.needAmount = needAmount;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy == null ? null : createdBy.trim();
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
