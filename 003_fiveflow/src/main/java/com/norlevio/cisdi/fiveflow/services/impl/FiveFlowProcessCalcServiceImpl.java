/*
 * Validates a project's production inputs and turns configured formulas into material demand
 * records. checkData looks up output rows for four fixed unit ids under one project, stops with an
 * error message at the first empty result, and otherwise stores each list in the caller's product
 * map. calcCoal then reads the "coal" list from that same map, so checkData or an equivalent must
 * fill it first. For each coal row it loads the project's model, and for each material of the
 * process it fills the formula's placeholders from output or conversion-parameter queries. It
 * evaluates the formula with JEXL and inserts one FiveflowMaterialInout row per material.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowMaterialInoutMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowModelSystemInfoMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowModelUnitInfoMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowProjectMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowProjectModelDetailMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowProjectOutputMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialInout;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectCode;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectOutput;
import com.norlevio.cisdi.fiveflow.services.FiveFlowProcessCalcService;
import com.x3platform.KernelContext;
import com.x3platform.data.DataSourceName;
import com.x3platform.digitalnumber.DigitalNumberContext;
import com.x3platform.globalization.I18n;
import com.x3platform.messages.MessageObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.JexlEngine;
import org.apache.commons.jexl3.JexlExpression;
import org.springframework.stereotype.Service;

/**
 * 五流项目计算接口实现类
 */
@Service
public class FiveFlowProcessCalcServiceImpl implements FiveFlowProcessCalcService {

    /**
     * Each injected mapper serves the queries in checkData or calcCoal.
     */
    @Resource
    private FiveflowProjectOutputMapper fiveflowProjectOutputMapper;

    @Resource
    private FiveflowProjectMapper fiveflowProjectMapper;

    @Resource
    private FiveflowModelSystemInfoMapper fiveflowModelSystemInfoMapper;

    @Resource
    private FiveflowModelUnitInfoMapper fiveflowModelUnitInfoMapper;

    @Resource
    private FiveflowMaterialInoutMapper fiveflowMaterialInoutMapper;

    @Resource
    private FiveflowProjectModelDetailMapper fiveflowProjectModelDetailMapper;

    //定义一个匹配的正则
    private static String regex="\\{([^}]*)\\}";

    /**
     * product is an output parameter: lists are put into it as they are found, so on an early
     * error it may already hold the earlier lists.
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public String checkData(String data, Map product) {
        String str = "";
        // 查询所有参数
        JSONObject req = JSON.parseObject(data);
        String projectId = req.getString("projectId");
        // One map is reused for all four queries: projectId stays and only unitId is overwritten,
        // so every query is scoped to the same project.
        Map map = new HashMap();
        map.put("projectId",projectId);
        map.put("unitId","1-materiel-30");
        List<Map> coal = fiveflowProjectOutputMapper.queryAllList(map);
        if(null == coal || coal.size()==0){
            return "{"+ MessageObject.stringify("1", "请输入焦化产量 ！", true) + "}";
        }
        product.put("coal",coal);

        map.put("unitId","1-materiel-32");
        List<Map> pell = fiveflowProjectOutputMapper.queryAllList(map);
        if(null == pell || pell.size()==0){
            return "{"+ MessageObject.stringify("1", "请输入球团产量 ！", true) + "}";
        }
        product.put("pell",pell);

        map.put("unitId","1-materiel-34");
        List<Map> iron = fiveflowProjectOutputMapper.queryAllList(map);
        if(null == iron || iron.size()==0){
            return "{"+ MessageObject.stringify("1", "请输入炼铁产量 ！", true) + "}";
        }
        product.put("iron",iron);

        map.put("unitId","process-1-09");
        List<Map> roll = fiveflowProjectOutputMapper.queryAllList(map);
        if(null == roll || roll.size()==0){
            return "{"+ MessageObject.stringify("1", "请输入热轧产量 ！", true) + "}";
        }
        product.put("roll",roll);


        // The serialized product and the success message are joined inside one outer pair of
        // braces; error results use the same brace wrapping around the message alone.
        return "{" + JSON.toJSONString(product) + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * 计算焦化环节洗精煤用量
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public String calcCoal(Map product) {

        // "1" is returned only when every coal row and material is processed; any configuration
        // problem returns a JSON message string instead.
        String str ="1";
        // A missing "coal" key yields null here and the for-each loop throws a
        // NullPointerException.
        List<Map> coals = (List<Map>) product.get("coal");
        Map map;
        for(Map coal:coals) {
            // The raw row map is round-tripped through JSON to get a typed object, so its keys
            // must match FiveflowProjectOutput's property names for fastjson to fill them.
            FiveflowProjectOutput fiveflowProjectOutput = JSON.parseObject(JSON.toJSONString(coal), FiveflowProjectOutput.class);
            KernelContext.getLog().info("焦化产量:".concat(fiveflowProjectOutput.getOutput().toString()));
            fiveflowProjectOutput.getMaterialCode();
            String processCode = fiveflowProjectOutput.getUnitId();
            fiveflowProjectOutput.getuId();
            String projectId = fiveflowProjectOutput.getProjectId();
            // 查询项目
            FiveflowProjectCode project = fiveflowProjectMapper.queryById(projectId);
            String modelId = project.getModelId();
            //一个工序查询一个产品的流向
            map = new HashMap();
            map.put("sid",modelId);
            map.put("unit",processCode);
            // One query per model and process; an empty list means the model has no materials
            // configured for this process and the whole calculation stops.
            List<Map> unitInfoList = fiveflowModelUnitInfoMapper.findUnitDetail(map);
            if(unitInfoList == null || unitInfoList.size() == 0){
                return "{"+ MessageObject.stringify("1", "读取模型配置错误,请查看模型配置是否完整 ！", true) + "}";
            }
            for(Map unitMap : unitInfoList){

                String mCode = unitMap.get("mCode").toString();
                if("M00073".equals(mCode)){
                    continue;
                }
                //一个工序查询一个产品的流向
                map = new HashMap();
                map.put("mCode",mCode);
                map.put("modelId",modelId);
                map.put("unit",processCode);
                List<Map> list = fiveflowModelSystemInfoMapper.queryOne(map);
                // Exactly one flow row must match; zero or several rows both abort, because start
                // and end units are taken from a single row.
                if(null == list || list.size() != 1){
                    return "{"+ MessageObject.stringify("1", "模型配置错误,未配置或流向配置错误 ！", true) + "}";
                }
                JSONObject systemInfo = JSON.parseObject(JSON.toJSONString(list.get(0)));
                //计算
                //从公式表中查询(对公式进行替换)
                map = new HashMap();
                map.put("name",mCode);
                map.put("uId",modelId);
                map.put("pId",processCode);
                List<Map> unitInfos = fiveflowModelUnitInfoMapper.findByAll(map);
                // The formula row must also be unique for the material, model and process, since
                // only its enFormula is used.
                if(null == unitInfos || unitInfos.size()!= 1){
                    return "{"+ MessageObject.stringify("1", "模型配置错误,请保证每个工序下物质唯一！", true) + "}";
                }
                JSONObject unitInfo = JSON.parseObject(JSON.toJSONString(unitInfos.get(0)));
                String enFormula = unitInfo.getString("enFormula");
                String value ="";
                //替换公式
                Pattern compile = Pattern.compile(regex);
                Matcher matcher = compile.matcher(enFormula);
                while (matcher.find()) {
                    // Braces are stripped and the rest split on "/", so "{2/D/E/F}" gives
                    // ["2","D","E","F"]; index 0 picks the data source, and indexes 1 and 3 are
                    // the query keys. A placeholder with fewer than four parts throws
                    // ArrayIndexOutOfBoundsException.
                    String[] formul = matcher.group().replaceAll("\\{", "").replaceAll("}", "").split("/");
                    if("1".equals(formul[0])){
                        //查询物料产量
                        //读取焦化物料的质量
                        map = new HashMap();
                        map.put("materialCode",formul[3]);
                        map.put("unitId",formul[1]);
                        map.put("projectId",projectId);
                        // production_unit_id is read from the raw coal row, so the output lookup
                        // is narrowed to the same production unit as the current row.
                        map.put("productionUnitId",coal.get("production_unit_id"));
                        //查询产量(查询当前项目下焦化的产量)
                        List<Map> outputList = fiveflowProjectOutputMapper.queryAllList(map);
                        if(outputList == null || outputList.size()==0){
                            return "{"+ MessageObject.stringify("1", "参数配置错误,请确认是否配置物质量！", true) + "}";
                        }
                        // When several output rows match, only the first one's output is used.
                        JSONObject output = JSON.parseObject(JSON.toJSONString(outputList.get(0)));
                        value = output.getString("output");
                    }
                    if("2".equals(formul[0])){

                        //读取转换参数
                        map = new HashMap();
                        map.put("type",formul[1]);
                        map.put("mid",modelId);
                        map.put("name",formul[3]);
                        map.put("projectId",projectId);
                        List<Map> covertParamList = fiveflowProjectModelDetailMapper.queryAll(map);
                        if(covertParamList == null || covertParamList.size() == 0){
                            return "{"+ MessageObject.stringify("1", "参数配置错误,请确认转换参数是否配置完成！", true) + "}";
                        }
                        JSONObject output = JSON.parseObject(JSON.toJSONString(covertParamList.get(0)));
                        // The first matching parameter row supplies conversionCoef as the
                        // substituted value.
                        value = output.getString("conversionCoef");
                    }
                    //替换公式防止一个公式多个变量
                    enFormula = enFormula.replace(matcher.group(),value);
                    //输出替换后的公式
                    KernelContext.getLog().info("打印转换后的公式:".concat(enFormula));
                }
                // 该方法用来解析公式
                JexlEngine jexlEngine = new JexlBuilder().create();
                JexlExpression jexlExpression = jexlEngine.createExpression( enFormula );
                Object evaluate = jexlExpression.evaluate(null);
                // 取保留洗精煤用量结果两位小数 BigDecimal
                BigDecimal production = new BigDecimal(evaluate.toString()).setScale(2, RoundingMode.HALF_UP);
                KernelContext.getLog().info("打印日志,所需要洗精煤量:".concat(production.toString()));
                //把数据结果保存
                String id ;
                FiveflowMaterialInout record;
                fiveflowProjectOutput.getuId();
                String startUnit = systemInfo.getString("start_unit");
                String endUnit = systemInfo.getString("end_unit");
                // Ids come from the "fiveflow_material_inout" number sequence rather than a UUID.
                id = DigitalNumberContext.generate("fiveflow_material_inout");
                record = new FiveflowMaterialInout();
                record.setId(id);
                record.setProjectId(projectId);
                // Name, type and the source and need units come from the matched flow row; the
                // amount is the rounded formula result.
                record.setName(systemInfo.getString("m_code"));
                record.setType(systemInfo.getString("c_code"));
                record.setFlowType("1");
                record.setEnterFlag("5");
                record.setSourceUnit(startUnit);
                record.setNeedUnit(endUnit);
                record.setNeedAmount(production);
                record.setCreatedDate(new Date());
                record.setCreatedBy("admin");
                // One record is inserted per processed material of each coal row, so running
                // calcCoal twice for a project inserts the rows again.
                fiveflowMaterialInoutMapper.insert(record);


            }
        }
        return  str;
    }

    @Override
    public List<Map> queryModelParam(Map map) {
        return null;
    }
}
