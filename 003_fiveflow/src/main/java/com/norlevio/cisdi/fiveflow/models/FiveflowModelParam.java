/*
 * Keeps the header of a model parameter set: its id, its name, two type fields, and audit fields
 * recording who created and modified it and when. Each String setter trims and keeps null, and the
 * Date setters store the given objects.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.util.Date;

/**
 * 模型参数
 */
public class FiveflowModelParam {
    private String mId;

    private String name;    //名称

    private String sType;

    private String bType;

    private String createdBy;

    private Date createdDate;

    private String modifiedBy;

    private Date modifiedDate;

    /**
     * These accessors capitalise the letter after get (getMId, getSType, getBType), unlike the
     * getmId spelling in FiveflowModelDetail, so code that calls them by name must use this form.
     */
    public String getMId() {
        return mId;
    }

    public void setMId(String mId) {
        this.mId = mId == null ? null : mId.trim();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public String getSType() {
        return sType;
    }

    public void setSType(String sType) {
        this.sType = sType == null ? null : sType.trim();
    }

    public String getBType() {
        return bType;
    }

    public void setBType(String bType) {
        this.bType = bType == null ? null : bType.trim();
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

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy == null ? null : modifiedBy.trim();
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }
}
