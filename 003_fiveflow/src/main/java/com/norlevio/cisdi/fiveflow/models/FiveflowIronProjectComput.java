/*
 * Serializable record of computed iron figures for one project and purchase type. String keys are
 * trimmed on set, and each BigDecimal figure is stored exactly as passed. The class does no
 * arithmetic, so any relation between the totals, such as one figure being derived from others,
 * has to come from whoever fills it. Every field may be null.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.io.Serializable;
import java.math.BigDecimal;

public class FiveflowIronProjectComput implements Serializable {
    /**
     * Identifies the row; the setter trims it.
     */
    private String id;

    /**
     * Links the figures to a project and is trimmed on set like id.
     */
    private String projectId;

    private String type;                   //外购种类

    /**
     * The BigDecimal figures keep exact decimal values. No scale, rounding or sign check is
     * applied here, so negatives or values of any precision are kept as given.
     */
    private BigDecimal outbuyPrimary;       //外购一次原料量

    private BigDecimal outbuyRecycling;     //外购再生原料量

    private BigDecimal outbuyMachining;     //外购机加含铁物料量

    private BigDecimal outbuyFeTotalValue;  //外购铁素总量

    private BigDecimal outsalesFeTotalValue;    //外销铁素量

    private BigDecimal lossFeValue;             //损失铁素量

    private BigDecimal compositeUse;            //铁素综合利用率

    private BigDecimal byProjectExport;         //副产品外输量

    private BigDecimal oneProductCost;          //单位产品盈利值

    private BigDecimal znFeUse;                 //锌铁的综合利用率

    /**
     * Fixed at 1L, so serialized copies stay compatible only while the field set is kept in step.
     */
    private static final long serialVersionUID = 1L;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // Trims surrounding whitespace but keeps null: " a1 " becomes "a1", and null stays null.
        this.id = id == null ? null : id.trim();
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId == null ? null : projectId.trim();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        // Trimmed the same way, so type values that differ only by padding compare equal
        // afterwards.
        this.type = type == null ? null : type.trim();
    }

    public BigDecimal getOutbuyPrimary() {
        return outbuyPrimary;
    }

    public void setOutbuyPrimary(BigDecimal outbuyPrimary) {
        this.outbuyPrimary = outbuyPrimary;
    }

    public BigDecimal getOutbuyRecycling() {
        return outbuyRecycling;
    }

    public void setOutbuyRecycling(BigDecimal outbuyRecycling) {
        this.outbuyRecycling = outbuyRecycling;
    }

    public BigDecimal getOutbuyMachining() {
        return outbuyMachining;
    }

    public void setOutbuyMachining(BigDecimal outbuyMachining) {
        this.outbuyMachining = outbuyMachining;
    }

    public BigDecimal getOutbuyFeTotalValue() {
        return outbuyFeTotalValue;
    }

    public void setOutbuyFeTotalValue(BigDecimal outbuyFeTotalValue) {
        this.outbuyFeTotalValue = outbuyFeTotalValue;
    }

    public BigDecimal getOutsalesFeTotalValue() {
        return outsalesFeTotalValue;
    }

    public void setOutsalesFeTotalValue(BigDecimal outsalesFeTotalValue) {
        this.outsalesFeTotalValue = outsalesFeTotalValue;
    }

    public BigDecimal getLossFeValue() {
        return lossFeValue;
    }

    public void setLossFeValue(BigDecimal lossFeValue) {
        this.lossFeValue = lossFeValue;
    }

    public BigDecimal getCompositeUse() {
        return compositeUse;
    }

    public void setCompositeUse(BigDecimal compositeUse) {
        this.compositeUse = compositeUse;
    }

    public BigDecimal getByProjectExport() {
        return byProjectExport;
    }

    public void setByProjectExport(BigDecimal byProjectExport) {
        this.byProjectExport = byProjectExport;
    }

    public BigDecimal getOneProductCost() {
        return oneProductCost;
    }

    public void setOneProductCost(BigDecimal oneProductCost) {
        this.oneProductCost = oneProductCost;
    }

    public BigDecimal getZnFeUse() {
        return znFeUse;
    }

    public void setZnFeUse(BigDecimal znFeUse) {
        this.znFeUse = znFeUse;
    }
}
