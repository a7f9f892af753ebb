/*
 * Computes material-flow figures for one project by filling placeholders of the form
 * {table/process/direction/matterCode} inside per-process formula text and evaluating the result
 * with Apache Commons JEXL. Mapper rows for output, conversion coefficients and equipment
 * parameters are first reshaped by the calculate* helpers into maps whose "key" is exactly such a
 * placeholder string, so substitution is plain string equality and replacement. A second path
 * reads a dictionary of start-process to end-process material routes, compares the material-temp
 * totals at both ends and writes FiveflowProjectDemand rows that pair source and target production
 * units with a quantity and proportion. calculateIronOut evaluates formulas per production unit
 * and saves FiveflowMaterialTemp rows. Haversine helpers rank unit pairs by distance.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.core.mappers.DataDictMapper;
import com.norlevio.cisdi.core.services.DataDictService;
import com.norlevio.cisdi.fiveflow.mappers.FiveFlowSteelWorkMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowMaterialInoutMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowMaterialTempMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowProjectDemandMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowProjectEquipmentParamMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowProjectMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowProjectModelDetailMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowProjectModelUnitInfoMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowProjectOutputMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialInout;
import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialTemp;
import com.norlevio.cisdi.fiveflow.models.FiveflowProcess;
import com.norlevio.cisdi.fiveflow.models.FiveflowProject;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectDemand;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectIn;
import com.norlevio.cisdi.fiveflow.services.FiveFlowSteelWorkService;
import com.norlevio.cisdi.fiveflow.services.FiveflowGenerateDataService;
import com.norlevio.cisdi.fiveflow.services.FiveflowMaterialInoutService;
import com.norlevio.cisdi.fiveflow.services.FiveflowMaterialTempService;
import com.norlevio.cisdi.fiveflow.services.FiveflowModelSystemInfoService;
import com.norlevio.cisdi.fiveflow.services.FiveflowModelUnitInfoService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProcessService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectDemandService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectInService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectModelDetailService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectOutputService;
import com.x3platform.data.DataSourceName;
import com.x3platform.digitalnumber.DigitalNumberContext;
import com.x3platform.util.StringUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
 * 五流计算服务实现层
 * <b>Function:</b>实现五流的以相关计算方法及数值
 *
 */
@Service
public class FiveflowGenerateDataServiceServiceImpl  implements FiveflowGenerateDataService {

	/**
	 * Apart from these injected collaborators and the static constants below, the class keeps no
	 * fields, so every method builds its query maps locally and shares nothing between calls.
	 */
	@Resource
	private FiveflowProjectMapper fiveflowProjectMapper;

	@Resource
	private FiveFlowSteelWorkService fiveFlowSteelWorkService;

	@Resource
	private FiveflowProcessService fiveflowProcessService;

	@Resource
	private FiveflowProjectInService fiveflowProjectInService;

	@Resource
	private FiveflowModelSystemInfoService fiveflowModelSystemInfoService;

	@Resource
	private FiveflowProjectOutputService fiveflowProjectOutputService;

	@Resource
	private FiveflowProjectOutputMapper fiveflowProjectOutputMapper;

	@Resource
	private FiveflowMaterialInoutService fiveflowMaterialInoutService;

	@Resource
	private DataDictService dataDictService;

	@Resource
	private FiveflowMaterialTempService fiveflowMaterialTempService;

	@Resource
	private FiveflowMaterialTempMapper fiveflowMaterialTempMapper;

	@Resource
	private FiveflowProjectModelDetailService fiveflowProjectModelDetailService;

	@Resource
	private FiveflowProjectModelDetailMapper fiveflowProjectModelDetailMapper;

	@Resource
	private FiveflowModelUnitInfoService fiveflowModelUnitInfoService;

	@Resource
	private FiveflowProjectDemandService fiveflowProjectDemandService;

	@Resource
	private FiveflowMaterialInoutMapper fiveflowMaterialInoutMapper;

	@Resource
	private FiveflowProjectDemandMapper fiveflowProjectDemandMapper;

	@Resource
	private FiveFlowSteelWorkMapper fiveFlowSteelWorkMapper;

	@Resource
	private FiveflowProjectModelUnitInfoMapper fiveflowProjectModelUnitInfoMapper;

	@Resource
	private DataDictMapper dataDictMapper;

	@Resource
	private FiveflowProjectEquipmentParamMapper fiveflowProjectEquipmentParamMapper;

	/**
	 * Ten input-side category codes; generdata writes rows for each of them, in this order, unless
	 * the requested type is "out".
	 */
	private static final String[] CATEGORY_CODE_LIST = {
			"C0000092",
			"C0000100",
			"C0000108",
			"C0000112",
			"C0000143",
			"C0000149",
			"C0000199",
			"C0000209",
			"C0000224",
			"C0000227"
	};

	/**
	 * Output-side category codes, chosen by generdata only when its type argument equals "out".
	 */
	private static final String [] CATEGORY_CODE_LIST_OUT = {
			"C0000228",
			"C0000237"
	};

	/**
	 * 主要工序物质编码
	 */
	public static final List MAIN_PROCESS_MATTER = new ArrayList();

	static
	{
		// Each entry pairs a process node id under "id" with a matter code under "m_code";
		// isExistOutput walks the three entries in this order and stops at the first that fails. A
		// new HashMap is created for each entry so the list does not hold three references to one
		// map.
		Map map = new HashMap();
		map.put("id", "process-1-03");
		map.put("m_code", "M00224");
		MAIN_PROCESS_MATTER.add(map);
		map = new HashMap();
		map.put("id", "1-materiel-32");
		map.put("m_code", "M00225");
		MAIN_PROCESS_MATTER.add(map);
		map = new HashMap();
		map.put("id", "1-materiel-34");
		map.put("m_code", "M00226");
		MAIN_PROCESS_MATTER.add(map);
	}

	/** 地球半径（km） */
	private static double EARTH_RADIUS = 6378.137;

	/**
	 * Matches from a "{" to the first following "}", with no "}" inside; a "{" inside is allowed,
	 * so in "{1/{1/a/in/b}/in/c}" the first match is "{1/{1/a/in/b}", which splits into five
	 * fields rather than four.
	 */
	private static String REGEX = "\\{([^}]*)\\}";

	/**
	 * 根据项目的id生成的输入输出的物质数据
	 * 步骤：
	 * 	1. 根据项目id获取项目相关信息（项目id，生产单元编号）
	 * 	2. 查询生产单元下五流的工序信息
	 */
	@Override
	@DataSourceName("cisdi-fiveflow")
	public void generateInterfaceInOutData(Map map) {

		// 项目id
		String projectId = String.valueOf(map.get("projectId"));

		//模型规划的生产单元id
		String unitInfoId = "";
		// Query filter for the steel-work lookup, holding the production-unit plan id and the
		// process ids found below.
		Map newMap = new HashMap();
		// 生产单元下的工序集合
		List processList = new ArrayList();
		List steelWorkList = new ArrayList();

		// String.valueOf above turns a missing "projectId" entry into the text "null", which is
		// what reaches this query.
		FiveflowProject fiveflowProject = fiveflowProjectMapper.queryById(projectId);
		unitInfoId = fiveflowProject.getUnitInfoId();

		// Without a production-unit plan id the method returns before any process query; each of
		// the three exits here only prints a console message and none throws.
		if (StringUtil.isNullOrEmpty(unitInfoId)) {

			System.out.println("-------项目编号为" + projectId + "钢厂编号为空");
			return;
		}

		// The caller's whole map is passed on as the filter, so every key it carries reaches the
		// process query.
		processList = fiveflowProcessService.findAll(map);

		if ( processList.size()<1 ) {

			System.out.println("--------工序数据为空");
			return;
		}
		// Process ids collected so the steel-work lookup is limited to these processes inside plan
		// uId.
		List unitList = new ArrayList();
		// 查询工序所在生产单元的生产流程方案
		for (int i = 0; i < processList.size(); i ++) {
			unitList.add(((FiveflowProcess)processList.get(i)).getId());
		}

		newMap.put("uId", unitInfoId);
		newMap.put("unitList", unitList);

		// An empty result ends the method with a message; a non-empty one ends it as well, after
		// this last check.
		steelWorkList= fiveFlowSteelWorkService.findByUnitId(newMap);

		if (steelWorkList.size() == 0) {

			System.out.println("-------steelWorkList ------没有查找到对应的生产单元");
			return;
		}
	}

	/**
	 * 计算
	 * <p>根据项目查找工序对应的生产单元与公式，代入数据后计算结果</p>
	 * @param map
	 */
	@Override
	@DataSourceName("cisdi-fiveflow")
	public void generateInterfaceDemandData(Map map) {
		
		// String.valueOf turns a missing entry into the text "null"; "type" below is cast instead,
		// so it stays null when absent.
		String projectId = String.valueOf(map.get("projectId"));
		String processId = String.valueOf(map.get("processId"));
		//input/output
		String type = (String)map.get("type");
		
		String modelId = "";
		String unitInfoId = "";
		String paramId = "";

		// Model id, unit plan id and parameter id all come from the project row; each must be
		// non-empty or the method returns early with a console message.
		FiveflowProject fiveflowProject = fiveflowProjectMapper.queryById(projectId);
		modelId = fiveflowProject.getModelId();
		unitInfoId = fiveflowProject.getUnitInfoId();
		paramId = fiveflowProject.getParmeterId();

		List processList =  new ArrayList();


		if (StringUtil.isNullOrEmpty(modelId)){

			System.out.println("项目id为"+projectId+"模型编号为空");
			return;
		}

		if (StringUtil.isNullOrEmpty(unitInfoId)){

			System.out.println("项目id为"+projectId+"生产单元编号为空");
			return;
		}

		if (StringUtil.isNullOrEmpty(paramId)){

			System.out.println("项目id为"+projectId+"生产单元编号为空");
			return;
		}

		if ( processList.size()<1 ) {

			System.out.println("-------根据模型编号" + modelId + ",没有获取到对应之间的工序关系");
		}
		Map queryMap = new HashMap();
		boolean flag = false;

		if (!flag) {

			System.out.println("项目id为"+projectId+":主要工序产量信息不完善，请补全！");

		}

		//全部公式
		List formulaList = new ArrayList();
		// Each raw list holds mapper rows; each matching Temp list holds maps built by a
		// calculate* helper whose "key" is placeholder text, so the lookups below compare whole
		// strings such as "{1/p01/out/m01}".
		List <Map> formaulatTempList = new ArrayList<>();

		//产量信息
		List outputList = new ArrayList();
		List <Map> outputTempList = new ArrayList();

		//物资转化信息表
		List conversionList = new ArrayList();
		List <Map> conversionTempList = new ArrayList<>();

		//生产单元表
		List steelWorkList = new ArrayList();

		List orelist = new ArrayList();
		//物资转化信息
		List <Map> oreTempList = new ArrayList<>();

		List returnList = new ArrayList();

		List <Map> returnTempList = new ArrayList<>();

		//能耗表
		List fuelList = new ArrayList();
		//能耗转化信息
		List fuelTempList = new ArrayList();

		//设备参数表
		List steelParamList = new ArrayList();
		//设备参数转化信息
		List steelParamTempList = new ArrayList();

		//查询生产单元下的工序，生产单元id和工序id是一对多的关系
		queryMap.put("uId",unitInfoId);
		queryMap.put("unitId",processId);
		// Production units of the plan that carry this process; the outer loop below evaluates
		// every formula once per unit.
		steelWorkList = fiveFlowSteelWorkMapper.queryUnitInfoId(queryMap);

		queryMap = new HashMap<>();
		queryMap.put("unitId",processId);
		queryMap.put("projectId",projectId);
		// Output rows for this process in this project; calculateOutput reshapes them into
		// "{1/...}" keys carrying the owning unit id.
		outputList = fiveflowProjectOutputMapper.queryListByUnitId(queryMap);

		//获取该工序的公式logic
		queryMap = new HashMap<>();
		queryMap.put("pId",processId);
		queryMap.put("projectId",projectId);
		queryMap.put("type",type);
		// Formula rows for this process and direction; calculateFormula expands them and lists
		// their placeholders.
		formulaList = fiveflowProjectModelUnitInfoMapper.queryAll(queryMap);

		queryMap = new HashMap<>();
		queryMap.put("projectId",projectId);
		//查询工序对应的转化信息
		conversionList = fiveflowProjectModelDetailMapper.queryAll(queryMap);

		//查询工序对应的物资转化表信息
		//矿石T00000006
		queryMap.put("tCode","T00000006");
		// projectId stays in queryMap and only "tCode" is overwritten between the four
		// equipment-parameter queries, so each query sees the project plus its own table code.
		orelist = fiveflowProjectEquipmentParamMapper.findAll(queryMap);

		//获取返矿 T00000007
		queryMap.put("tCode","T00000007");
		returnList = fiveflowProjectEquipmentParamMapper.findAll(queryMap);

		//获取燃料 T00000004
		queryMap.put("tCode","T00000004");
		fuelList = fiveflowProjectEquipmentParamMapper.findAll(queryMap);

		//设备参数 T00000008
		queryMap.put("tCode","T00000008");
		steelParamList = fiveflowProjectEquipmentParamMapper.findAll(queryMap);


		// After this call each formula map carries the expanded "enFormula" text and a "formula"
		// list of placeholders, each with key, table type and direction.
		formaulatTempList = calculateFormula(formulaList,projectId);

		conversionTempList = calculateParam(conversionList);

		outputTempList = calculateOutput(outputList);

		// The table code becomes the first key segment, "{5/" for ore rows and "{6/" for return
		// rows, so each list can only match placeholders whose table field is that number.
		oreTempList = calculateOre(orelist, "5");

		returnTempList = calculateOre(returnList, "6");

		for (int i = 0; i< steelWorkList.size() ; i++) {

			// The production unit id used to pick unit-specific values for table types 1, 5 and 6;
			// type 2 values ignore it.
			Map steelMap = (Map)steelWorkList.get(i);
			String unitId = (String)steelMap.get("id");

			for (int j = 0 ; j< formaulatTempList.size() ; j++){

				Map formulaMap = formaulatTempList.get(j);
				String fProcessId = (String)formulaMap.get("processId");
				//品类编号
				String fCategoryCode = (String)formulaMap.get("categoryCode");
				//物资编号
				String fMatterCode = (String)formulaMap.get("matterCode");
				//输入、输出
				String fType = (String)formulaMap.get("type");
				//计算公式
				String enFormula = (String)formulaMap.get("enFormula");

				//进出
				String inOrOut = "";

				if (enFormula == null || enFormula == "") {
					continue;
				}
				// Substitution runs only when the formula belongs to the requested process; any
				// other formula keeps its braces and is skipped by the "}" check below.
				List<Map> signalFormulaList = (List)formulaMap.get("formula");

				//通过子公式
				if (processId.equals(fProcessId)) {

					//{1/rdc123/out/r00123}
					for (int k = 0 ; k< signalFormulaList.size() ; k++){

						//计算逻辑: 每个子公式从空值开始
						String value = "";
						//进出
						inOrOut = (String)signalFormulaList.get(k).get("inOrOut");
						//子公式key
						String sKey = (String)signalFormulaList.get(k).get("key");
						//子公式由哪张表组成
						String sType = (String) signalFormulaList.get(k).get("type");

						//先判断子公式由哪张表组成，目前为底层表（包括产量表、生产参数转化表、设备参数表）
						//产量表
						if ("1".equals(sType)) {

							//遍历产量表的产量源数据
							for (int l = 0 ; l < outputTempList.size(); l++){

								// A type-1 value must match both the placeholder text and the
								// current unit. Example: key "{1/p01/out/m01}" with value 120 for
								// unit u1 fills that placeholder only on the pass for u1.
								String oKey = (String) outputTempList.get(l).get("key");
								String id = (String) outputTempList.get(l).get("id");
								if (sKey.equals(oKey) && unitId.equals(id)) {

									// The output value is taken through toString, so any numeric
									// type from the mapper becomes text suitable for substitution.
									value = outputTempList.get(l).get("value").toString();
									break ;

								}
							}

						// 2代表在生产参数转化表的
						} else if ("2".equals(sType)) {

							// Conversion coefficients are matched by key alone, so the same value
							// is used for every production unit.
							for (int l = 0 ; l < conversionTempList.size(); l++) {

								String oKey = (String) conversionTempList.get(l).get("key");
								if (sKey.equals(oKey)){

									value = (String) conversionTempList.get(l).get("value");
									break ;
								}
							}
							// 3 在物质消耗表中
						} else if ("3".equals(sType) || "4".equals(sType)){

							// 5 在矿石信息表中
						} else if ("5".equals(sType)) {

							// Ore values are matched by key and by the unit the row belongs to,
							// like output values.
							for (int l = 0 ; l < oreTempList.size() ; l ++){

								String unit = (String)oreTempList.get(l).get("unitId");
								String oKey = (String)oreTempList.get(l).get("key");
								if (sKey.equals(oKey) && unitId.equals(unit)) {
									value = (String)oreTempList.get(l).get("value");
									break;
								}
							}

							// 6 在返矿信息表中
						} else if ("6".equals(sType)) {

							for (int l = 0 ; l < returnTempList.size() ; l ++){

								String unit = (String)returnTempList.get(l).get("unitId");
								String oKey = (String)returnTempList.get(l).get("key");
								if (sKey.equals(oKey) && unitId.equals(unit)) {
									value = (String)returnTempList.get(l).get("value");
									break;
								}
							}

							//7在能耗消耗表
						} else if ("7".equals(sType)) {

						}

						// The first placeholder with no value stops substitution for this formula;
						// types 3, 4 and 7 have empty branches, so they always leave value empty
						// and stop here.
						if ("".equals(value)) {
							break;
						}
						// String.replace fills every occurrence, so a placeholder repeated in the
						// text needs one lookup. Example: "{1/p01/out/m01}*{2/p01/in/c1}" with 120
						// and 0.8 becomes "120*0.8".
						enFormula = enFormula.replace(sKey, value);
					}
				}

				System.out.println("完整的结果——"+ enFormula);

				// An empty formula has nothing to evaluate and is skipped.
				if ("".equals(enFormula)) {

					continue;
				}
				// Any remaining "}" means at least one placeholder was not filled, so the text is
				// not handed to JEXL.
				if (enFormula.contains("}")) {

					continue;
				}

				//计算数据
				JexlEngine jexlEngine = new JexlBuilder().create();
				JexlExpression jexlExpression = jexlEngine.createExpression(enFormula);
				Object evaluate = jexlExpression.evaluate(null);
				// The result is read back from its text and rounded half-up to two places: 120*0.8
				// gives 96.00 and a value of 96.005 gives 96.01. It is only printed.
				BigDecimal result = new BigDecimal(evaluate.toString()).setScale(2, RoundingMode.HALF_UP);
				System.out.println("计算结果------" + result);
			}
		}
	}

	/**
	 * 实现计算方法的测试
	 * @param map
	 */
	@Override
	@DataSourceName("cisdi-fiveflow")
	public void generateTest(Map map) {

			// Project and unit plan ids are fixed here, so the map argument is not read.
			String projectId = "0b28f696-0487-42bc-8c47-871a184fd39d";
			String uId = "5f032277-2fd5-4bb4-b222-33317dc3c646";

			Map queryMap = new HashMap<>();
			queryMap.put("tableName","dic_interface_process_matter");
			// Each dictionary row describes one route: startUnit and endUnit process ids,
			// matterCode and dataTypeCode.
			List <Map> matterAndProcessList = dataDictMapper.queryDict(queryMap);

			// An empty dictionary only prints a message; the loop below then runs zero times.
			if (matterAndProcessList.size() == 0) {

				System.out.println("获取物质与工序关系数据为空");
			}

			//输出路径（源）
			List <Map> outputList = new ArrayList<>();
			//输入路径（目）
			List <Map> inputList = new ArrayList<>();

			// Totals are floats from queryTotal and are compared with zero exactly below.
			float totalInput = 0;
			float totalOutput = 0;

			for (int i = 0; i < matterAndProcessList.size(); i++) {

				Map tempMap = matterAndProcessList.get(i);

				// The first query reads the start process's "out" rows into inputList, so
				// inputList holds the sources and outputList, read next, holds the end process's
				// "in" targets.
				queryMap = new HashMap<>();
				queryMap.put("projectId",projectId);
				queryMap.put("uId", uId);
				queryMap.put("processId",tempMap.get("startUnit"));
				queryMap.put("matterCode",tempMap.get("matterCode"));
				queryMap.put("type","out");

				//查询对应工序的出口是否有总量
				inputList = fiveflowMaterialTempMapper.query(queryMap);
				totalInput = fiveflowMaterialTempMapper.queryTotal(queryMap);

				// queryMap is reused, so projectId, uId and matterCode carry over and only
				// processId and type change.
				queryMap.put("processId",tempMap.get("endUnit"));
				queryMap.put("type","in");
				outputList = fiveflowMaterialTempMapper.query(queryMap);
				totalOutput = fiveflowMaterialTempMapper.queryTotal(queryMap);

				//开始处理数据
				if ( !(totalInput != 0 && totalOutput != 0)) {

					if (totalOutput == 0 && totalInput != 0 ) {

						continue;
					} else {

						System.out.println("----输入、输出为空"+ tempMap.toString());
						continue;
					}
				}


				/*************************经过全面的分析，流向可以总体归纳以下3中类型****************************/
				//1. 一对多 量需要规则
				// 2. 多对一的组合
				//3. 多对多的一一对应

				//按照物质编码+工序(A -> B)寻找  A的生产单元去B.output中查找数据。
				if (inputList.size() > outputList.size()) {

					// flag starts true only when there is a single target. While it is false, each
					// non-last target gets one row, with the first source and proportion 1.0.
					// Example: targets 30 and 70, sources A, B, C: target 30 gives (A, 30, 1.0);
					// target 70 gives rows for A, B and C, each with quantity 70.
					boolean flag = false;
					//如果源工序out只有一个有流向，则flag = true
					if (outputList.size() == 1) {

						flag = true;
					}
					//{目} 源 系数 数量 1 2 3
					for (int j = 0; j< outputList.size(); j++) {

						//目标
						Map target = outputList.get(j);

						for (int k = 0 ; k < inputList.size(); k++) {

							Double proportion = 1.0;

							Map source = inputList.get(k);

							if (j == outputList.size() - 1) {

								flag = true;
								//系数
								proportion = Double.parseDouble(target.get("number").toString())/totalOutput;
							}
							// The quantity stored is always the target's full number; the split
							// between sources lies only in the proportion.
							FiveflowProjectDemand fiveflowProjectDemand = new FiveflowProjectDemand();
							//扩展类型
							fiveflowProjectDemand.setDataType((String)tempMap.get("dataTypeCode"));
							fiveflowProjectDemand.setProjectId(projectId);
							//流向目标
							fiveflowProjectDemand.setEndUnitCode((String)target.get("unitId"));
							//流向源
							fiveflowProjectDemand.setStartUnitCode((String)source.get("unitId"));
							fiveflowProjectDemand.setMatterCode((String)tempMap.get("matterCode"));
							//数量
							fiveflowProjectDemand.setQuantity(Double.parseDouble(target.get("number").toString()));
							//系数
							fiveflowProjectDemand.setProportion(proportion);
							// Each row gets a fresh id from the "Key_Guid" generator before
							// insertion.
							fiveflowProjectDemand.setId(DigitalNumberContext.generate("Key_Guid"));

							fiveflowProjectDemandMapper.insert(fiveflowProjectDemand);
							// totalOutput shrinks once per target, after its last saved row, so
							// later proportions divide by what is left, not by the original total.
							// Example: targets of 30 and 70 with a total of 100 leave 70 after the
							// first target's row, so each of the last target's proportions is 70/70 = 1.0.
							if (flag == false || k == inputList.size() - 1) {
								totalOutput = totalOutput - Float.parseFloat(target.get("number").toString());
							}
							if (flag == false) {
								break;
							}
						}
					}

				//one to one 一一对应
				} else if (inputList.size() == outputList.size()) {

					// Equal counts pair source j with target j in query order, each with
					// proportion 1.0 and the target's number as quantity.
					for (int j = 0 ; j < outputList.size() ; j++) {

						Map target = outputList.get(j);

						Map source = inputList.get(j);

						FiveflowProjectDemand fiveflowProjectDemand = new FiveflowProjectDemand();

						fiveflowProjectDemand.setDataType((String) tempMap.get("dataTypeCode"));

						fiveflowProjectDemand.setProjectId(projectId);
						//流向的目标工序
						fiveflowProjectDemand.setEndUnitCode((String)target.get("unitId"));
						//源工序
						fiveflowProjectDemand.setStartUnitCode((String)source.get("unitId"));
						fiveflowProjectDemand.setMatterCode((String) tempMap.get("matterCode"));
						fiveflowProjectDemand.setQuantity(Double.parseDouble(target.get("number").toString()));
						//系数
						fiveflowProjectDemand.setProportion(1.0);
						fiveflowProjectDemand.setId(DigitalNumberContext.generate("Key_Guid"));

						fiveflowProjectDemandMapper.insert(fiveflowProjectDemand);
					}
				} else if (inputList.size() < outputList.size()){
					// The loops are swapped here: sources outside, targets inside. A non-last
					// source gets only the first target, with proportion 1.0; the last source
					// pairs with every target. Example with one source and targets 20, 30, 50 of
					// total 100: proportions 20/100 = 0.2, 30/80 = 0.375, 50/50 = 1.0.
					boolean flag = false;
					//如果源工序in只有1个的话，flag = true
					if (inputList.size() == 1) {

						flag = true;
					}
					//{目} 源 系数 数量 1 2 3
					for (int j = 0; j< inputList.size(); j++) {

						//源
						Map source = inputList.get(j);
						for (int k = 0 ; k < outputList.size(); k++) {

							Map target = outputList.get(k);

							Double proportion = 1.0;
							if (j == inputList.size() - 1) {

								flag = true;
								//系数
								proportion = Double.parseDouble(target.get("number").toString()) /totalOutput;
							}
							FiveflowProjectDemand fiveflowProjectDemand = new FiveflowProjectDemand();
							fiveflowProjectDemand.setDataType((String)tempMap.get("dataTypeCode"));

							fiveflowProjectDemand.setProjectId(projectId);
							//流向目标
							fiveflowProjectDemand.setEndUnitCode((String)target.get("unitId"));
							//流向源
							fiveflowProjectDemand.setStartUnitCode((String)source.get("unitId"));
							fiveflowProjectDemand.setMatterCode((String)tempMap.get("matterCode"));
							//数量
							fiveflowProjectDemand.setQuantity(Double.parseDouble(target.get("number").toString()));
							//系数
							fiveflowProjectDemand.setProportion(proportion);
							fiveflowProjectDemand.setId(DigitalNumberContext.generate("Key_Guid"));

							fiveflowProjectDemandMapper.insert(fiveflowProjectDemand);
							// Unlike the first branch, the total shrinks after every inserted row;
							// the subtraction is done in double and narrowed back to float.
							totalOutput = (float) (totalOutput - Double.parseDouble(target.get("number").toString()));
							if (flag == false) {
								break;
							}
						}
					}
				}
			}
	}

	/**
	 * Writes FiveflowProjectIn rows for each category code of the chosen side. With one unit every
	 * category gets one row with value 1.0; with two or more every category gets two rows with
	 * value 0.5. An empty list reaches the first branch and list.get(0) throws
	 * IndexOutOfBoundsException. Elements must be HashMaps carrying "unit".
	 */
	public void generdata(List list, String type,String projectId) {
		
		int listLength = list.size();
		String [] categoryList = CATEGORY_CODE_LIST;
		if ("out".equals(type)) {

			categoryList = CATEGORY_CODE_LIST_OUT;
		}
		int	cactegorySize = categoryList.length;
		if (listLength < 2)
		{
			//直接插入数据
			String unitId = String.valueOf(((HashMap)list.get(0)).get("unit"));
			for (int i = 0 ; i < cactegorySize; i ++){

				FiveflowProjectIn fiveflowProjectIn = new FiveflowProjectIn();
				fiveflowProjectIn.setType(type);
				fiveflowProjectIn.setValue(1.0);
				fiveflowProjectIn.setProjectId(projectId);
				fiveflowProjectIn.setCategoryCode(categoryList[i]);
				//生产单元id
				fiveflowProjectIn.setUnitInfoId(unitId);
				fiveflowProjectInService.save(fiveflowProjectIn);
			}
		}
		else {

			//每个数据执行两次
			int currntNum = 0;
			int temp = 0;
			for (int i = 0 ; i < cactegorySize; i ++){

				for (int count = 0 ; count< 2 ; count ++) {

					// temp counts rows written so far, so units are taken round-robin across
					// categories. Example with units U0, U1, U2: category 1 goes to U0 and U1,
					// category 2 to U2 and U0.
					currntNum = temp%listLength;
					String unitId = String.valueOf(((HashMap)list.get(currntNum)).get("unit"));
					FiveflowProjectIn fiveflowProjectIn = new FiveflowProjectIn();
					fiveflowProjectIn.setType(type);
					fiveflowProjectIn.setValue(0.5);
					fiveflowProjectIn.setProjectId(projectId);
					fiveflowProjectIn.setCategoryCode(categoryList[i]);
					//生产单元id
					fiveflowProjectIn.setUnitInfoId(unitId);
					fiveflowProjectInService.save(fiveflowProjectIn);
					temp++;
				}
			}
		}
	}
	
	
	/**
	 * Returns true only when each main-process entry has at least one production unit in plan
	 * unitInfoId and an output count equal to that unit count; it stops at the first entry that
	 * fails.
	 */
	public boolean isExistOutput(Map map) {
		
		boolean flag = true;
		String projectId = String.valueOf(map.get("projectId"));
		String unitInfoId= String.valueOf(map.get("unitInfoId"));

		List steelWorkList = new ArrayList();
		
		for(int i = 0;i < MAIN_PROCESS_MATTER.size() ; i++) {
			
			int count = 0;
			//主要工序物质
			Map tempMap = (Map)MAIN_PROCESS_MATTER.get(i);
			Map newMap = new HashMap();
			//unit Id
			String  unitId = String.valueOf(tempMap.get("id"));
			//物质编号
			String  materialCode = String.valueOf(tempMap.get("m_code"));

			//通过unit_id去找生产单元，一个unit_id可以找到多个生产单元
			newMap.put("uId", unitInfoId);
			newMap.put("unitId", unitId);

			// One process id can map to several production units of the plan; none at all fails
			// the check at once.
			steelWorkList = fiveFlowSteelWorkService.findUnitInfoId(newMap);

			if (steelWorkList.size()<1) {
				System.out.println("工序编号为"+unitId+"的工序不存在生产单元");
				flag = false;
				break;
			}

			List newList = new ArrayList();
			for(int j=0 ;j<steelWorkList.size(); j++) {
				
				newList.add(((Map)steelWorkList.get(j)).get("id"));				
			}
			//判断生产单位下是否有产量信息，生产单位与产量信息是一对多的关系
			//如果发现有一个不存在，不继续向下进行
			newMap = new HashMap();
			newMap.put("unitList", newList);
			newMap.put("projectId", projectId);
			newMap.put("unitId", unitId);
			newMap.put("materialCode", materialCode);
			
			count = fiveflowProjectOutputService.queryCount(newMap);

			// Exactly one output row per unit is expected: 3 units with a count of 2 fails, and so
			// does a count of 4.
			if (count != steelWorkList.size()) {

				System.out.println("工序编号为"+unitId+"的工序不存在产量信息");
				flag = false;
				break;
			}
		}
		return flag; 
	}

	/**
	 * Degrees to radians, e.g. 180 gives π.
	 */
	private static double getRadian(double d) {
		return d * Math.PI / 180.0;
	}
	
	/**
	 * 根据经纬度，计算两地的距离（单位为米）
	 * <b>Function:</b>
	 * @param lat1 纬度
	 * @param lng1 经度
	 * @param lat2
	 * @param lng2
	 * @return
	 */
	public static double getDistance(double lat1, double lng1, double lat2,double lng2) {
		// Haversine great-circle distance: s is the central angle, multiplied by the radius in km
		// and then by 1000 for meters. Example: two points one degree of latitude apart on one
		// meridian give s ≈ 0.0174533 and about 111319 m.
		double radLat1 = getRadian(lat1);
		double radLat2 = getRadian(lat2);
		double a = radLat1 - radLat2;// 两点纬度之差
		double b = getRadian(lng1) - getRadian(lng2);// 两点经度之差
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));// 计算两点距离的公式
		s = s * EARTH_RADIUS;
		return s * 1000;
	}
	
	/**
	 * 计算逻辑
	 * 正则表达式
	 * {1/{1/**\/in/501,501}/in/r00213,r00214}/in/r00212
	 * @param map
	 */
	public void calculateIronOut(Map map) {
		
		// String.valueOf turns missing keys into "null". For each production unit of the process
		// and each matter row, placeholders are filled from output or conversion data, the formula
		// is evaluated and one FiveflowMaterialTemp row is saved.
		String unit = String.valueOf(map.get("unit"));
		String projectId = String.valueOf(map.get("projectId"));
		String modelId = String.valueOf(map.get("modelId"));
		String unitInfoCode = String.valueOf(map.get("unitInfoCode"));
		String paramId = String.valueOf(map.get("paramId"));
		//input/output
		String type = String.valueOf(map.get("type"));
		
		//查询该工序所有的输入
		
		Map inMap = new HashMap();
		//模型编号
		inMap.put("uId", modelId);
		//工序
		inMap.put("pId",unit);
		//input/output
		inMap.put("type", type);
		
		// Matter rows of this model, process and direction, each carrying "formula", "mCode" and
		// "cCode".
		List inList = fiveflowModelUnitInfoService.findMatterList(inMap);

		Map unitInfoMap = new HashMap();
		//unit_id->id 一对多
		unitInfoMap.put("unitId", unit);
		unitInfoMap.put("uId", unitInfoCode);
		//查到一个工序对应生产单元可以有多个
		List unitInfoList = fiveFlowSteelWorkService.findUnitInfoId(unitInfoMap);

		//通过unitId去寻找生产单元
		for(int i=0;i<unitInfoList.size();i++) {
			
			unitInfoMap = (Map)unitInfoList.get(i);
			
			//生产单元id
			String unitInfoId = String.valueOf(unitInfoMap.get("id"));
			
			//通过物资编号去查找产量数据
			for (int j = 0 ; j < inList.size(); j ++) {
				
				Map mMap = (Map) inList.get(j);
				
				String formula = String.valueOf(mMap.get("formula"));
				String currentMCode = String.valueOf(mMap.get("mCode"));
				String currentCCode = String.valueOf(mMap.get("cCode"));
				//计算公式为空，无法计算数值
				if (StringUtil.isNullOrEmpty(formula) || "null".equals(formula)) {
					
					String messageFormat = 	"当前工序为：%s,品类code为：%s,物质code为：%s，计算公式不存在";
					String message = String.format(messageFormat,unit,String.valueOf(mMap.get("cCode")),String.valueOf(mMap.get("mCode")));
					System.out.println(message);
					break;
				}
				
				//List map逻辑
				Pattern compile = Pattern.compile(REGEX);
				Matcher matcher = compile.matcher(formula);
				while (matcher.find()) {
					
					String group = matcher.group();
					String tempFormula = group.replace("{", "").replace("}", "");
					String [] conditionList = tempFormula.split("/");
					
					// Only the four fields table/process/direction/matter are accepted; a nested
					// placeholder yields five fields, which prints a message and stops the
					// placeholder scan.
					if (conditionList.length != 4 ) {
						
						System.out.println("计算公式的数据不符合要求");
						break;
				    }
					String tableName = conditionList[0];
					String unitId = conditionList[1];
					String inOrOut = conditionList[2];
					String matterCode = conditionList[3];
					
					// number stays 0 for table codes other than 1 and 2, or when no output row is
					// found, so that placeholder becomes "0.0".
					float number = 0;
					Map tempMap = new HashMap();
					
					if ("1".equals(tableName)){
						
						tempMap.put("productionUnitId", unitInfoId);
						tempMap.put("projectId",projectId);
						tempMap.put("materialCode", matterCode);
						tempMap.put("unitId", unitId);
						tempMap.put("count", 1);
						
						List tempList = fiveflowProjectOutputService.findAllList(tempMap);
						if (tempList.size() > 0) {
							
							tempMap = (Map)tempList.get(0);
							//产量*良品率=单元物质料用量
							float output = (float)tempMap.get("output");
							float yield = (float) tempMap.get("yield");
							number = output * yield;
						}
					} else if ("2".equals(tableName)){
						tempMap.put("paramId", paramId);
						tempMap.put("inOrOut",inOrOut);
						tempMap.put("mCode",matterCode);
						tempMap.put("projectId", projectId);
						
						// Table 2 takes the conversion "value" for this parameter set, direction
						// and matter, parsed as a float.
						Map newMap = fiveflowProjectModelDetailService.findData(tempMap);
						number = Float.parseFloat(String.valueOf(newMap.get("value")));
					}

					// Every occurrence of the placeholder is replaced by the number's text, e.g.
					// "190.0".
					formula = formula.replace(group,String.valueOf(number));
				}

				System.out.println("------------得到完整的数据------"+formula);
				
				//计算数据
				JexlEngine jexlEngine = new JexlBuilder().create();
				JexlExpression jexlExpression = jexlEngine.createExpression(formula);
				Object  evaluate = jexlExpression.evaluate(null);
				// Rounded half-up to two places before being stored as the row's number.
				BigDecimal result = new BigDecimal(evaluate.toString()).setScale(2, RoundingMode.HALF_UP);
				
				System.out.println("计算结果------"+result);
				
				//确定为输入的号
				FiveflowMaterialTemp fiveflowMaterialTemp = new FiveflowMaterialTemp();
				// One row per production unit and matter; the process id stored is the process
				// node, not the unit.
				fiveflowMaterialTemp.setNumber(result);
				fiveflowMaterialTemp.setUnitId(unitInfoId);
				fiveflowMaterialTemp.setType(type);
				fiveflowMaterialTemp.setProjectId(projectId);
				fiveflowMaterialTemp.setmCode(currentMCode);
				fiveflowMaterialTemp.setcCode(currentCCode);
				//工序id
				fiveflowMaterialTemp.setProcessId(unit);
				fiveflowMaterialTempService.save(fiveflowMaterialTemp);
			}
		}
	}

	/**
	 * For each dictionary route, reads the material-temp total and rows of one process for the
	 * matter, finds the production units of the other process and hands both to
	 * calculateUnitCombination; routes with a zero total are skipped.
	 */
	public void calculateOtherIn(Map map) {

		String projectId = String.valueOf(map.get("projectId"));
		//生产单元编号
		String uId = String.valueOf(map.get("uId"));
		//模型编号
		String modelId = String.valueOf(map.get("modelId"));

		//从字典表里面查考线路表（之前固定的）
		List materielProcessList = new ArrayList();


		Map req = new HashMap();
		req.put("tableName", "dic_interface_process_matter");
		req.put("keyword", "");
		//查询源与目标直接的物资、数量
		materielProcessList = dataDictService.queryDict(req);

		//遍历固定的线路关系
		for (int i = 0; i < materielProcessList.size(); i++) {

			Map tempMap = (Map) materielProcessList.get(i);

			//类型type
			String type = String.valueOf(tempMap.get("type"));
			String dataType = String.valueOf(tempMap.get("dataTypeCode"));
			String startProcessId = String.valueOf(tempMap.get("startUnit"));
			String endProcessId = String.valueOf(tempMap.get("endUnit"));
			String matterCode = String.valueOf(tempMap.get("matterCode"));

			Map temp = new HashMap();
			//表示进入的一方
			//是需求的
			if ("demand".equals(type)) {

				// Demand routes read the start process's "out" side, and the units come from the
				// end process.
				temp.put("type", "out");
				startProcessId = String.valueOf(tempMap.get("startUnit"));
				endProcessId = String.valueOf(tempMap.get("endUnit"));
			} else {

				// Other routes swap the ends, so the end process's "in" side is read and the units
				// come from the start process.
				endProcessId = String.valueOf(tempMap.get("startUnit"));
				startProcessId = String.valueOf(tempMap.get("endUnit"));

				temp.put("type", "in");
			}

			temp.put("projectId", projectId);
			temp.put("processId", startProcessId);

			temp.put("matterCode", matterCode);
			// 查询输出的总量
			float total = fiveflowMaterialTempService.getTotal(temp);

			//此条工序下没有产量
			if (total == 0) {
				continue;
			}

			//查询下工序输入信息
			List list = fiveflowMaterialTempService.findAllList(temp);
			//list =Object[生产单元、单元id]

			temp = new HashMap();
			temp.put("uId", uId);
			temp.put("unitId", endProcessId);
			// Production units in plan uId that carry the other process of the route.
			List unitInfoList = fiveFlowSteelWorkService.findUnitInfoId(temp);

			temp = new HashMap();
			temp.put("projectId", projectId);
			// "type" here is the dictionary route type, not "in" or "out";
			// calculateUnitCombination reads it back but the rows it saves do not store it.
			temp.put("type", type);
			temp.put("matterCode", matterCode);
			temp.put("dataType", dataType);

			calculateUnitCombination(total,list,unitInfoList,temp);
		}
	}

	/**
	 * With exactly one unit, only the first output row's output×yield is compared with the total
	 * and printed; nothing is saved. Otherwise each unit is paired with each row in equal shares.
	 * Example: total 90, 3 units and 2 rows give 6 demand rows of quantity 30.0 and proportion
	 * 1/3. Every path returns null.
	 */
	public List <Map> calculateUnitCombination(float totalOutput, List outputList,List unitInfoList,Map map) {

		//input
		String type = String.valueOf(map.get("type"));
		String projectId = String.valueOf(map.get("projectId"));
		String materialCode = String.valueOf(map.get("matterCode"));
		//数据来源
		String dataType = String.valueOf(map.get("dataType"));

		if (unitInfoList.size() == 1) {

			Map unitInfoMap = (Map)unitInfoList.get(0);
			String unitInfoId = String.valueOf(unitInfoMap.get("id"));

			Map tempMap = new HashMap();
			tempMap.put("productionUnitId", unitInfoId);
			tempMap.put("materialCode", materialCode);
			List tempOutputList = fiveflowProjectOutputService.findAllList(tempMap);

			Map tempOutputMap = new HashMap();
			if (tempOutputList.size() > 0) {

				tempOutputMap = (Map)tempOutputList.get(0);
				//产量*良品率
				float output = Float.parseFloat(String.valueOf(tempOutputMap.get("output")))
						* Float.parseFloat(String.valueOf(tempOutputMap.get("yield")));
				if (output > totalOutput) {
					System.out.println("output > totalOutput");
				}
			}
		} else {

			System.out.println("--------" + unitInfoList.size());

			//当前表达式的意思
			//  目标  源
			// |abc| -> |1|
			// |edf| -> |1|
			//|aaa|  ->|3|
			for (int i = 0 ; i < unitInfoList.size() ; i++) {

				System.out.println("unitInfoList-----" + unitInfoList.get(i));
				Map tempUnitInfoMap = (Map)unitInfoList.get(i);
				
				for (int j = 0 ; j < outputList.size(); j++) {
					
					Map tempOutputListMap = (Map)outputList.get(j);
					
					FiveflowProjectDemand fiveflowProjectDemand = new FiveflowProjectDemand();
					fiveflowProjectDemand.setMatterCode(materialCode);
					fiveflowProjectDemand.setProjectId(projectId);
					fiveflowProjectDemand.setStartUnitCode(String.valueOf(tempUnitInfoMap.get("id")));
					// Rows from the material-temp list expose the unit under "unit_id", unlike the
					// other maps in this class.
					fiveflowProjectDemand.setEndUnitCode(String.valueOf(tempOutputListMap.get("unit_id")));
					// The float division happens before widening, so 90/3 is stored as 30.0.
					fiveflowProjectDemand.setQuantity((double)(totalOutput/unitInfoList.size()));
					fiveflowProjectDemand.setProportion(1.0/unitInfoList.size());
					fiveflowProjectDemand.setDataType(dataType);
					//保存到五流需求表
					fiveflowProjectDemandService.save(fiveflowProjectDemand);
				}
				
			}
		}
		
		return null;
	} 
	
	/**
	 * 获取所有的 输入与输出的关系
	 * 输出各个点距离输入任何一个点的距离
	 * @param inputList
	 * @param outputList
	 */
	public List <Map<String,String>> getDistanceCombination(List <Map> inputList,List <Map> outputList) {

		List <Map <String,String>>resultList = new ArrayList<>();

		for (int i =0; i< inputList.size(); i++) {
			
			Map inputMap = inputList.get(i);

			//经纬度
			Double lat1 = (Double)inputMap.get("latitude");
			Double long1 = (Double)inputMap.get("longitude");

			//输入点id  表示输入（也就是对于原料->生铁的生铁工序）
			String inputUnitId = (String)inputMap.get("unit");

			//输出和多个点的距离
			for (int j = 0; j< outputList.size(); j++) {
				
				Map <String,String> tempMap = new HashMap();
				Map outputMap = outputList.get(j);

				Double lat2 = (Double)outputMap.get("latitude");
				Double long2 = (Double)outputMap.get("longitude");
				String outputUnitId = (String)outputMap.get("unit");

				Double result = getDistance(lat1,long1,lat2,long2);

				tempMap.put("inputUnitId", inputUnitId);
				tempMap.put("outputUnitId", outputUnitId);
				// The distance is stored as text, so the comparator parses it back to compare.
				tempMap.put("distance", result.toString());			
				resultList.add(tempMap);
			}

		}
		
		System.out.println("排序前："+resultList);
		
		// Collections.sort is stable, so pairs at equal distance keep their input-then-output
		// order.
		Collections.sort(resultList, new Comparator<Map<String, String>>() {
			@Override
			public int compare(Map<String, String> o1, Map<String, String> o2) {
			// 按照距离从小到大的顺序排序
				return Double.compare(Double.parseDouble(o1.get("distance")), Double.parseDouble(o2.get("distance")));
			}
		});
		
		System.out.println("排序后："+resultList);
		return resultList;
	}

	/**
	 * 数据分配
	 * @param totalOutput
	 * @param outputList
	 * @param outputSteelList
	 */
	public void dataDistribution(BigDecimal totalOutput,List <Map> outputList,List <Map> outputSteelList,
			BigDecimal totalInput,List <Map> inputList,List <Map> inputSteelList,Map map) {


		// Acts only when there are no output rows and fewer output-side steel units than
		// input-side ones; each FiveflowMaterialInout built here gets flow type "1", the source
		// and need units, the need amount, name and type.
		String name = (String)map.get("name");
		String type = (String)map.get("type");

		//在没有输出的情况下，我们只关心输入的钢厂总量
		//1. 如果输出端的钢厂数量小于输入端钢厂的数量，我们需要根据输出端钢厂的数量，比例分配输入总量

		if (outputList.size() == 0 && outputSteelList.size() < inputSteelList.size()) {

			for (int i = 0 ; i < outputSteelList.size() ; i++ ){

				 Map source = outputSteelList.get(i);
				 for (int j = 0; j< inputList.size() ; j++ ) {

					 Map target = inputList.get(j);

					 //保存数据
					FiveflowMaterialInout fiveflowMaterialInout = new FiveflowMaterialInout();
					//流向类型
					fiveflowMaterialInout.setFlowType("1");
					fiveflowMaterialInout.setSourceUnit((String)source.get("unit"));
					fiveflowMaterialInout.setNeedUnit((String)target.get("unit"));
					//需要量
					fiveflowMaterialInout.setNeedAmount((BigDecimal)target.get("value"));
					//产品名称
					fiveflowMaterialInout.setName(name);
					//产品类型
					fiveflowMaterialInout.setType(type);

					 // BigDecimal is immutable, so subtract returns a new value and only this
					 // method's local totalInput changes. The cast requires each input row's
					 // "value" to be a BigDecimal.
					 totalInput = totalInput.subtract((BigDecimal)target.get("value"));
					 //只有倒数第二个输出端钢厂分配全部输入，其余只分配第一条
					 if (i != outputSteelList.size()-2) {

						 break;
					 }
				 }
			}
		}
	}


	/**
	 * Returns one map per formula row with processId, categoryCode, matterCode, type, the expanded
	 * "enFormula" and the "formula" placeholder list. Example: "{1/p02/in/m05}*{2/p01/in/c1}"
	 * where p02's formula for m05 is "{1/p02/out/m05}" becomes "{1/p02/out/m05}*{2/p01/in/c1}",
	 * listing both placeholders.
	 */
	public List<Map> calculateFormula(List<Map> list, String projectId) {

		List <Map> result = new ArrayList<>();

		list.forEach(item -> {
			Map map = new HashMap();

			//计算公式
			String enFormula = (String)item.get("enFormula");
			//工序node.id
			String processId = (String)item.get("pId");
			//品类编号
			String categoryCode = (String)item.get("categoryCode");
			//物资编号
			String matterCode = (String)item.get("matterCode");

			String type =(String)item.get("type");

			map.put("processId",processId);
			map.put("categoryCode",categoryCode);
			map.put("matterCode",matterCode);
			map.put("type",type);

			//没有获得计算公式
			if (enFormula == null || enFormula == "") {

				// Returning from the lambda drops only this row, like continue, so rows without
				// formula text never reach the result.
				return ;
			}

			// The matcher scans the original text, so replacements made to enFormula below do not
			// shift or add matches.
			Pattern compile = Pattern.compile(REGEX);
			Matcher matcher = compile.matcher(enFormula);
			List <Map> tempList = new ArrayList<>();

			while (matcher.find()) {

				Map tempMap =new HashMap();
				String group = matcher.group();
				String tempFormula = group.replace("{", "").replace("}", "");
				String[] conditionList = tempFormula.split("/");

				if (conditionList.length != 4 ) {

					System.out.println("计算公式的数据不符合要求");
					// Placeholders after a malformed one are left out of the list, but their text
					// stays in the formula, so later substitution leaves braces and the formula is
					// skipped.
					break;
				}

				String tableName = conditionList[0];
				String inOrOut = conditionList[2];

				//生产过程数据
				//此时不知道计算公式中会出现那些逻辑，因此目前这样设计分为2中情况，1中情况公式中不会出现另外的全外，2中情况公式中会出现全外
				//例如 +（{2/rdc123/out/r00123}+{1/rdc123/out/r00123}）*{3/rdc123/out/r00123} *x+y ,第一种情况X，Y在1，2，3中
				//                          +（{2/rdc123/out/r00123}+{1/rdc123/out/r00123+S}）*{3/rdc123/out/r00123} * x+y ,第二种情况X，Y在1，2，3中
				// 目前只考虑到第一中情况————数字为基本表
				if ("1".equals(tableName) && "in".equals(inOrOut)) {

					String currentProcessId = conditionList[1];
					String currentMCode = conditionList[3];

					Map queryMap = new HashMap();

					queryMap.put("projectId", projectId);
					queryMap.put("type", inOrOut);
					queryMap.put("name", currentMCode);
					queryMap.put("pId", currentProcessId);

					Map temp = calculatSignalFor(queryMap);
					// 没有公式时保留占位符, 该公式随后被跳过
					if (temp == null) {
						continue;
					}
					// 1/q001/out/1
					String tempFor = (String)temp.get("enFormula");

					// The referenced formula is inlined one level deep; its own placeholders are
					// listed as-is and not expanded further.
					enFormula = enFormula.replace(group,tempFor);

					List<Map> tempForList = (List)temp.get("list");
					tempForList.forEach( record -> {
						tempList.add(record);
					});
				} else {

					tempMap.put("key",group);
					tempMap.put("type",tableName);
					tempMap.put("inOrOut",inOrOut);

					tempList.add(tempMap);
				}
			}

			//计算公式
			map.put("enFormula",enFormula);
			//物资输入输出
			map.put("formula" ,tempList);
			result.add(map);
		});

		return result;
	}


	/**
	 * Keys take the form "{1/<unit>/out/<mCode>}". Example: unit "p01", mCode "m01", output 120
	 * and unitId "u1" give key "{1/p01/out/m01}", value 120 and id "u1". A null unit or mCode
	 * makes concat throw NullPointerException.
	 */
	public List <Map> calculateOutput(List <Map> list) {

		List <Map> reusltList = new ArrayList<>();

		list.forEach(item -> {

			Map map = new HashMap();
			//物资输出输出表中processId的字段名称为unit
			String processId = (String)item.get("unit");
			String mCode = (String)item.get("mCode");

			String key = "{1/";

			key = key.concat(processId).concat("/out/").concat(mCode).concat("}");

			map.put("key",key);
			map.put("value",item.get("output"));
			map.put("id",item.get("unitId"));
			reusltList.add(map);
		});

		return  reusltList;
	}

	/**
	 * Keys take the form "{2/<processId>/<inOrOut>/<name>}"; no unit id is kept, so these values
	 * apply project-wide. conversionCoef must be a String because of the cast.
	 */
	public List <Map> calculateParam(List <Map> list) {

		List <Map> resultList = new ArrayList<>();
		list.forEach(item -> {
			Map map = new HashMap();
			String processId = (String)item.get("processId");
			String inOrOut = (String)item.get("inOrOut");
			String name = (String)item.get("name");
			String value  = (String)item.get("conversionCoef");

			String key = "{2/";
			key = key.concat(processId).concat("/").concat(inOrOut).concat("/").concat(name).concat("}");

			map.put("key",key);
			map.put("value",value);

			resultList.add(map);
		});

		return  resultList;
	}


	/**
	 * Keys here have three segments, "{3/<p_id>/<mCode>}", with no direction field; the value
	 * comes from "col1".
	 */
	public List<Map> calculateEqument(List<Map> list) {

		List <Map> resultList = new ArrayList<>();
		list.forEach(item -> {

			Map map = new HashMap();

			String processId = (String)item.get("p_id");
			String mCode = (String)item.get("mCode");

			String value = (String)item.get("col1");

			//和上面唯一的不同————处理逻辑不一样
			String key = "{3/";
			key = key.concat(processId).concat("/").concat(mCode).concat("}");

			map.put("key",key);
			map.put("value",value);

			resultList.add(map);
		});
		return resultList;
	}

	/**
	 * Example: tableCode "5", pCode "p03" and code "m07" give key "{5/p03/in/m07}" with the row's
	 * col1 as value.
	 */
	public List<Map> calculateOre(List<Map> list, String tableCode) {


		List <Map> resultList = new ArrayList<>();

		list.forEach(item -> {
			Map map = new HashMap();
			//物资输出输出表中processId的字段名称为unit
			String processId = (String)item.get("pCode");
			String mCode = (String)item.get("code");
			String unitId = (String)item.get("unitId");

			String key = "{".concat(tableCode).concat("/");

			// Direction is always "in"; the table code is 5 for ore rows and 6 for return-fines rows.
			// The unit id is kept so matches can be limited to one production unit.
			key = key.concat(processId).concat("/").concat("in/").concat(mCode).concat("}");

			map.put("key",key);
			map.put("value",item.get("col1"));
			map.put("unitId",unitId);

			resultList.add(map);
		});

		return  resultList;
	}

	/**
	 * Looks up formulas with the given filter (projectId, type, name, pId) and uses only the first
	 * row. It returns null when nothing is found or the text is empty; otherwise it returns the
	 * formula under "enFormula" and its placeholders under "list", stopping at the first malformed
	 * one.
	 */
	public Map calculatSignalFor(Map map) {

		//查询句公式
		// 1/q001/out/1
		Map result = new HashMap();
		List <Map> list = fiveflowProjectModelUnitInfoMapper.queryAll(map);

		if (list.size() == 0) {

			System.out.println("没有获取到公式数据-----"+map.toString());
			return null;
		}

		String formula = (String)list.get(0).get("enFormula");

		if (formula == null || formula == "") {

			System.out.println("公式数据为空-------");
			return null;
		}
		List <Map> resultList = new ArrayList<>();

		Pattern compile = Pattern.compile(REGEX);
		Matcher matcher = compile.matcher(formula);
		result.put("enFormula",formula);

		while (matcher.find()) {

			Map tempMap = new HashMap();

			String group = matcher.group();
			String tempFormula = group.replace("{", "").replace("}", "");
			String[] conditionList = tempFormula.split("/");

			if (conditionList.length != 4 ) {

				System.out.println("计算公式的数据不符合要求");
				break;
			}

			String tableName = conditionList[0];
			String inOrOut = conditionList[2];

			//和全外逻辑组合在一起
			tempMap.put("key",group);
			tempMap.put("type",tableName);
			tempMap.put("inOrOut",inOrOut);

			resultList.add(tempMap);
		}
		//返回数据list:查询出的可以使用到的表map数据 enFormula:当前公式全数据
		result.put("list",resultList);
		return result;
	}
}
