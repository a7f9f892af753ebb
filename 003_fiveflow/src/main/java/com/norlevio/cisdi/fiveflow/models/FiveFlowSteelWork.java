/*
 * Holds one workshop row: its id, the id of the unit it belongs to, a name, a process id kept in
 * unit, coordinates and created and modified times. Every String setter trims and lets null
 * through, while the BigDecimal and Date setters keep the reference they are handed.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 生产单元(车间)
 */
public class FiveFlowSteelWork {
    private String id;

    private String uId;    //所属单元信息id

    private String name;    //名称

    private String unit;    //工序id

    private BigDecimal longitude;    //经度

    private BigDecimal latitude;    //纬度

    private Date createdDate;

    private Date modifiedDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // Trimming means a key can read back changed, e.g. " W01 " is stored as "W01", and an
        // all-space string becomes empty rather than null.
        this.id = id == null ? null : id.trim();
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId == null ? null : uId.trim();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? null : unit.trim();
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    /**
     * No range check, so any BigDecimal, null included, is kept as longitude.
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
