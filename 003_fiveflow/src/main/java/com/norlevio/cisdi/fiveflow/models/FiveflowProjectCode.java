/*
 * Extends FiveflowProject with associate, model, unit info and parameter names plus a coordinate
 * pair. It is the row type that FiveflowProjectMapper.selectByExample and queryById and
 * FiveflowProjectOutputMapper.findOne return. All added fields are stored untrimmed.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.math.BigDecimal;

public class FiveflowProjectCode extends FiveflowProject{

    private String associateName;

    private String modelName;

    private String unitInfoName;

    /**
     * Spelled parmeterName; columns mapped by name must use that exact spelling to fill it.
     */
    private String parmeterName;

    /**
     * Stored as exact BigDecimal with no range check, so a value outside ±180 or ±90 is kept as
     * given.
     */
    private BigDecimal longitude;  //经度
    private BigDecimal latitude;   //纬度


    public void setAssociateName(String associateName) {
        this.associateName = associateName;
    }

    public String getAssociateName() {
        return associateName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getUnitInfoName() {
        return unitInfoName;
    }

    public void setUnitInfoName(String unitInfoName) {
        this.unitInfoName = unitInfoName;
    }

    public void setParmeterName(String parmeterName) {
        this.parmeterName = parmeterName;
    }

    public String getParmeterName() {
        return parmeterName;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }
}
