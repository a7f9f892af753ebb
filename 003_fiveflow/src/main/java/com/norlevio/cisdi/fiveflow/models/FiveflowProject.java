/*
 * Describes one project: its name, its flow type, the steel enterprise code and name, and the ids
 * of the unit information, process model and model parameter set it uses, plus created and
 * modified dates. Getters and setters carry no logic beyond trimming text and keeping null, and
 * the Date setters store the given objects.
 */
package com.norlevio.cisdi.fiveflow.models;

import java.util.Date;

/**
 * 项目
 */
public class FiveflowProject {
    private String id;

    private String name;    //项目名称

    /**
     * The flow type is text. The setter trims " 3 " to "3", but nothing here rejects values
     * outside the listed codes.
     */
    private String flowType;    //1 物质流, 2 能源流, 3 铁素流

    private String matCode;    //钢企编码

    private String matName;    //钢企名称

    private String unitInfoId;    //单元信息id

    private String modelId;    //工艺模型id

    private String parmeterId;    //模型参数id

    private Date createdDate;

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

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType == null ? null : flowType.trim();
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

    public String getUnitInfoId() {
        return unitInfoId;
    }

    public void setUnitInfoId(String unitInfoId) {
        this.unitInfoId = unitInfoId == null ? null : unitInfoId.trim();
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId == null ? null : modelId.trim();
    }

    /**
     * The property is spelled parmeterId in both accessors and in the field, so code that refers
     * to it by name must use that spelling.
     */
    public String getParmeterId() {
        return parmeterId;
    }

    public void setParmeterId(String parmeterId) {
        this.parmeterId = parmeterId == null ? null : parmeterId.trim();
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
