/*
 * Keeps one energy unit price for a project, named by code and name. String setters trim and pass
 * null through; price keeps the BigDecimal given, with no sign check.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.math.BigDecimal;

/**
 * 能源价格
 */
public class FiveflowEnergyPrice {
    private String id;

    private String projectId;

    private String code;    //能源编码

    private String name;    //能源名称

    private BigDecimal price;    //单价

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

    public String getCode() {
        return code;
    }

    /**
     * Trimming the energy code means " E1 " and "E1" end up as the same stored key.
     */
    public void setCode(String code) {
        this.code = code == null ? null : code.trim();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
