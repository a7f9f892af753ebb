/*
 * Keeps one province's value for one quarter, keyed by code. Its String setters do not trim, so "
 * 2023Q1" keeps its leading space, and value is a boxed Double that can be null.
 */
package com.norlevio.cisdi.economic.models;

/**
 * 分省季度指标 (macro_china_quarter)
 */
public class MacroChinaQuarter {

    /** 主键 */
    private String code;

    /** 季度, 如 2023Q1 */
    private String dataQuarter;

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

    public String getDataQuarter() {
        return dataQuarter;
    }

    public void setDataQuarter(String dataQuarter) {
        this.dataQuarter = dataQuarter;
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
