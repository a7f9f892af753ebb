/*
 * Reads, writes, bulk-imports and exports rows of fiveflow_iron_energy for a project.
 * Single-record work goes through the injected mapper, and save can add a second, mirrored record
 * for flow type 3. saveBatch does not use the mapper. It writes a two-dimensional list in one JDBC
 * batch on its own Druid connection, where row 0 supplies column names and each later row supplies
 * values. exportData reads a project's records back through the mapper and writes them as one
 * sheet of a caller-supplied streaming workbook, with the column set chosen by the project's flow
 * type.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.druid.pool.DruidPooledConnection;
import com.alibaba.druid.util.JdbcUtils;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowIronEnergyMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowIronEnergy;
import com.norlevio.cisdi.fiveflow.models.FiveflowIronEnergyCode;
import com.norlevio.cisdi.fiveflow.models.FiveflowIronEnergyExample;
import com.norlevio.cisdi.fiveflow.models.FiveflowProject;
import com.norlevio.cisdi.fiveflow.services.FiveflowIronEnergyService;
import com.norlevio.cisdi.fiveflow.util.DateUtil;
import com.norlevio.cisdi.fiveflow.util.DbUtil;
import com.x3platform.data.DataSourceName;
import com.x3platform.digitalnumber.DigitalNumberContext;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FiveflowIronEnergyServiceImpl implements FiveflowIronEnergyService {
	@Autowired
	private FiveflowIronEnergyMapper fiveflowIronEnergyMapper;
	
	@Override
	@DataSourceName("cisdi-fiveflow")
	public List<FiveflowIronEnergy> findAll(FiveflowIronEnergyExample example) {
		return fiveflowIronEnergyMapper.selectByExample(example);
	}

	/**
	 * Saves the entity: a non-empty id means update, otherwise it gets a created date and a new
	 * GUID and is inserted. For flow type 3 a new record then gets a mirrored record as well.
	 */
	@Override
	@DataSourceName("cisdi-fiveflow")
	public void save(FiveflowIronEnergy entity) {
		Date nowTime =DateUtil.getDate();
		// Captured before the branch because the insert branch assigns an id, after which getId()
		// would no longer be empty and the mirror step below could not tell an insert from an
		// update.
		boolean inserted = StringUtils.isEmpty(entity.getId());
		if(!StringUtils.isEmpty(entity.getId())){
			//更新
			fiveflowIronEnergyMapper.updateByPrimaryKey(entity);
		}else{
			//插入
			entity.setCreatedDate(nowTime);
			// The generated id is written onto the caller's entity, so after save returns the
			// caller holds the key of the inserted row.
			entity.setId(DigitalNumberContext.generate("Key_Guid"));
			fiveflowIronEnergyMapper.insert(entity);
		}

		// String.valueOf turns a null flow type into "null", so a missing flow type skips the
		// mirror step instead of throwing; whatever type getFlowType returns, its string form must
		// be exactly "3".
		String flowType = String.valueOf(entity.getFlowType());
		if("3".equals(flowType)){
			String unitInoutId = entity.getUnitInoutId();
			Map map = new HashMap();
			if("20191028002".equals(unitInoutId)){
				map.put("flowType",entity.getFlowType());
				map.put("projectId",entity.getProjectId());
				map.put("pathType",0);
				map.put("processId","1-iron-12");
				map.put("classId",entity.getClassId());
				map.put("itemName",entity.getItemName());
				map.put("itemUnit",entity.getItemUnit());
			}else if ("20191028001".equals(unitInoutId)){
			}
			// Only these two unitInoutId values get a mirrored record. The mirror is inserted with
			// a new id when the record itself is inserted; an update adds no further mirror.
			if(inserted && ("20191028002".equals(unitInoutId) || "20191028001".equals(unitInoutId))){
				// The mirror copies project, flow type, class, item and numeric fields, and swaps
				// unitId with processInout; e.g. a source with unitId A and processInout B yields
				// a mirror with unitId B and processInout A.
				FiveflowIronEnergy fiveflowIronEnergy = new FiveflowIronEnergy();
				fiveflowIronEnergy.setId(DigitalNumberContext.generate("Key_Guid"));
				fiveflowIronEnergy.setFlowType(entity.getFlowType());
				fiveflowIronEnergy.setProjectId(entity.getProjectId());
				String direction = entity.getDirection();
				// Only "in" flips to "out"; "out", null or any other text becomes "in".
				if("in".equals(direction)){
					fiveflowIronEnergy.setDirection("out");

				}else{
					fiveflowIronEnergy.setDirection("in");

				}
				// Unlike the other fields, path type and process id on the mirror are constants
				// rather than copies of the source record.
				fiveflowIronEnergy.setPathType(0);//路部类型
				fiveflowIronEnergy.setProcessId("1-iron-12");//路部编码
				fiveflowIronEnergy.setUnitId(entity.getProcessInout());
				fiveflowIronEnergy.setProcessInout(entity.getUnitId());
				fiveflowIronEnergy.setClassId(entity.getClassId());
				fiveflowIronEnergy.setItemName(entity.getItemName());
				fiveflowIronEnergy.setItemUnit(entity.getItemUnit());
				fiveflowIronEnergy.setItemValue(entity.getItemValue());
				fiveflowIronEnergy.setPercentage(entity.getPercentage());
				fiveflowIronEnergy.setPrice(entity.getPrice());
				fiveflowIronEnergy.setRemark(entity.getRemark());
				fiveflowIronEnergy.setParameterOne(entity.getParameterOne());
				fiveflowIronEnergy.setParameterTwo(entity.getParameterTwo());
				this.fiveflowIronEnergyMapper.insert(fiveflowIronEnergy);
			}
		}


	}
	
	@Override
	@DataSourceName("cisdi-fiveflow")
	public void delete(String id) {
	 fiveflowIronEnergyMapper.deleteByPrimaryKey(id);
	}

	@Override
	@DataSourceName("cisdi-fiveflow")
	public void deleteByProjectId(String projectId) {
		fiveflowIronEnergyMapper.deleteByProjectId(projectId);
	}


	@Override
	public int saveBatch(List list , FiveflowProject project) {
		// The connection comes from the DruidDataSource returned by DbUtil.createDataSource, not
		// from the mapper, so this insert runs outside the mapper path used by the annotated
		// methods.
		DruidDataSource dataSource = DbUtil.createDataSource();
		DruidPooledConnection conn = null;
		PreparedStatement statement = null;
		StringBuffer insertColumns = new StringBuffer();
		int successCount = 0;

		// Row 0 of list holds column names, not data; list must contain at least that row or
		// list.get(0) throws IndexOutOfBoundsException, and its size fixes columSize for every
		// data row.
		List tempList = (List)list.get(0);				//单行数据
		int columSize = tempList.size();						//列数

		String projectId   = project.getId();			//项目提交的id

		String flowType = project.getFlowType();		//流程类型
		StringBuffer str = new StringBuffer();
		//构造sql语句中的每字段
		insertColumns.append("INSERT INTO `fiveflow_iron_energy` (`id`,`project_id`,`flow_type`,");

		for(int i = 0; i<tempList.size();i++){
			// Each header value becomes a backtick-quoted identifier with any backtick inside it
			// doubled; e.g. header [item_name, item_value] appends `item_name`,`item_value`, after
			// the fixed `id`,`project_id`,`flow_type`.
			insertColumns.append("`").append(String.valueOf(tempList.get(i)).replace("`", "``")).append("`").append(",");
		}
		// Cuts the trailing comma left by the loop, so the example header ends as
		// ...,`item_value`) VALUES (.
		str.append(insertColumns.substring(0,insertColumns.length()-1)).append(") VALUES (");
		try {
			conn = dataSource.getConnection();
			// Autocommit is off, so every row is written by the single commit after executeBatch.
			// A SQLException before that commit rolls every row back and goes to the caller.
			conn.setAutoCommit(false);
			StringBuffer sql = new StringBuffer();
			sql.append(str);
			// Three placeholders for id, project_id and flow_type, then one per header column;
			// with two header columns the statement ends VALUES (?,?,?,?,?).
			sql.append("?,?,?");
			for (int j = 0; j < columSize; j++) {
				sql.append(",?");
			}
			sql.append(")");
			System.out.println("inert sql ---------------------------"+ sql.toString());
			//声明 statement 用于发sql指令去执行
			statement = conn.prepareStatement(sql.toString());

			// Starts at 1 to skip the header row; a list holding only the header adds nothing to
			// the batch.
			for (int i =1; i<list.size(); i++){
				tempList = (List)list.get(i);

				// A short row is padded in place with nulls up to columSize, which changes the
				// caller's list; a longer row keeps its extra values, but only the first columSize
				// are bound.
				if(tempList.size() < columSize){							//单行数据不够的补空
					for(int j = tempList.size();j <columSize; j++){
						tempList.add(j,null);
					}
				}
				// Every data row gets its own generated id, while project_id and flow_type are the
				// same for all rows of one call.
				String uuid = DigitalNumberContext.generate("Key_Guid");
				statement.setString(1, uuid);
				statement.setString(2, projectId);
				statement.setString(3, flowType);
				for (int j = 0; j < columSize; j++) {
					// Header column j binds to parameter j + 4 because parameters 1 to 3 are taken
					// by id, project_id and flow_type.
					statement.setObject(j + 4, toParameterValue(tempList.get(j)));
				}
				statement.addBatch();

			}
			// The result is the number of entries executeBatch returns, one per row added to the
			// batch, rather than a sum of affected-row counts.
			successCount = statement.executeBatch().length;
			statement.clearBatch();

			//提交
			conn.commit();
		} catch (SQLException e) {
			e.printStackTrace();
			DbUtil.rollback(conn);
			// The SQLException is wrapped in an unchecked RuntimeException, so callers see no
			// checked exception; the finally block still closes statement and connection.
			throw new RuntimeException(e);
		} finally {
			JdbcUtils.close(statement);
			JdbcUtils.close(conn);
		}

		return successCount;
	}

	/**
	 * Strips exactly one pair of enclosing double quotes from a string, e.g. "\"abc\"" becomes
	 * "abc" and "\"\"" becomes an empty string, while a lone "\"" or text quoted on one side only
	 * passes through; non-string values, including null, are returned unchanged.
	 */
	private static Object toParameterValue(Object value) {
		if (value instanceof String) {
			String text = (String) value;
			if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
				return text.substring(1, text.length() - 1);
			}
		}
		return value;
	}

	@Override
	@DataSourceName("cisdi-fiveflow")
	public void batchDelete(String[] ids) {
		fiveflowIronEnergyMapper.delete(ids);
		
	}

	@Override
	@DataSourceName("cisdi-fiveflow")
	public List<FiveflowIronEnergy> findByprojectId(String projectId) {
		return fiveflowIronEnergyMapper.selectByProjectId(projectId);
	}

	@Override
	@DataSourceName("cisdi-fiveflow")
	public List<FiveflowIronEnergyCode> findAll(Map map) {
		// A map without a flowType entry gives the string "null"; anything other than "2",
		// including that, selects the iron list query.
		String flowType = String.valueOf(map.get("flowType"));
		List<FiveflowIronEnergyCode> list;
		if("2".equals(flowType)){
			list = fiveflowIronEnergyMapper.queryAllEnergyList(map);//能源流
		}else {
			list = fiveflowIronEnergyMapper.queryAllIronList(map);//铁元素
		}
		return list;
	}


	@Override
	@DataSourceName("cisdi-fiveflow")
	public SXSSFWorkbook exportData(SXSSFWorkbook workbook , FiveflowProject project) {

		String id = project.getId();//项目ID
		String flowType = project.getFlowType();//流程类型

		// flag is true only for the iron layout and gates the four extra columns 10 to 13 written
		// per row.
		boolean flag = false;
		String sheetName = "";
		//因为能源流与铁素流的sheet不一致，所以设置设置两个数组
		String[] energyHeaderArr = {"direction ", "path_type","path_unit",
				"process_name","process_unit",
				"item_class","process_inout","item_name","item_value",
				"item_unit"};
		String[] ironheaderArr = {"direction ", "path_type","path_unit",
				"process_name","process_unit",
				"item_class","process_inout","item_name","item_value",
				"item_unit","percentage","price","parameter_one","parameter_two"};
		String[] headerArr;//表头
		// Flow type "2" picks the 10-column header; any other value, including null, picks the
		// 14-column one whose first 10 names are the same.
		if("2".equals(flowType)){//能源流
			sheetName = "能源流数据";
			headerArr = energyHeaderArr;
		}else {//铁素流
			sheetName = "铁素流数据";
			headerArr = ironheaderArr;
			flag = true;
		}


		List list = fiveflowIronEnergyMapper.selectByProjectId(id);//查询当前项目的数据生成模版
		// With no records for the project, no sheet is created and the workbook is returned as
		// passed in.
		if(list.size()>0){
			Sheet sheet = workbook.createSheet(sheetName);

			// 设置第一行header
			Row header = sheet.createRow(0);

			// 设置cell值
			for(int j = 0; j<headerArr.length; j++){
				Cell cell = header.createCell((short)j);
				cell.setCellValue(headerArr[j]);
			}
			//生成多行
			for(int i = 0; i<list.size();i++){
                // Row 0 holds the header, so record i goes to row i + 1.
                Row row = sheet.createRow(i + 1);
				String direction  = ((FiveflowIronEnergy)list.get(i)).getDirection();
				// Only "in" gets the input label; "out", null or any other text gets the output
				// label.
				if("in".equals(direction)){
					direction = "输入";
				}else {
					direction = "输出";
				}
                row.createCell(0).setCellValue(direction);
                // The same check guards every cell below: String.valueOf of null gives "null",
                // which is not empty, so the == null test is what catches null while isEmpty
                // catches an empty string. Either case writes "", and otherwise numeric fields are
                // written through intValue or doubleValue as numeric cells and text fields as
                // text.
                if (StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy)list.get(i)).getPathType() )) || ((FiveflowIronEnergy)list.get(i)).getPathType() == null){
                    row.createCell(1).setCellValue("");
                }else {
                    row.createCell(1).setCellValue(((FiveflowIronEnergy)list.get(i)).getPathType().intValue());
                }
                if (StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy)list.get(i)).getPathUnit() )) || ((FiveflowIronEnergy)list.get(i)).getPathUnit() == null){
                    row.createCell(2).setCellValue("");
                }else {
                    row.createCell(2).setCellValue(((FiveflowIronEnergy)list.get(i)).getPathUnit());
                }
                if (StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy)list.get(i)).getProcessName() )) || ((FiveflowIronEnergy)list.get(i)).getProcessName() == null){
                    row.createCell(3).setCellValue("");
                }else {
                    row.createCell(3).setCellValue(((FiveflowIronEnergy)list.get(i)).getProcessName());
                }
                if (StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy)list.get(i)).getProcessUnit() )) || ((FiveflowIronEnergy)list.get(i)).getProcessUnit() == null){
                    row.createCell(4).setCellValue("");
                }else {
                    row.createCell(4).setCellValue(((FiveflowIronEnergy)list.get(i)).getProcessUnit());
                }
                if (StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy)list.get(i)).getItemClass() )) || ((FiveflowIronEnergy)list.get(i)).getItemClass() == null){
                    row.createCell(5).setCellValue("");
                }else {
                    row.createCell(5).setCellValue(((FiveflowIronEnergy)list.get(i)).getItemClass());
                }
                if (StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy)list.get(i)).getProcessInout() )) || ((FiveflowIronEnergy)list.get(i)).getProcessInout() == null){
                    row.createCell(6).setCellValue("");
                }else {
                    row.createCell(6).setCellValue(((FiveflowIronEnergy)list.get(i)).getProcessInout());
                }
                if (StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy)list.get(i)).getItemName() )) || ((FiveflowIronEnergy)list.get(i)).getItemName() == null){
                    row.createCell(7).setCellValue("");
                }else {
                    row.createCell(7).setCellValue(((FiveflowIronEnergy)list.get(i)).getItemName());
                }
                if (StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy)list.get(i)).getItemValue() )) || ((FiveflowIronEnergy)list.get(i)).getItemValue() == null){
                    row.createCell(8).setCellValue("");
                }else {
                    row.createCell(8).setCellValue(((FiveflowIronEnergy)list.get(i)).getItemValue().doubleValue());
                }
                if (StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy)list.get(i)).getItemUnit() )) || ((FiveflowIronEnergy)list.get(i)).getItemUnit() == null){
                    row.createCell(9).setCellValue("");
                }else {
                    row.createCell(9).setCellValue(((FiveflowIronEnergy)list.get(i)).getItemUnit());
                }

                // Percentage, price and the two parameters are written only for the iron layout,
                // matching the longer header.
                if(flag){
                    if (StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy)list.get(i)).getPercentage() )) || ((FiveflowIronEnergy)list.get(i)).getPercentage() == null){
                        row.createCell(10).setCellValue("");
                    }else {
                        row.createCell(10).setCellValue(((FiveflowIronEnergy)list.get(i)).getPercentage().doubleValue());
                    }
                    if (StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy)list.get(i)).getPrice() )) || ((FiveflowIronEnergy)list.get(i)).getPrice() == null){
                        row.createCell(11).setCellValue("");
                    }else {
                        row.createCell(11).setCellValue(((FiveflowIronEnergy)list.get(i)).getPrice().doubleValue());
                    }
                    if (StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy)list.get(i)).getParameterOne() )) || ((FiveflowIronEnergy)list.get(i)).getParameterOne() == null){
                        row.createCell(12).setCellValue("");
                    }else {
                        row.createCell(12).setCellValue(((FiveflowIronEnergy)list.get(i)).getParameterOne().doubleValue());
                    }
                    if (StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy)list.get(i)).getParameterTwo() )) || ((FiveflowIronEnergy)list.get(i)).getParameterTwo() == null){
                        row.createCell(13).setCellValue("");
                    }else {
                        row.createCell(13).setCellValue(((FiveflowIronEnergy)list.get(i)).getParameterTwo().doubleValue());
                    }
                }


            }

		}

		return workbook;

	}


}
