/*
 * Plain data record for one project output row: which unit, step and production unit produced
 * which material code, the amount produced and a yield rate, plus created and modified dates.
 * String setters trim whitespace and keep null; numeric and date setters store values as given,
 * with no range checks.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.util.Date;

/**
 * 项目产量
 */
public class FiveflowProjectOutput {
    private String id;

    private String projectId;

    private String uId;    //单元信息id

    private String unitId;    //工序id

    private String productionUnitId;    //生产单元id

    private String materialCode;    //物质编码

    /**
     * Boxed Float, so an output that was never set stays null rather than 0; unboxing it in
     * arithmetic would throw NullPointerException.
     */
    private Float output;    //产量

    /**
     * Also nullable; no bound such as 0 to 1 is enforced here.
     */
    private Float yield;    //成材率

    /**
     * Unlike the other project records, there are no createdBy or modifiedBy fields.
     */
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

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId == null ? null : uId.trim();
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId == null ? null : unitId.trim();
    }

    public String getProductionUnitId() {
        return productionUnitId;
    }

    public void setProductionUnitId(String productionUnitId) {
        this.productionUnitId = productionUnitId == null ? null : productionUnitId.trim();
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode == null ? null : materialCode.trim();
    }

    public Float getOutput() {
        return output;
    }

    public void setOutput(Float output) {
        this.output = output;
    }

    public Float getYield() {
        return yield;
    }

    public void setYield(Float yield) {
        this.yield = yield;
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
