/*
 * Plain data record for a project's per-unit matter configuration: the unit and step it belongs
 * to, category and matter codes, an in/out direction, and one formula held twice, once written
 * with codes and once with names. String setters trim surrounding whitespace and keep null as
 * null; Date setters store what they are given.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.util.Date;

/**
 * 项目的单元物质配置
 */
public class FiveflowProjectModelUnitInfo {
    private String id;

    private String projectId;

    private String uId;    //工艺模型id

    private String pId;    //工序id

    private String categoryCode;    //类别编码

    private String matterCode;    //物质编码

    /**
     * Direction is stored under the name type here, as free text with no check against 'in' or
     * 'out'.
     */
    private String type;    //in / out

    /**
     * Formula text is only stored: nothing in this record parses it or keeps the code form and the
     * name form in step with each other.
     */
    private String enFormula;    //公式(编码)

    private String chFormula;    //公式(名称)

    /**
     * createdBy and modifiedBy are trimmed like the other strings, while the two dates are stored
     * untouched.
     */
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

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId == null ? null : projectId.trim();
    }

    /**
     * The getuId/getpId spelling keeps the lower-case letter after get, so JavaBeans lookup
     * resolves the properties uId and pId.
     */
    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId == null ? null : uId.trim();
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId == null ? null : pId.trim();
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode == null ? null : categoryCode.trim();
    }

    public String getMatterCode() {
        return matterCode;
    }

    public void setMatterCode(String matterCode) {
        this.matterCode = matterCode == null ? null : matterCode.trim();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type == null ? null : type.trim();
    }

    public String getEnFormula() {
        return enFormula;
    }

    public void setEnFormula(String enFormula) {
        this.enFormula = enFormula == null ? null : enFormula.trim();
    }

    public String getChFormula() {
        return chFormula;
    }

    public void setChFormula(String chFormula) {
        this.chFormula = chFormula == null ? null : chFormula.trim();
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
