/*
 * Describes one material category as an id, a category code and a display name. All three setters
 * trim the value and keep null, so codes read back without surrounding spaces.
 */
package com.norlevio.cisdi.fiveflow.models;

/**
 * 物质类别
 */
public class FiveflowMaterialType {
    private String id;

    private String code;    //类别编码

    private String name;    //类别名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? null : id.trim();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code == null ? null : code.trim();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }
}
