/*
 * Defines one process with an id, a name, a flow type and a process-type code. Each setter trims
 * and keeps null.
 */
package com.norlevio.cisdi.fiveflow.models;

/**
 * 工序
 */
public class FiveflowProcess {
    private String id;

    private String name;    //名称

    private String type;    //流程类型

    /**
     * The code is text, so compare it against strings such as "1", not the int 1. The setter turns
     * " 2 " into "2".
     */
    private String processType;    //1 主工艺, 2 辅助工艺, 3 外部, 4 物流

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

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType == null ? null : processType.trim();
    }
}
