/*
 * Lists one equipment entry of a project: the unit information id, the production unit, process
 * and equipment ids, a count, three specification texts, and created and modified dates. Each
 * String setter trims and keeps null, and the Integer and Date setters store the value as passed.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.util.Date;

/**
 * 项目设备
 */
public class FiveflowProjectEquipment {
    private String id;

    private String projectId;

    /**
     * uId and unitId are separate fields set independently, and filling one does not fill the
     * other.
     */
    private String uId;    //单元信息id

    private String unitId;    //生产单元id

    private String processId;    //工序id

    private String equipmentId;    //设备id

    /**
     * The count is an Integer, not an int, so a missing count stays null. Unboxing it for
     * arithmetic, as in getNum() + 1, throws NullPointerException when it is unset, and nothing
     * here rejects zero or negative counts.
     */
    private Integer num;    //数量

    /**
     * The three specification fields are separate free-text slots, each trimmed on its own, so an
     * all-space entry becomes an empty string rather than null.
     */
    private String formatOne;    //规格一

    private String formatTwo;    //规格二

    private String formatThree;    //规格三

    private Date createdDate;

    private Date modifiedDate;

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

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId == null ? null : uId.trim();
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId == null ? null : unitId.trim();
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId == null ? null : processId.trim();
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId == null ? null : equipmentId.trim();
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getFormatOne() {
        return formatOne;
    }

    public void setFormatOne(String formatOne) {
        this.formatOne = formatOne == null ? null : formatOne.trim();
    }

    public String getFormatTwo() {
        return formatTwo;
    }

    public void setFormatTwo(String formatTwo) {
        this.formatTwo = formatTwo == null ? null : formatTwo.trim();
    }

    public String getFormatThree() {
        return formatThree;
    }

    public void setFormatThree(String formatThree) {
        this.formatThree = formatThree == null ? null : formatThree.trim();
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
