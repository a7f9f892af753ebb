/*
 * Holds one steel-billet iron-element ratio row, keyed by project, unit and process ids, and moves
 * it between storage and calling code through plain getters and setters. Text setters trim their
 * input and keep null, while the ratio is stored exactly as given.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.math.BigDecimal;

/**
 * 单元钢坯铁素比例
 */
public class FiveflowIronProcessUnitComput {
    private String id;

    private String projectId;

    private String unitId;    //单元id

    private String processId;    //工序id

    /**
     * A BigDecimal keeps its scale, so 0.5 and 0.50 are not equal under equals(). Use compareTo
     * when matching ratios.
     */
    private BigDecimal steelFeRate;    //钢坯铁素比例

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

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId == null ? null : unitId.trim();
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId == null ? null : processId.trim();
    }

    public BigDecimal getSteelFeRate() {
        return steelFeRate;
    }

    public void setSteelFeRate(BigDecimal steelFeRate) {
        this.steelFeRate = steelFeRate;
    }
}
