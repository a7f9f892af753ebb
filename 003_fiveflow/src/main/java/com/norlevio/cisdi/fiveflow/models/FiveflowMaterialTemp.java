/*
 * Stores one intermediate material-quantity result of a calculation, tied to a project, process
 * and unit, with a direction marker, a material code, a category code and the quantity. Text
 * setters trim and keep null, and the quantity is stored as passed.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.math.BigDecimal;

/**
 * 物质量计算中间结果
 */
public class FiveflowMaterialTemp {
    private String id;

    private String projectId;

    private String processId;    //工序id

    private String unitId;    //单元id

    private String type;    //in / out

    private String mCode;    //物质编码

    private String cCode;    //类别编码

    /**
     * A null quantity stays null, so sums over these rows must skip it or give it a default before
     * calling BigDecimal methods.
     */
    private BigDecimal number;    //物质量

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

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId == null ? null : processId.trim();
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId == null ? null : unitId.trim();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type == null ? null : type.trim();
    }

    /**
     * The accessors keep the field's lower-case first letter (getmCode, setmCode, getcCode), so
     * callers must use that exact spelling.
     */
    public String getmCode() {
        return mCode;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode == null ? null : mCode.trim();
    }

    public String getcCode() {
        return cCode;
    }

    public void setcCode(String cCode) {
        this.cCode = cCode == null ? null : cCode.trim();
    }

    public BigDecimal getNumber() {
        return number;
    }

    public void setNumber(BigDecimal number) {
        this.number = number;
    }
}
