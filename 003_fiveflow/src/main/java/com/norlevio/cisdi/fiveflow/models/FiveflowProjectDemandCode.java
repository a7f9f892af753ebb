/*
 * Extends FiveflowProjectDemand with material, start unit and end unit name strings. They are
 * stored untrimmed, unlike the inherited code fields whose setters trim.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowProjectDemandCode extends FiveflowProjectDemand{

    private String matterName;
    private String startUnitName;
    private String endUnitName;

    public void setMatterName(String matterName) {
        this.matterName = matterName;
    }

    public void setEndUnitName(String endUnitName) {
        this.endUnitName = endUnitName;
    }

    public void setStartUnitName(String startUnitName) {
        this.startUnitName = startUnitName;
    }

    public String getMatterName() {
        return matterName;
    }

    public String getStartUnitName() {
        return startUnitName;
    }

    public String getEndUnitName() {
        return endUnitName;
    }
}
