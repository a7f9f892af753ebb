package com.norlevio.cisdi.fiveflow.computing;

import java.util.List;
import java.util.Map;

/**
 * 计算节点
 */
public interface ComputingNode {

    // region properties

    void setName(String value);

    /**
     * The name is the node's identity. The engine picks the node to run by an equal name, and key
     * passing in GeneralComputingNode builds "x/name/in|out/param" keys from it. The maps returned
     * by getInputs and getOutputs must be live, because the engine and formulas write into them. A
     * value of "0" is read everywhere as not yet computed.
     */
    String getName();

    /**
     * 获取输入参数
     *
     * @return 输入参数列表.
     */
    Map<String, String> getInputs();

    /**
     * 添加输入参数
     *
     * @param key   参数键值
     * @param value 参数值
     */
    void addInput(String key, String value);

    /**
     * 删除输入参数
     *
     * @param key
     */
    void removeInput(String key);

    /**
     * 获取输出参数
     *
     * @return 输出参数.
     */
    Map<String, String> getOutputs();

    /**
     * 添加输出参数(无公式)
     *
     * @param key 输出参数键值
     */
    void addOutput(String key);

    /**
     * 添加输出参数
     *
     * @param key               参数键值
     * @param formulaExpression 公式表达式
     */
    void addOutput(String key, String formulaExpression);

    /**
     * 删除输出参数
     * @param key
     */
    void removeOutput(String key);

    /**
     * 预计的下一个节点
     *
     * @return 下一个节点列表
     */
    List<ComputingNode> getNextNodes();

    /**
     * 添加下一个节点
     *
     * @param nextNode
     */
    void addNextNode(ComputingNode nextNode);

    /**
     * 添加下一个节点
     * @param nextNodes
     */
    void addNextNodes(List<ComputingNode> nextNodes);

    /**
     * 移除下一个节点
     * @param nextNode
     */
    void removeNextNode(ComputingNode nextNode);

    /**
     * 移除下一个节点
     * @param nextNodes
     */
    void removeNextNodes(List<ComputingNode> nextNodes);

    /**
     * 算式列表
     * @return
     */
    List<ComputingFormula> getFormulas();

    /**
     * 根据输出参数（结果参数）键名称获取算式表达式
     * @param outputName
     * @return
     */
    String getFormulaExpressionByOutputName(String outputName);

    /**
     * 添加算式
     * @param formula
     */
    void addFormula(ComputingFormula formula);

    /**
     * 添加算式
     * @param outputName 结果参数名称
     * @param formulaExpression 算式表达式
     */
    void addFormula(String outputName, String formulaExpression);

    /**
     * 移除计算规则
     *
     * @param formula
     */
    void removeFormula(ComputingFormula formula);

    /**
     * 移除计算规则
     *
     * @param outputName
     */
    void removeFormula(String outputName);

    /**
     * 是否完成节点计算
     *
     * @return
     */
    boolean isFinished();

    // endregion

    // region methods

    /**
     * 计算输出结果
     *
     * @param context 计算上下文
     * @return
     */
    int compute(ComputingContext context);

    // endregion

}
