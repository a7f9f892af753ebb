/*
 * Plain data record for one energy-consumption figure of a steel company: company code, indicator
 * name, numeric value, unit and year.
 */
package com.norlevio.cisdi.gis.models;

import java.sql.Date;

/**
 * 钢厂能耗 (表 steel_corporation_energy_consumption)
 */
public class SteelCorporationEnergyConsumption {

    /**
     * Text fields start as empty strings and value starts as 0.0, so an unset row reads blank
     * rather than null; setters neither trim nor reject null.
     */
    private String id = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** 钢厂代码 */
    private String code = "";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /** 能耗指标名称 */
    private String name = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** 数值 */
    private double value = 0.0d;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    /** 单位 */
    private String unit = "";

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /** 年度 */
    private Date year;

    /**
     * The year uses java.sql.Date, not java.util.Date.
     */
    public Date getYear() {
        return year;
    }

    public void setYear(Date year) {
        this.year = year;
    }
}
