/*
 * Holds one per-project energy number whose meaning type selects: type 1 a conversion factor, type
 * 2 a price, with code and name naming the energy. String setters trim and pass null through;
 * value and the dates are kept as given.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 折标系数(type 1)与能源价格(type 2)
 */
public class FiveflowEnergyCoefficient {
    private String id;

    private String projectId;

    private String type;    //1 折标系数, 2 能源价格

    private String code;    //能源编码

    private String name;    //能源名称

    private BigDecimal value;    //数值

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

    public String getType() {
        return type;
    }

    /**
     * Trims but accepts any text, so " 2 " is stored as "2" while "3" is kept too.
     */
    public void setType(String type) {
        this.type = type == null ? null : type.trim();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code == null ? null : code.trim();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public BigDecimal getValue() {
        return value;
    }

    /**
     * One field serves both types, so the meaning of value depends on type: a factor for 1, a
     * price for 2.
     */
    public void setValue(BigDecimal value) {
        this.value = value;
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
