/*
 * Holds a project's unit energy amount with its id and project id; the String setters trim and
 * pass null through.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.math.BigDecimal;

/**
 * 能源流项目-单位能源量
 */
public class FiveflowEnergyCapacity {
    private String id;

    private String projectId;

    private BigDecimal capacity;    //单位能源量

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

    public BigDecimal getCapacity() {
        return capacity;
    }

    /**
     * capacity is stored as given, with no sign or scale check.
     */
    public void setCapacity(BigDecimal capacity) {
        this.capacity = capacity;
    }
}
