/*
 * Plain data record for one equipment entry of a steel company: company code, equipment name, unit
 * count and a size figure.
 */
package com.norlevio.cisdi.gis.models;

import java.math.BigDecimal;

/**
 * 钢厂设备 (表 steel_corporation_equipment)
 */
public class SteelCorporationEquipment {

    /**
     * Text fields default to empty strings, while num and format start as null; setters store
     * values unchanged.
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

    /** 设备名称 (如 高炉、转炉) */
    private String name = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** 台数 */
    private BigDecimal num;

    /**
     * The count is held as BigDecimal, so it can carry a fraction.
     */
    public BigDecimal getNum() {
        return num;
    }

    public void setNum(BigDecimal num) {
        this.num = num;
    }

    /** 规格 (有效容积) */
    private Double format;

    public Double getFormat() {
        return format;
    }

    public void setFormat(Double format) {
        this.format = format;
    }
}
