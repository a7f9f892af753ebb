/*
 * Project input/output record extended with two display names, a category name and a unit name,
 * carried alongside the inherited fields.
 */
package com.norlevio.cisdi.fiveflow.models;

/**
 * 项目投入产出, 带类别和单元名称
 */
public class FiveflowProjectInReduceCode extends FiveflowProjectIn {
    private String categoryName;    //类别名称

    private String unitInfoName;    //单元名称

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * These setters store the value as given, without the trimming that the generated models
     * apply.
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getUnitInfoName() {
        return unitInfoName;
    }

    public void setUnitInfoName(String unitInfoName) {
        this.unitInfoName = unitInfoName;
    }
}
