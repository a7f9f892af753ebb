/*
 * Holds one province row, an Integer number and a name; both setters store what they are given,
 * null included, with no trimming.
 */
package com.norlevio.cisdi.economic.models;

/**
 * 中国省份 (dim_china_province)
 */
public class DimChinaProvince {

    /** 省份编号 */
    private Integer id;

    /** 省份名称 */
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
