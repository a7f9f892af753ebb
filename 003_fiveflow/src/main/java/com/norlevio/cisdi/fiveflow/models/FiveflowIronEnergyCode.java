/*
 * Extends FiveflowIronEnergy with four plain name strings so that one query row can carry names
 * along with the energy record.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowIronEnergyCode extends FiveflowIronEnergy {
    private String unitName;
    private String className;
    /**
     * Spelled unitInOutName with a capital O, unlike the unitInoutName of the other Code classes,
     * so mappings by name must follow this spelling.
     */
    private String unitInOutName;
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setUnitInOutName(String unitInOutName) {
        this.unitInOutName = unitInOutName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getClassName() {
        return className;
    }

    public String getUnitInOutName() {
        return unitInOutName;
    }
}
