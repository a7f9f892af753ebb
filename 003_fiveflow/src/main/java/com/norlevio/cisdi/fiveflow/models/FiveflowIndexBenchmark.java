/*
 * Keeps one benchmark value for an indicator within a project, tagged by a dimension id and
 * dimension name. String setters trim and pass null through; value keeps the BigDecimal given.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.math.BigDecimal;

/**
 * 指标标杆值
 */
public class FiveflowIndexBenchmark {
    private String id;

    private String projectId;

    private String demId;    //维度id

    private String demName;    //维度名称

    private String indexId;    //指标id

    private BigDecimal value;    //指标值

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

    public String getDemId() {
        return demId;
    }

    public void setDemId(String demId) {
        this.demId = demId == null ? null : demId.trim();
    }

    public String getDemName() {
        return demName;
    }

    public void setDemName(String demName) {
        this.demName = demName == null ? null : demName.trim();
    }

    public String getIndexId() {
        return indexId;
    }

    /**
     * Trimmed like the other ids; nothing here checks it against an existing indicator.
     */
    public void setIndexId(String indexId) {
        this.indexId = indexId == null ? null : indexId.trim();
    }

    public BigDecimal getValue() {
        return value;
    }

    /**
     * value may be null or any BigDecimal; no sign or scale check is made.
     */
    public void setValue(BigDecimal value) {
        this.value = value;
    }
}
