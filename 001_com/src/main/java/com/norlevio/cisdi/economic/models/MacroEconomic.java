/*
 * Holds only a String id, which its setter stores unchanged, null included.
 */
package com.norlevio.cisdi.economic.models;

/**
 * (MacroEconomy)宏观经济
 */
public class MacroEconomic {

    /** 主键 */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
