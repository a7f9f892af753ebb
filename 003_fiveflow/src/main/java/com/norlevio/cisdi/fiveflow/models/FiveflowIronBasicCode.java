/*
 * Extends FiveflowIronBasic with unit, class, unit in/out and item name strings, kept untrimmed
 * and mapped by property name when a joined query fills them.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowIronBasicCode extends FiveflowIronBasic {
    private String unitName;
    private String className;
    /**
     * Spelled unitInoutName with a lower-case o; column aliases mapped by name must use this exact
     * form.
     */
    private String unitInoutName;
    private String itemName;

    public String getUnitName() {
        return unitName;
    }

    public String getClassName() {
        return className;
    }

    public String getUnitInoutName() {
        return unitInoutName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setUnitInoutName(String unitInoutName) {
        this.unitInoutName = unitInoutName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
