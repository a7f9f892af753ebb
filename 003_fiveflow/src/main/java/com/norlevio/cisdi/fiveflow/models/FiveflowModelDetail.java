/*
 * Represents one detail line of a model parameter set: the process and category it applies to, the
 * material code, whether it is input or output, and a conversion coefficient, plus audit fields.
 * The line points to its parent set through mId. Every String setter trims and keeps null, and the
 * Date setters store what they are given.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.util.Date;

/**
 * 模型参数明细
 */
public class FiveflowModelDetail {
    private String dId;

    private String mId;    //模型参数id

    private String type;    //工序

    private String category;    //类别

    private String name;    //物质编码

    /**
     * Only the text is stored. Nothing here restricts it to in or out, so a value like "IN" is
     * kept as it is apart from trimming.
     */
    private String inorout;    //in / out

    /**
     * The coefficient is kept as trimmed text, not as a number, so " 0.85 " is stored as "0.85".
     * Callers must parse it before use and handle null or non-numeric text themselves.
     */
    private String conversionCoef;    //转换系数

    private String createdBy;

    private Date createdDate;

    private String modifiedBy;

    private Date modifiedDate;

    public String getdId() {
        return dId;
    }

    public void setdId(String dId) {
        this.dId = dId == null ? null : dId.trim();
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId == null ? null : mId.trim();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type == null ? null : type.trim();
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category == null ? null : category.trim();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public String getInorout() {
        return inorout;
    }

    public void setInorout(String inorout) {
        this.inorout = inorout == null ? null : inorout.trim();
    }

    public String getConversionCoef() {
        return conversionCoef;
    }

    public void setConversionCoef(String conversionCoef) {
        this.conversionCoef = conversionCoef == null ? null : conversionCoef.trim();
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
