/*
 * Plain data record for a steel company entry with an id, code, name, status flag and created and
 * modified dates; String setters trim whitespace and keep null.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.util.Date;

/**
 * 钢企
 */
public class FiveflowSteel {
    /**
     * FiveflowWorkshop carries a matId field commented as the steel company id.
     */
    private String matId;

    private String matCode;    //编码

    private String matName;    //名称

    /**
     * Only the value 1 is documented. The field is a boxed Integer, so a missing status is null,
     * and FiveflowSteelExample can filter on it with andStatusEqualTo.
     */
    private Integer status;    //1 有效

    private Date createdDate;

    private Date modifiedDate;

    public String getMatId() {
        return matId;
    }

    public void setMatId(String matId) {
        this.matId = matId == null ? null : matId.trim();
    }

    public String getMatCode() {
        return matCode;
    }

    public void setMatCode(String matCode) {
        this.matCode = matCode == null ? null : matCode.trim();
    }

    public String getMatName() {
        return matName;
    }

    public void setMatName(String matName) {
        this.matName = matName == null ? null : matName.trim();
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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
