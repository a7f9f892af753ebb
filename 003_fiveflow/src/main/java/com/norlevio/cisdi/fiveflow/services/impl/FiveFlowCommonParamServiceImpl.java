/*
 * Builds the inputs for a material-flow calculation. spliceConversion walks the unit graph
 * breadth-first from a fixed start process, turns each unit that has outgoing edges into a
 * ComputingNode holding its formulas, inputs and outputs, and then links nodes to their successors
 * by name. spliceGloablParam collects values keyed by the same "{n/process/in-or-out/material...}"
 * placeholder strings that the formulas use. Both write into the caller's map while querying (pid,
 * startUnit, tCode), and bfs also needs "uid" in that map.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.computing.ComputingNode;
import com.norlevio.cisdi.fiveflow.computing.ComputingUtil;
import com.norlevio.cisdi.fiveflow.computing.runtime.GeneralComputingNode;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowEquipmentParamMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowModelDetailMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowModelSystemInfoMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowModelUnitInfoMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowProjectModelDetailMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowProjectOutputMapper;
import com.norlevio.cisdi.fiveflow.services.FiveFlowCommonParamService;
import com.x3platform.data.DataSourceName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class FiveFlowCommonParamServiceImpl implements FiveFlowCommonParamService {

    @Resource
    private FiveflowProjectModelDetailMapper fiveflowProjectModelDetailMapper;

    @Resource
    private FiveflowProjectOutputMapper fiveflowProjectOutputMapper;

    @Resource
    private FiveflowModelUnitInfoMapper fiveflowModelUnitInfoMapper;

    @Resource
    private FiveflowModelDetailMapper fiveflowModelDetailMapper;

    @Resource
    private FiveflowModelSystemInfoMapper fiveflowModelSystemInfoMapper;

    @Resource
    private FiveflowEquipmentParamMapper fiveflowEquipmentParamMapper;

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List spliceConversion(Map map) {

        // This hard-coded start unit id is queried first, and its node is built here rather than
        // in the loop below.
        String startProcess = "process-1-02";

        List<ComputingNode> params = new ArrayList<>();
        // This pre-built node reaches params only if the first bfs round finds edges from the
        // start process. Otherwise allNode stays empty and an empty list is returned.
        ComputingNode globalProduction = new GeneralComputingNode();
        globalProduction.setName("焦化");
        //第一个节点手动拼接公式
        jointFormula(map, startProcess, globalProduction, "in");
        // This must be set after jointFormula and before bfs, because the first bfs round passes
        // this same map to queryNextProcess, so the start unit drives the walk.
        map.put("startUnit", startProcess);
        List<String> visitedEdges = new ArrayList<>();//记录走过的路径 起点到终点

        List<Map> param = new ArrayList<>();
        param.add(map);

        List<Map> allNode = new ArrayList<>();
        // After the walk, allNode holds one single-entry map per unit that contributed new edges.
        // Each key is "startId|startName", and each value is a comma-joined list of
        // "endId|endName" successors.
        bfs(param, visitedEdges, map, allNode);

        for (Map keyMap : allNode) {
            for (Object key : keyMap.keySet()) {

                String value = (String) keyMap.get(key);
                //分解出单元的id和名称
                String startProcessId = String.valueOf(key).substring(0, String.valueOf(key).indexOf("|"));
                String startProcessName = String.valueOf(key).substring(String.valueOf(key).indexOf("|") + 1, String.valueOf(key).length());


                // The first entry comes from the start process, so its node arrives already named
                // and keeps the formulas from jointFormula. A fresh node is named here and filled
                // through jointInputParam when its name is blank. Each allNode entry yields one
                // node in params, in allNode order.
                if (StringUtils.isBlank(globalProduction.getName())) {
                    globalProduction.setName(startProcessName);
                    jointInputParam(map, startProcessId, globalProduction);
                }
                params.add(globalProduction);
                globalProduction = new GeneralComputingNode();
            }
        }

        // This second pass wires the edges. For every node, each allNode entry with the same unit
        // name contributes its successors, looked up in params by name. Matching is by name only,
        // so units that share a name also share links.
        for (ComputingNode node : params) {
            boolean flag = true;
            for (Map keyMap : allNode) {
                for (Object key : keyMap.keySet()) {

                    String startProcessName = String.valueOf(key).substring(String.valueOf(key).indexOf("|") + 1, String.valueOf(key).length());

                    if (node.getName().equals(startProcessName)) {
                        String value = (String) keyMap.get(key);
                        String[] processIdAndName = value.split(",");
                        for (String processArray : processIdAndName) {

                            String processName = processArray.substring(processArray.indexOf("|") + 1, processArray.length());
                            // Successors that have no allNode entry of their own get no node in
                            // params, and a null lookup result adds no link.
                            ComputingNode nexNode = ComputingUtil.getNodeByName(params, processName);
                            if (null != nexNode) {
                                node.addNextNode(nexNode);
                            }
                        }
                    }
                }

            }
        }
        return params;
    }


    @Override
    @DataSourceName("cisdi-fiveflow")
    public Map spliceGloablParam(Map map) {
        // Keys are placeholders of the form "{prefix/process/in-or-out/material+suffix}", and
        // values are the raw query results. Prefix 1 comes from queryProductionParam output, 2
        // from queryParam conversionCoef, and 4 to 7 from queryPoint under four tCode values. A
        // later row with the same key overwrites an earlier one.
        Map globalMap = new HashMap();

        //输出参数
        List<Map> productionParam = fiveflowProjectOutputMapper.queryProductionParam(map);
        productionParam.forEach(item -> {
            String processName = item.get("pName").toString();
            String inOrOut = item.get("inOrOut").toString();
            String mName = item.get("mName").toString();
            String value = item.get("output").toString();
            // Example: pName "P", inOrOut "out" and mName "M" give "{1/P/out/M物质量}", the same form
            // that jointFormula and jointInputParam use as formula keys. toString throws
            // NullPointerException if any of these columns is null.
            String param = ("{").concat("1").concat("/").concat(processName).concat("/").concat(inOrOut).concat("/").concat(mName).concat("物质量").concat("}");
            globalMap.put(param, value);
        });
        //转换参数
        List<Map> paramInfo = fiveflowModelDetailMapper.queryParam(map);
        paramInfo.forEach(item -> {
            String processName = item.get("pName").toString();
            String inOrOut = item.get("inOrOut").toString();
            String mName = item.get("mName").toString();
            String value = item.get("conversionCoef").toString();
            String param = ("{").concat("2").concat("/").concat(processName).concat("/").concat(inOrOut).concat("/").concat(mName).concat("转换系数").concat("}");
            globalMap.put(param, value);
        });
        //燃料配比
        map.put("tCode", "T00000004");
        List<Map> fuelPoints = fiveflowEquipmentParamMapper.queryPoint(map);
        fuelPoints.forEach(item -> {
            String point = String.valueOf(item.get("point"));
            String processName = String.valueOf(item.get("pName"));
            String mName = String.valueOf(item.get("mName"));
            String param = ("{").concat("4").concat("/").concat(processName).concat("/").concat("in").concat("/").concat(mName).concat("配比").concat("}");
            globalMap.put(param, point);
        });

        map.put("tCode", "T00000006");
        //含铁原料配比
        List<Map> oreRationPoint = fiveflowEquipmentParamMapper.queryPoint(map);
        oreRationPoint.forEach(item -> {
            String point = String.valueOf(item.get("point"));
            String processName = String.valueOf(item.get("pName"));
            String mName = String.valueOf(item.get("mName"));
            String param = ("{").concat("5").concat("/").concat(processName).concat("/").concat("in").concat("/").concat(mName).concat("配比").concat("}");
            globalMap.put(param, point);
        });
        map.put("tCode", "T00000007");
        //返粉率
        List<Map> returnFinesPoint = fiveflowEquipmentParamMapper.queryPoint(map);
        returnFinesPoint.forEach(item -> {
            String point = String.valueOf(item.get("point"));
            String processName = String.valueOf(item.get("pName"));
            String mName = String.valueOf(item.get("mName"));
            // Prefix 6 uses the same suffix as 4, 5 and 7, so only the prefix keeps these keys
            // apart.
            String param = ("{").concat("6").concat("/").concat(processName).concat("/").concat("in").concat("/").concat(mName).concat("配比").concat("}");
            globalMap.put(param, point);
        });

        map.put("tCode", "T00000008");
        //溶剂配比
        List<Map> stellPoint = fiveflowEquipmentParamMapper.queryPoint(map);
        stellPoint.forEach(item -> {
            String point = String.valueOf(item.get("point"));
            String processName = String.valueOf(item.get("pName"));
            String mName = String.valueOf(item.get("mName"));
            String param = ("{").concat("7").concat("/").concat(processName).concat("/").concat("in").concat("/").concat(mName).concat("配比").concat("}");
            globalMap.put(param, point);
        });

        return globalMap;
    }


    /**
     * Breadth-first walk with one recursion level per layer. Each round queries successors for
     * every unit in param, records each new edge as "end|start" so it is followed once, and queues
     * its end unit with the uid as sid. The walk stops once a round finds no unvisited edges. A
     * unit reached by several edges is queued and queried more than once.
     */
    private void bfs(List<Map> param, List visitedEdges, Map map, List allNode) {
        List<Map> nodes = new ArrayList<>();//存放下一轮要遍历的节点
        // The map must contain "uid", since toString on a missing value throws
        // NullPointerException.
        String sid = map.get("uid").toString();
        for (Map unitParam : param) {
            List<Map> nextProcess = fiveflowModelSystemInfoMapper.queryNextProcess(unitParam);
            String key = "";
            String value = "";
            Map processMap = new HashMap();
            for (Map procesInfo : nextProcess) {
                ComputingNode globalProduction1 = new GeneralComputingNode();
                String endProcess = (String) procesInfo.get("endUnit");
                String startProcess = (String) procesInfo.get("startUnit");
                String endName = (String) procesInfo.get("endName");
                String startName = (String) procesInfo.get("startName");

                if (visitedEdges.contains(endProcess.concat("|").concat(startProcess))) {//走过的过程
                } else {
                    System.out.println("开始节点：" + startName + " -> 结束节点：" + endName);

                    // key is reassigned by each unvisited row, so the entry takes its start from
                    // the last such row, while value accumulates every unvisited end.
                    key = startProcess.concat("|").concat(startName);
                    value = value.concat((endProcess.concat("|").concat(endName).concat(",")));

                    visitedEdges.add(endProcess.concat("|").concat(startProcess));//记录已经走过的节点
                    Map tempParam = new HashMap();
                    tempParam.put("startUnit", endProcess);
                    tempParam.put("sid", sid);
                    nodes.add(tempParam);
                }
            }
            // A unit whose edges were all visited already adds no entry. Otherwise the trailing
            // comma is dropped: for example, "p8|a,p9|b," becomes "p8|a,p9|b".
            if (StringUtils.isNotBlank(key) && StringUtils.isNotBlank(value)) {
                value = value.substring(0, value.length() - 1);


                processMap.put(key, value);
                allNode.add(processMap);
            }

        }
        if (nodes.size() > 0) {
            bfs(nodes, visitedEdges, map, allNode);
        }

    }

    /**
     * Registers each formula row under its placeholder key and marks as outputs the rows whose
     * direction differs from type. With "in", every non-"in" row becomes an output and no inputs
     * are added. pid is set in the caller's map first so the query targets startProcess.
     */
    private void jointFormula(Map map, String startProcess, ComputingNode globalProduction, String type/*in 或者 out*/) {

        map.put("pid", startProcess);
        //查询所有的公式
        List<Map> forMulaInfo = fiveflowModelUnitInfoMapper.queryAllFormula(map);
        forMulaInfo.forEach(item -> {
            String cnFormula = item.get("chFormula").toString();
            String inOrOut = item.get("inOrOut").toString();
            String processName = item.get("pName").toString();
            String mName = item.get("mName").toString();
            String param = ("{1/").concat(processName).concat("/").concat(inOrOut).concat("/").concat(mName).concat("物质量").concat("}");
            globalProduction.addFormula(param, cnFormula);
            if (!type.equals(inOrOut)) {
                globalProduction.addOutput(param);
            }

        });

    }

    /**
     * 拼接单元的输入、输出参数与公式
     *
     * @param map
     * @param startProcess
     * @param globalProduction
     */
    private void jointInputParam(Map map, String startProcess, ComputingNode globalProduction) {

        // Unlike jointFormula, rows whose direction is "in" are added as inputs, every other row
        // becomes an output, and each row's formula is registered as well. pid is set first so the
        // query targets this unit.
        map.put("pid", startProcess);
        //查询所有的公式
        List<Map> unitInDetail = fiveflowModelUnitInfoMapper.queryAllFormula(map);
        unitInDetail.forEach(item -> {

            String chFormula = item.get("chFormula").toString();
            String inOrOut = item.get("inOrOut").toString();
            String processName = item.get("pName").toString();
            String mName = item.get("mName").toString();

            String param = "{1/".concat(processName).concat("/").concat(inOrOut).concat("/").concat(mName).concat("物质量").concat("}");
            if ("in".equals(inOrOut)) {
                globalProduction.addInput(param, "0");//输入物质量初始为0
            } else {
                globalProduction.addOutput(param);
            }
            globalProduction.addFormula(param, chFormula);

        });

    }

}
