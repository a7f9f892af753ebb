package com.norlevio.cisdi.fiveflow.models;

/**
 * Row type returned by FiveflowProjectOutputMapper.findAll, findAllSpecial and findMainInfo; adds
 * material, unit and production unit names, stored as given.
 */
public class FiveflowProjectOutputCode extends FiveflowProjectOutput{

    private String materialName;

    private String unitName;

    private String productionUnitName;

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setProductionUnitName(String productionUnitName) {
        this.productionUnitName = productionUnitName;
    }

    public String getProductionUnitName() {
        return productionUnitName;
    }
}
