/*
 * Bean for one production row: iron, steel, long, plate and pipe output as doubles, with id, code
 * and fullName identifying the row. Strings start empty and amounts start at zero, so an amount
 * that was never set looks the same as a real zero. Year has no default and stays null until set.
 */
package com.norlevio.cisdi.gis.models;

import java.sql.Date;

public class SteelCorporationProduction {

    private String id = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }



    private String code = "";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String fullName = "";

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Each amount is a double starting at 0.0; the class does no range checks, so negative values
     * are stored as given.
     */
    private double steelProduction = 0.0d;

    public double getSteelProduction() {
        return steelProduction;
    }

    public void setSteelProduction(double steelProduction) {
        this.steelProduction = steelProduction;
    }

    private double ironProduction = 0.0d;

    public double getIronProduction() {
        return ironProduction;
    }

    public void setIronProduction(double ironProduction) {
        this.ironProduction = ironProduction;
    }

    private double longProduction = 0.0d;

    public double getLongProduction() {
        return longProduction;
    }

    public void setLongProduction(double longProduction) {
        this.longProduction = longProduction;
    }

    private double plateProduction = 0.0d;

    public double getPlateProduction() {
        return plateProduction;
    }

    public void setPlateProduction(double plateProduction) {
        this.plateProduction = plateProduction;
    }

    private double pipeProduction = 0.0d;

    public double getPipeProduction() {
        return pipeProduction;
    }

    public void setPipeProduction(double pipeProduction) {
        this.pipeProduction = pipeProduction;
    }

    /**
     * Held as java.sql.Date, the same type the production mapper and service return from
     * getProductionYear.
     */
    private Date year;

    public Date getYear() {
        return year;
    }

    public void setYear(Date year) {
        this.year = year;
    }



}
