/*
 * Carries one logistics index value for a project, identified by an index id and a dimension id,
 * plus creation and modification timestamps. Every String setter trims surrounding whitespace and
 * keeps null as null, and the Date setters store the passed object itself.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.util.Date;

/**
 * 项目物流指标值
 */
public class FiveflowLogisticalIndex {
    private String id;

    private String projectId;

    private String indexId;    //指标id

    private String demId;    //维度id

    /**
     * The value is kept as trimmed text, so a numeric reading such as " 12.5 " is stored as "12.5"
     * and any arithmetic needs the caller to parse it first.
     */
    private String value;    //指标值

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

    public String getIndexId() {
        return indexId;
    }

    public void setIndexId(String indexId) {
        this.indexId = indexId == null ? null : indexId.trim();
    }

    public String getDemId() {
        return demId;
    }

    public void setDemId(String demId) {
        this.demId = demId == null ? null : demId.trim();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value == null ? null : value.trim();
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
