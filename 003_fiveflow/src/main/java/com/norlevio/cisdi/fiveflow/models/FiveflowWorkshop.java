/*
 * Plain data record for one workshop of a project: the steel company it belongs to, its type, name
 * and product, its location, output and production rate, and created and modified dates. String
 * setters trim whitespace and keep null; BigDecimal and Date setters keep what they are given.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 项目车间
 */
public class FiveflowWorkshop {
    private String id;

    private String projectId;

    /**
     * Same field name as the key of FiveflowSteel.
     */
    private String matId;    //钢企id

    private String plantType;    //车间类型

    private String plantName;    //车间名称

    private String product;    //产品

    /**
     * Coordinates are BigDecimal, so their decimal digits are kept exactly as given; no range
     * check is applied to either coordinate.
     */
    private BigDecimal plantLatitude;    //纬度

    private BigDecimal plantLongitude;    //经度

    /**
     * Yield and rate are nullable BigDecimal values, and nothing here relates one to the other or
     * bounds them.
     */
    private BigDecimal plantYield;    //产量

    private BigDecimal produceRate;    //生产率

    /**
     * The date fields are named createDate and modifilyDate here, unlike createdDate/modifiedDate
     * in the other records, so any column mapping or property lookup must use these exact names.
     */
    private Date createDate;

    private Date modifilyDate;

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

    public String getMatId() {
        return matId;
    }

    public void setMatId(String matId) {
        this.matId = matId == null ? null : matId.trim();
    }

    public String getPlantType() {
        return plantType;
    }

    public void setPlantType(String plantType) {
        this.plantType = plantType == null ? null : plantType.trim();
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName == null ? null : plantName.trim();
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product == null ? null : product.trim();
    }

    public BigDecimal getPlantLatitude() {
        return plantLatitude;
    }

    public void setPlantLatitude(BigDecimal plantLatitude) {
        this.plantLatitude = plantLatitude;
    }

    public BigDecimal getPlantLongitude() {
        return plantLongitude;
    }

    public void setPlantLongitude(BigDecimal plantLongitude) {
        this.plantLongitude = plantLongitude;
    }

    public BigDecimal getPlantYield() {
        return plantYield;
    }

    public void setPlantYield(BigDecimal plantYield) {
        this.plantYield = plantYield;
    }

    public BigDecimal getProduceRate() {
        return produceRate;
    }

    public void setProduceRate(BigDecimal produceRate) {
        this.produceRate = produceRate;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getModifilyDate() {
        return modifilyDate;
    }

    public void setModifilyDate(Date modifilyDate) {
        this.modifilyDate = modifilyDate;
    }
}
