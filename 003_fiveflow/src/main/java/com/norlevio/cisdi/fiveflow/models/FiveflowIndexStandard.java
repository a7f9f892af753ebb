/*
 * Holds one node of a three-level indicator tree: a name, its level in type, and parentId pointing
 * to the node above. Setters trim strings and pass null through.
 */
package com.norlevio.cisdi.fiveflow.models;

/**
 * 物流指标体系
 */
public class FiveflowIndexStandard {
    private String id;

    private String name;    //指标名称

    private String type;    //层级 1/2/3

    private String parentId;    //上级指标id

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

    public String getParentId() {
        return parentId;
    }

    /**
     * Any text is accepted; nothing here checks that parentId names a node one level above.
     */
    public void setParentId(String parentId) {
        this.parentId = parentId == null ? null : parentId.trim();
    }
}
