/*
 * Record of one demand entry of a project, holding a material code, start and end unit codes, a
 * quantity, a proportion and three data descriptors. Setters for the id and code strings trim
 * whitespace while keeping null. The numbers and the data descriptors are stored as given. No
 * field is validated, so any of them may be null.
 */
package com.norlevio.cisdi.fiveflow.models;

public class FiveflowProjectDemand {
    private String id;

    private String projectId;

    private String matterCode;

    /**
     * Start and end unit codes are trimmed on set; nothing checks that they differ or exist.
     */
    private String startUnitCode;

    private String endUnitCode;

    /**
     * Boxed Double, so an unset quantity is null rather than 0.0 and callers must check before
     * unboxing.
     */
    private Double quantity;

    /**
     * Also a boxed Double with no range check, so 1.5 or -0.2 are accepted as given.
     */
    private Double proportion;

    /**
     * The three data descriptors are set without trimming, unlike the code fields above, so padded
     * values are kept as is.
     */
    private String dataType;
    private String dataAttribute;
    private String dataCategory;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // " P01 " is stored as "P01", and null stays null.
        this.id = id == null ? null : id.trim();
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId == null ? null : projectId.trim();
    }

    public String getMatterCode() {
        return matterCode;
    }

    public void setMatterCode(String matterCode) {
        this.matterCode = matterCode == null ? null : matterCode.trim();
    }

    public String getStartUnitCode() {
        return startUnitCode;
    }

    public void setStartUnitCode(String startUnitCode) {
        this.startUnitCode = startUnitCode == null ? null : startUnitCode.trim();
    }

    public String getEndUnitCode() {
        return endUnitCode;
    }

    public void setEndUnitCode(String endUnitCode) {
        this.endUnitCode = endUnitCode == null ? null : endUnitCode.trim();
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public Double getProportion() {
        return proportion;
    }

    public void setProportion(Double proportion) {
        this.proportion = proportion;
    }

    public void setDataAttribute(String dataAttribute) {
        this.dataAttribute = dataAttribute;
    }

    public void setDataCategory(String dataCategory) {
        this.dataCategory = dataCategory;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataAttribute() {
        return dataAttribute;
    }

    public String getDataCategory() {
        return dataCategory;
    }

    public String getDataType() {
        return dataType;
    }
}
