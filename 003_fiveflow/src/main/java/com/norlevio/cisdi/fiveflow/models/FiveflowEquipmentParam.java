/*
 * Holds one equipment parameter for the model parameter set mId: type marks include or except,
 * tCode the parameter type, pCode the process, code the substance, and col1 the value as text.
 * Every String setter trims and passes null through; the two dates keep the reference given.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.util.Date;

/**
 * 设备参数
 */
public class FiveflowEquipmentParam {
    private String id;

    private String mId;    //模型参数id

    private String type;    //include / except

    private String tCode;    //参数类型编码

    private String pCode;    //工序编码

    private String code;    //物质编码

    /**
     * The value is a String, so a number such as " 12.5 " is stored trimmed as "12.5" and has to
     * be parsed by whoever reads it.
     */
    private String col1;    //参数值

    private String createdBy;

    private Date createdDate;

    private String modifiedBy;

    private Date modifiedDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? null : id.trim();
    }

    /**
     * Named getmId, not getMId: by the JavaBeans naming rule getMId would map to a property MId,
     * not mId.
     */
    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId == null ? null : mId.trim();
    }

    public String getType() {
        return type;
    }

    /**
     * Trims but accepts any text besides include or except.
     */
    public void setType(String type) {
        this.type = type == null ? null : type.trim();
    }

    public String gettCode() {
        return tCode;
    }

    public void settCode(String tCode) {
        this.tCode = tCode == null ? null : tCode.trim();
    }

    public String getpCode() {
        return pCode;
    }

    public void setpCode(String pCode) {
        this.pCode = pCode == null ? null : pCode.trim();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code == null ? null : code.trim();
    }

    public String getCol1() {
        return col1;
    }

    public void setCol1(String col1) {
        this.col1 = col1 == null ? null : col1.trim();
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy == null ? null : createdBy.trim();
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy == null ? null : modifiedBy.trim();
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }
}
