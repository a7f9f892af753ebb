/*
 * Carries one indicator value for one period: dimension gives the period grain, dataSeason the
 * period label and indexCode the indicator. Setters store their argument unchanged, with no
 * trimming and no check that dataSeason fits dimension, so a year grain with a label like 2023Q1
 * is kept as is.
 */
package com.norlevio.cisdi.economic.models;

/**
 * 中国宏观经济指标 (macro_china_gdp): 每行为一个期间的一个指标值
 */
public class MacroChinaGdp {

    /** 主键 */
    private String id;

    /** 期间粒度 (year, quarter, month) */
    private String dimension;

    /** 期间, 如 2023, 2023Q1, 2023-01 */
    private String dataSeason;

    /** 指标代码 (PPI, NOI, SD, GDPGR) */
    private String indexCode;

    /** 指标值 */
    private Double value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getDataSeason() {
        return dataSeason;
    }

    public void setDataSeason(String dataSeason) {
        this.dataSeason = dataSeason;
    }

    public String getIndexCode() {
        return indexCode;
    }

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
