/*
 * Evaluates one arithmetic formula for a node. It substitutes the node's parameter values into the
 * formula text, evaluates the result with Apache Commons JEXL, and stores it rounded to eight
 * decimal places as the output value. The string "0" is the starting value and marks an output as
 * not yet computed.
 */
package com.norlevio.cisdi.fiveflow.computing.runtime;

import com.norlevio.cisdi.fiveflow.computing.ComputingContext;
import com.norlevio.cisdi.fiveflow.computing.ComputingFormula;
import com.norlevio.cisdi.fiveflow.computing.ComputingLogger;
import com.norlevio.cisdi.fiveflow.computing.ComputingNode;
import com.x3platform.util.StringUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.JexlEngine;
import org.apache.commons.jexl3.JexlException;
import org.apache.commons.jexl3.JexlExpression;

/**
 * 计算算式
 */
public class GeneralComputingFormula implements ComputingFormula {

    public String outputName;
    /**
     * Callers test against "0" as a string, so a computed "0.00000000" still counts as a value.
     */
    public String outputValue = "0";
    public String formula;

    /**
     * 结果键名称
     *
     * @param value
     */
    @Override
    public void setOutputName(String value) {
        outputName = value;
    }

    /**
     * 结果键名称
     *
     * @return
     */
    @Override
    public String getOutputName() {
        return outputName;
    }

    /**
     * 结果键的值
     *
     * @return
     */
    @Override
    public String getOutputValue() {
        return outputValue;
    }

    /**
     * 设置计算公式
     *
     * @param value
     */
    @Override
    public void setFormula(String value) {
        formula = value;
    }

    /**
     * 计算公式
     *
     * @return
     */
    @Override
    public String getFormula() {
        return formula;
    }

    /**
     * 计算
     *
     * @param context
     * @param node
     * @return
     */
    @Override
    public int compute(ComputingContext context, ComputingNode node) {
        String formulaValue = getFormula();

        // 从输入、输出中获取参数
        Map<String, String> params = node.getInputs();

        Map<String, String> outputs = node.getOutputs();

        // Non-empty, non-"0" outputs overwrite same-named inputs in params. With
        // GeneralComputingNode, getInputs returns its own map, so these values stay in the node's
        // inputs.
        for (String key : outputs.keySet()) {
            String value = outputs.get(key);

            // 如果有值，则放入参数列表、公式参数化
            if (!StringUtil.isNullOrEmpty(value) && !"0".equals(value)) {
                if (!params.containsKey(key)) {
                    params.put(key, outputs.get(key));
                } else {
                    params.replace(key, outputs.get(key));
                }
            }
        }

        // 公式参数化
        for (String key : params.keySet()) {
            formulaValue = formulaValue.replace(key, params.get(key));
        }

        try {
            JexlEngine jexlEngine = new JexlBuilder().create();

            JexlExpression jexlExpression = jexlEngine.createExpression(formulaValue);

            Object result = jexlExpression.evaluate(null);

            // A result of 6 becomes "6.00000000". A null or non-numeric result makes BigDecimal
            // throw NumberFormatException, which is handled below.
            BigDecimal output = new BigDecimal(String.valueOf(result)).setScale(8, RoundingMode.HALF_UP);

            outputValue = output.toString();

            ComputingLogger.getLogger().info("node:{} compute: {} = {} = {}", node.getName(), outputName, formula, outputValue);
        } catch (JexlException | NumberFormatException ex) {
            // On failure outputValue keeps its previous value, which is "0" (not computed) if this
            // formula has never succeeded. The exception is rethrown unless the context says to ignore it.
            ComputingLogger.getLogger().error("node:{} compute: {} = {} ERROR", node.getName(), outputName, formulaValue);

            if (!context.ignoreFormulaException()) {
                throw ex;
            }
        }

        return 0;
    }

}
