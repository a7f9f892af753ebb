/*
 * Keeps one province's value for one year, keyed by code, with the year held as a String rather
 * than a number. Setters store input unchanged, whitespace and null included, and value is a boxed
 * Double.
 */
package com.norlevio.cisdi.economic.models;

/**
 * 分省年度指标 (macro_china_year)
 */
public class MacroChinaYear {

    /** 主键 */
    private String code;

    /** 年份 */
    private String dataYear;

    /** 省份名称 */
    private String province;

    /** 指标值 */
    private Double value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDataYear() {
        return dataYear;
    }

    public void setDataYear(String dataYear) {
        this.dataYear = dataYear;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
