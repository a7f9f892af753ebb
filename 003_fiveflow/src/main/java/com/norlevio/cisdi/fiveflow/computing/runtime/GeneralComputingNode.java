/*
 * Holds a node's named inputs and outputs, its formulas and its next nodes, and computes outputs
 * by running the formulas in insertion order. Outputs start at "0", meaning not yet computed. A
 * result replaces the "0" and also fills a same-named input that is still "0". Afterwards the node
 * pushes values into its next nodes' inputs through keys shaped like "x/node/in|out/param", then
 * marks itself finished. Next nodes and formulas are returned as read-only views, while the input
 * and output maps are returned live.
 */
package com.norlevio.cisdi.fiveflow.computing.runtime;

import com.norlevio.cisdi.fiveflow.computing.ComputingContext;
import com.norlevio.cisdi.fiveflow.computing.ComputingFormula;
import com.norlevio.cisdi.fiveflow.computing.ComputingNode;
import com.x3platform.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用计算节点
 */
public class GeneralComputingNode implements ComputingNode {

    public String name;

    // region properties

    @Override
    public void setName(String value) {
        name = value;
    }

    @Override
    public String getName() {
        return name;
    }

    public Map<String, String> inputs = new HashMap<>();

    @Override
    public Map<String, String> getInputs() {
        return inputs;
    }

    @Override
    public void addInput(String key, String value){
        inputs.put(key, value);
    };

    @Override
    public void removeInput(String key) {
        inputs.remove(key);
    }

    public Map<String, String> outputs = new HashMap<>();

    @Override
    public Map<String, String> getOutputs() {
        return outputs;
    }

    @Override
    public void addOutput(String key) {
        outputs.put(key, "0");
    }

    /**
     * Pairs an output entry at "0" with a GeneralComputingFormula of the same name that will
     * compute it.
     */
    @Override
    public void addOutput(String key, String formulaExpression) {
        outputs.put(key, "0");
        addFormula(key, formulaExpression);
    }

    @Override
    public void removeOutput(String key) { outputs.remove(key); }

    List<ComputingNode> nextNodes = new ArrayList<>();

    @Override
    public List<ComputingNode> getNextNodes(){ return Collections.unmodifiableList(nextNodes); };

    @Override
    public void addNextNode(ComputingNode nextNode){ this.nextNodes.add(nextNode);};

    @Override
    public void addNextNodes(List<ComputingNode> nextNodes){ this.nextNodes.addAll(nextNodes);};

    @Override
    public void removeNextNode(ComputingNode nextNode){ this.nextNodes.remove(nextNode);};

    @Override
    public void removeNextNodes(List<ComputingNode> nextNodes){ this.nextNodes.removeAll(nextNodes); };

    private List<ComputingFormula> formulas = new ArrayList<>();

    @Override
    public List<ComputingFormula> getFormulas() {
        return Collections.unmodifiableList(formulas);
    }

    /**
     * Returns the first matching formula's expression, or "" when none matches; ComputingEngine's
     * report prints this.
     */
    @Override
    public String getFormulaExpressionByOutputName(String outputName) {
        for (int i = 0; i < formulas.size(); i++) {
            if ( outputName.equals(formulas.get(i).getOutputName())) {
                return formulas.get(i).getFormula();
            }
        }

        return "";
    }

    @Override
    public void addFormula(ComputingFormula formula) {
        formulas.add(formula);
    }

    @Override
    public void addFormula(String outputName, String formulaExpression) {

        ComputingFormula formula = new GeneralComputingFormula();

        formula.setOutputName(outputName);
        formula.setFormula(formulaExpression);

        formulas.add(formula);
    }

    @Override
    public void removeFormula(ComputingFormula formula) {
        formulas.remove(formula);
    }

    @Override
    public void removeFormula(String outputName) {
        for (int i = 0; i < formulas.size(); i++) {
            if ( outputName.equals(formulas.get(i).getOutputName())) {
                formulas.remove(i);
                break;
            }
        }
    }

    private boolean finished = false;

    @Override
    public boolean isFinished() {
        return finished;
    }

    // endregion

    // region methods

    @Override
    public int compute(ComputingContext context) {
        // Each formula merges this node's non-"0" outputs into its parameters, so a later formula
        // can use an earlier formula's result.
        for (ComputingFormula formula: formulas) {
            formula.compute(context, this);

            // A result replaces a same-named input only while that input is still "0", so given
            // input values are never overwritten here.
            if (!"0".equals(formula.getOutputValue()) && inputs.containsKey(formula.getOutputName()) && "0".equals(inputs.get(formula.getOutputName()))) {
                inputs.put(formula.getOutputName(), formula.getOutputValue());
            }

            if (!"0".equals(formula.getOutputValue()) && outputs.containsKey(formula.getOutputName())) {
                outputs.put(formula.getOutputName(), formula.getOutputValue());
            }
        }



        // Outputs are copied last, so an output wins where both maps hold the key.
        Map<String, String> map = new HashMap<>();
        map.putAll(getInputs());
        map.putAll(getOutputs());

        // 将 "x/节点/in|out/参数" 形式的参数传递到下一节点对应的输入参数
        for (String key : map.keySet()) {
            // With next node B, "p/A/out/t" fills B's input "p/B/in/t", and "p/A/in/t" fills
            // "p/B/out/t"; the second segment of the source key is not checked. The target is
            // written only if B already holds it at "0".
            String[] keys = key.split("/");
            String nextInputKey = "";

            if (keys.length == 4) {
                if (keys[2].equals("in")) {
                    for (ComputingNode nextNode: getNextNodes()) {
                        nextInputKey = StringUtil.format("{}/{}/{}/{}", keys[0], nextNode.getName(), "out", keys[3]);

                        if (nextNode.getInputs().containsKey(nextInputKey) && "0".equals(nextNode.getInputs().get(nextInputKey))) {
                            nextNode.getInputs().replace(nextInputKey, map.get(key));
                        }

                    }

                } else if (keys[2].equals("out")){
                    for (ComputingNode nextNode: getNextNodes()) {
                        nextInputKey = StringUtil.format("{}/{}/{}/{}", keys[0], nextNode.getName(), "in", keys[3]);

                        if (nextNode.getInputs().containsKey(nextInputKey) && "0".equals(nextNode.getInputs().get(nextInputKey))) {
                            nextNode.getInputs().replace(nextInputKey, map.get(key));
                        }
                    }
                }
            }
        }

        // Reached only when no formula exception propagated, so a node whose formula throws stays
        // unfinished.
        finished = true;

        return 0;
    }


    // endregion
}
