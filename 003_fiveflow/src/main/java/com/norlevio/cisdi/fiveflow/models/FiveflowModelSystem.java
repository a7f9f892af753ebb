/*
 * Describes one process model record: id, name, a type code, a remark, and audit fields for
 * creator, modifier and their dates. Every String setter trims and keeps null, and the Date
 * setters store the given objects.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.util.Date;

/**
 * 工艺模型
 */
public class FiveflowModelSystem {
    private String id;

    private String name;    //名称

    /**
     * The type is free text and nothing here checks it. The setter saves " 1 " as "1" and passes
     * any other code through unchanged.
     */
    private String type;    //类型, 1 由项目生成

    private String rmk;    //备注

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type == null ? null : type.trim();
    }

    /**
     * The remark is trimmed too, so leading and trailing spaces or line breaks typed by a user are
     * dropped.
     */
    public String getRmk() {
        return rmk;
    }

    public void setRmk(String rmk) {
        this.rmk = rmk == null ? null : rmk.trim();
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
