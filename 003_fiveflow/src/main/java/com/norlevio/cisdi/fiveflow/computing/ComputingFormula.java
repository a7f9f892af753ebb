package com.norlevio.cisdi.fiveflow.computing;

/**
 * 计算算法
 */
public interface ComputingFormula {

    /**
     * 结果键名称
     * @param value
     */
    void setOutputName(String value);

    /**
     * 结果键名称
     * @return
     */
    String getOutputName();

    /**
     * 结果键的值
     * @return
     */
    String getOutputValue();

    /**
     * 设置计算公式
     * @param value
     */
    void setFormula(String value);

    /**
     * 计算公式
     * @return
     */
    String getFormula();

    // region methods

    int compute(ComputingContext context, ComputingNode node);

    // endregion
}
