/*
 * Extends FiveflowProjectEquipment with display strings: a unit name, an equipment name, a work
 * rate and three numbered name and unit pairs. Each field is stored as given, with no trimming or
 * checks. Every getter and setter touches only its own field, so the pairs are not kept in step
 * with each other.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowProjectEquipmentCode extends FiveflowProjectEquipment{

    private String unitName;

    private String equipmentName;

    /**
     * Held as a String, so any numeric use must parse it and deal with null or non-numeric text.
     */
    private String workRate;//轧制率

    /**
     * The One to Three pairs are independent fields; setting a name does not set or clear its
     * unit.
     */
    private String formatNameOne;
    private String formatUnitOne;
    private String formatNameTwo;
    private String formatUnitTwo;
    private String formatNameThree;
    private String formatUnitThree;

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getFormatNameOne() {
        return formatNameOne;
    }

    public String getWorkRate() {
        return workRate;
    }

    public void setWorkRate(String workRate) {
        this.workRate = workRate;
    }

    public void setFormatNameOne(String formatNameOne) {
        this.formatNameOne = formatNameOne;
    }

    public String getFormatUnitOne() {
        return formatUnitOne;
    }

    public void setFormatUnitOne(String formatUnitOne) {
        this.formatUnitOne = formatUnitOne;
    }

    public String getFormatNameTwo() {
        return formatNameTwo;
    }

    public void setFormatNameTwo(String formatNameTwo) {
        this.formatNameTwo = formatNameTwo;
    }

    public String getFormatUnitTwo() {
        return formatUnitTwo;
    }

    public void setFormatUnitTwo(String formatUnitTwo) {
        this.formatUnitTwo = formatUnitTwo;
    }

    public String getFormatNameThree() {
        return formatNameThree;
    }

    public void setFormatNameThree(String formatNameThree) {
        this.formatNameThree = formatNameThree;
    }

    public String getFormatUnitThree() {
        return formatUnitThree;
    }

    public void setFormatUnitThree(String formatUnitThree) {
        this.formatUnitThree = formatUnitThree;
    }
}
