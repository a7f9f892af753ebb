/*
 * Holds one unit row: its id, the steel company id matId, a name, coordinates and created and
 * modified times. String setters trim and pass null through; BigDecimal and Date setters keep the
 * reference given.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 单元信息
 */
public class FiveFlowUnitInfo {
    private String id;

    private String matId;    //钢企id

    private String name;    //名称

    private BigDecimal longitude;    //经度

    private BigDecimal latitude;    //纬度

    private Date createdDate;

    private Date modifiedDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? null : id.trim();
    }

    public String getMatId() {
        return matId;
    }

    /**
     * Trimmed like the other keys, so " M1" is stored as "M1"; FiveFlowUnitInfoExample filters on
     * this value through the mat_id column.
     */
    public void setMatId(String matId) {
        this.matId = matId == null ? null : matId.trim();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    /**
     * Stored as given with no range check, and null is accepted.
     */
    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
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
