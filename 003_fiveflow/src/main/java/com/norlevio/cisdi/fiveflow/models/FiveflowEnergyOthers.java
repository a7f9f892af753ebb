/*
 * Holds only an id and a project id for a project's other energy inputs; setters trim and pass
 * null through.
 */
package com.norlevio.cisdi.fiveflow.models;

/**
 * 能源流项目-其它输入
 */
public class FiveflowEnergyOthers {
    private String id;

    private String projectId;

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
}
