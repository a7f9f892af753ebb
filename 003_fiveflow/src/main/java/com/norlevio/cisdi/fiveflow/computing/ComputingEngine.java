/*
 * Runs a graph of calculation nodes described by a ComputingContext. run checks the context, takes
 * its globals map, start list and full node list, and seeds a shared runtime parameter map from
 * the globals. compute then walks the graph wave by wave, starting from the start nodes and
 * following each computed node's next nodes, which are matched by name against the full node list.
 * Values found along the way go into the runtime map and fill missing or "0" inputs of later
 * nodes. A report of globals and every node's state is logged before and after the run.
 */
package com.norlevio.cisdi.fiveflow.computing;

import com.x3platform.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

/**
 * 计算引擎
 */
public class ComputingEngine {
    private Logger logger = ComputingLogger.getLogger();

    private ComputingContext context;

    /**
     * Returns 0 on success, 100001 for a null context, 100002 when "starts" is absent, and 100003
     * when "nodes" is absent or null.
     */
    public static int run(ComputingContext context) {
        if (context == null)
            return 100001;

        ComputingEngine engine = new ComputingEngine();

        // An empty map is written into the caller's context, so dump and the seeding below always
        // have a globals map to read.
        if (!context.containsKey("globals")) {
            context.set("globals", new HashMap<String, String>());
        }

        if (!context.containsKey("starts")) {
            return 100002;
        }

        if (!context.containsKey("nodes") || context.get("nodes") == null) {
            return 100003;
        }

        engine.context = context;
        engine.globals = (Map<String, String>) context.get("globals");
        engine.starts = (List<ComputingNode>) context.get("starts");
        engine.nodes = (List<ComputingNode>) context.get("nodes");

        // Later writes to the runtime map only add absent keys, so globals outrank any value found
        // under the same key during the run.
        engine.runtimeParams.putAll(engine.globals);

        engine.prepare();
        engine.dump();
        engine.start();
        engine.dump();
        return 0;
    }

    private int maxLoopCount = 0;
    private Map<String, String> runtimeParams = new HashMap<String, String>();
    private Map<String, String> globals;
    private List<ComputingNode> starts;
    private List<ComputingNode> nodes;
    private List<ComputingNode> unfinishedNodes = new ArrayList<ComputingNode>();

    private static final String DOUBLE_LINE = "=======================================================================";
    private static final String DOTTED_LINE = "-----------------------------------------------------------------------";

    public int prepare() {
        logger.info("prepare()");

        List<ComputingNode> nodes = (List<ComputingNode>) context.get("nodes");

        return 0;
    }

    public int start() {
        logger.info("start()");
        compute(context, starts);

        return 0;
    }

    /**
     * Computes one wave, then recurses on the combined next nodes of that wave. With nodes that
     * mark themselves finished, as GeneralComputingNode does, a node reached twice runs once, and
     * the recursion ends after at most one wave per node.
     */
    public int compute(ComputingContext context, List<ComputingNode> computingNodes) {

        List<ComputingNode> nextComputingNodes = new ArrayList<ComputingNode>();

        for (ComputingNode computingNode : computingNodes) {
            for (ComputingNode node : nodes) {
                // The node computed is the instance in the full list; the requested node only
                // supplies the name.
                if (!node.isFinished() && node.getName().equals(computingNode.getName())) {

                    // 首次加载全局参数
                    for (String key: runtimeParams.keySet()) {
                        // Absent keys and "0" placeholders are filled, so a node's own computed
                        // input value takes precedence over a runtime value of the same name.
                        if (!node.getInputs().containsKey(key) || "0".equals(node.getInputs().get(key))) {
                            node.addInput(key, runtimeParams.get(key));
                        }
                    }

                    // 执行节点算式
                    node.compute(context);

                    // 初始化运行参数
                    for (String key : node.getInputs().keySet()) {
                        // Inputs are recorded before outputs and earlier nodes before later ones,
                        // so the first non-"0" value seen for a key is the one kept.
                        if (!runtimeParams.containsKey(key) && !"0".equals(node.getInputs().get(key))) {
                            runtimeParams.put(key, node.getInputs().get(key));
                        }
                    }
                    for (String key : node.getOutputs().keySet()) {
                        if (!runtimeParams.containsKey(key) && !"0".equals(node.getOutputs().get(key))) {
                            runtimeParams.put(key, node.getOutputs().get(key));
                        }
                    }

                    if (context.verbose()) {
                        dump();
                    }

                    nextComputingNodes.addAll(node.getNextNodes());
                }
            }
        }

        // 存在下一个节点
        if (!nextComputingNodes.isEmpty()) {
            compute(context, nextComputingNodes);
        }

        return 0;
    }


    /**
     * Builds the whole report in one buffer and logs it as a single entry: globals, then for each
     * node a √ or × finished flag, its index, inputs, outputs with formulas, and next node names.
     */
    private void dump() {
        StringBuffer outString = new StringBuffer();
        int textLength = 50;

        if (!nodes.isEmpty()) {
            outString.append(DOUBLE_LINE + "\n");
        }

        // 输出全局变量
        if (!globals.isEmpty()) {
            outString.append("全局参数\n");
            outString.append(DOTTED_LINE + "\n");

            for (String key : globals.keySet()) {
                outString.append(
                        StringUtil.format("{} | {}\n",
                                textPaddingRight(key, textLength), globals.get(key)));
            }

            outString.append(DOUBLE_LINE + "\n");
        }

        // 输出节点状态和算式
        int index = 0;

        for (ComputingNode node : nodes) {
            // 状态信息
            outString.append(
                    StringUtil.format("[{}] - 节点[{}]: {}\n",
                            node.isFinished() ? "√" : "×", index++, node.getName()));

            outString.append(DOTTED_LINE + "\n");
            outString.append("输入参数\n");
            outString.append(DOTTED_LINE + "\n");

            Map<String, String> inputs = node.getInputs();

            // Inputs equal to the global of the same name are left out, so only values that differ
            // from the globals or are missing there are shown.
            for (String key : inputs.keySet()) {
                // 在 globals 中有数据的输入参数过滤掉
                if (globals.containsKey(key) && (!globals.containsKey(key) || inputs.get(key).equals(globals.get(key)))) {
                    continue;
                }

                outString.append(
                        StringUtil.format("{} | {}\n",
                                textPaddingRight(key, textLength), inputs.get(key)));
            }

            outString.append(DOTTED_LINE + "\n");
            outString.append("输出参数\n");
            outString.append(DOTTED_LINE + "\n");

            Map<String, String> outputs = node.getOutputs();

            for (String key : outputs.keySet()) {
                outString.append(
                        StringUtil.format("{} | {} | {}\n",
                                textPaddingRight(key, textLength), textPaddingRight(outputs.get(key), 20), node.getFormulaExpressionByOutputName(key)));
            }

            outString.append(DOTTED_LINE + "\n");
            outString.append("预计下一节点:");

            List<ComputingNode> nextNodes = node.getNextNodes();

            if (nextNodes.isEmpty()) {
                outString.append("空\n");
            } else {
                for (ComputingNode nextNode : nextNodes) {
                    outString.append(nextNode.getName() + " ");
                }
                outString.append("\n");
            }

            outString.append(DOUBLE_LINE + "\n");

        }

        logger.info(outString.toString());
    }

    /**
     * Pads with trailing spaces up to a display width measured by length; for example "ab" at
     * width 5 becomes "ab   ". Text already at or past the width is returned unchanged.
     */
    private String textPaddingRight(String key, int length) {
        if (length(key) >= length) {
            return key;
        }

        String text = key;

        int len = (length - length(key));

        for (int i = 0; i < len; i++) {
            text = text + " ";
        }

        return text;
    }

    // 计算字符长度
    public int length(String value) {
        int valueLength = 0;
        String chinese = "[\u0391-\uFFE5]";

        //获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1
        for (int i = 0; i < value.length(); i++) {
            //获取一个字符
            String temp = value.substring(i, i + 1);
            //判断是否为中文字符
            if (temp.matches(chinese)) {
                //中文字符长度为2
                valueLength += 2;
            } else {
                //其他字符长度为1
                valueLength += 1;
            }
        }

        return valueLength;
    }

    // region properties


    public ComputingContext getContext() {
        return context;
    }

    // endregion
}
