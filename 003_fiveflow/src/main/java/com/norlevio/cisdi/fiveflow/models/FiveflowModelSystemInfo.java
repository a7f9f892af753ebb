/*
 * Links two processes inside a process model: it holds the owning model id, a type code, the start
 * and end processes, and the material and category codes carried over the link, plus audit fields.
 * Every String setter trims and keeps null, and the Date setters store the given objects.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.util.Date;

/**
 * 工艺模型的工序关系
 */
public class FiveflowModelSystemInfo {
    private String id;

    private String sId;    //工艺模型id

    private String tCd;    //类型

    /**
     * Start and end are stored independently. Nothing here stops both from naming the same process
     * or either from being null, so a link with a missing end reads back as null.
     */
    private String startUnit;    //起始工序

    private String endUnit;    //终止工序

    /**
     * Material and category codes are trimmed separately, so "M01 " and "M01" match once set.
     */
    private String mCode;    //物质编码

    private String cCode;    //类别编码

    private String createdBy;

    private Date createdDate;

    private String modifiedBy;

    private Date modifiedDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? null : id.trim();
    }

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId == null ? null : sId.trim();
    }

    /**
     * These accessors keep the lower-case letter after get (gettCd, getsId, getmCode, getcCode),
     * so callers must use those exact spellings.
     */
    public String gettCd() {
        return tCd;
    }

    public void settCd(String tCd) {
        this.tCd = tCd == null ? null : tCd.trim();
    }

    public String getStartUnit() {
        return startUnit;
    }

    public void setStartUnit(String startUnit) {
        this.startUnit = startUnit == null ? null : startUnit.trim();
    }

    public String getEndUnit() {
        return endUnit;
    }

    public void setEndUnit(String endUnit) {
        this.endUnit = endUnit == null ? null : endUnit.trim();
    }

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
