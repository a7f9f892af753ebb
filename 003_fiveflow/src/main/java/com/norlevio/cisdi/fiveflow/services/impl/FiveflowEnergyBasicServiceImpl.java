/*
 * Stores, imports and exports energy-flow base records for a project. Single-record save and the
 * delete and query methods go through the injected mapper. saveBatch builds its own INSERT from a
 * header row and writes every data row through one JDBC connection in a single transaction.
 * exportData reads the project's records back through the mapper and writes them to a new sheet of
 * the given streaming workbook, choosing a 10-column or 14-column layout from the project's flow
 * type. The mapper field is the only state the methods share.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.druid.pool.DruidPooledConnection;
import com.alibaba.druid.util.JdbcUtils;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowEnergyBasicMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyBasic;
import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyBasicCode;
import com.norlevio.cisdi.fiveflow.models.FiveflowIronEnergy;
import com.norlevio.cisdi.fiveflow.models.FiveflowProject;
import com.norlevio.cisdi.fiveflow.services.FiveflowEnergyBasicService;
import com.norlevio.cisdi.fiveflow.util.DateUtil;
import com.norlevio.cisdi.fiveflow.util.DbUtil;
import com.x3platform.data.DataSourceName;
import com.x3platform.digitalnumber.DigitalNumberContext;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.springframework.stereotype.Service;

/**
 * 能源流项目-能源基础数据
 *
 */
@Service
public class FiveflowEnergyBasicServiceImpl implements FiveflowEnergyBasicService {

    /**
     * Mapper used by every method except saveBatch, which writes through its own connection
     * instead.
     */
    @Resource
    private FiveflowEnergyBasicMapper fiveflowEnergyBasicMapper;

    /**
     * 保存
     *
     * @param entity
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public void save(FiveflowEnergyBasic entity) {

        // One timestamp serves whichever branch runs; an update sets only the modified date and an
        // insert sets only the created date.
        Date nowTime = DateUtil.getDate();

        // A non-empty id means an existing row to update by primary key; a null or empty id takes
        // the insert path.
        if (!StringUtils.isEmpty(entity.getId())) {
            entity.setModifiedDate(nowTime);
            fiveflowEnergyBasicMapper.updateByPrimaryKey(entity);

        } else {
            entity.setCreatedDate(nowTime);
            // The key is generated before the insert, so the entity carries its new id after the
            // call returns.
            entity.setId(DigitalNumberContext.generate("Key_Guid"));
            fiveflowEnergyBasicMapper.insert(entity);
        }
    }

    /**
     * 删除
     *
     * @param projectId
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public void deleteByProjectId(String projectId) {
        // Removes the project's rows in a single mapper call.
        fiveflowEnergyBasicMapper.deleteByProjectId(projectId);
    }

    /**
     * Imports a parsed table. Element 0 of list is the header row, whose cells become column names
     * of fiveflow_iron_energy, and each later element is a data row list. Returns the number of
     * statements in the executed batch, so a list holding only a header returns 0; an empty list
     * fails at list.get(0).
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public int saveBatch(List list, FiveflowProject currentProject) {
        DruidDataSource dataSource = DbUtil.createDataSource();
        DruidPooledConnection conn = null;
        PreparedStatement statement = null;
        StringBuffer insertColumns = new StringBuffer();
        int successCount = 0;
        // The header row fixes the column count, and every data row is bound to exactly this many
        // cells.
        List tempList = (List) list.get(0);
        int columSize = tempList.size(); //表的列数
        String projectId = currentProject.getId();
        String flowType = currentProject.getFlowType();
        StringBuffer sql = new StringBuffer();
        // The three fixed columns come first, then one column per header cell, each wrapped in
        // backticks with any backtick in the name doubled. Example: header [a, b] gives INSERT
        // INTO `fiveflow_iron_energy` (`id`,`project_id`,`flow_type`,`a`,`b`) VALUES (?,?,?,?,?).
        insertColumns.append("INSERT INTO `fiveflow_iron_energy` (`id`,`project_id`,`flow_type`,");
        for (int i = 0; i < tempList.size(); i++) {
            insertColumns.append("`").append(String.valueOf(tempList.get(i)).replace("`", "``")).append("`").append(",");
        }
        // The substring drops the trailing comma left by the loop before the value list starts.
        sql.append(insertColumns.substring(0, insertColumns.length() - 1)).append(") VALUES (?,?,?");
        for (int i = 0; i < columSize; i++) {
            sql.append(",?");
        }
        sql.append(")");
        try {
            conn = dataSource.getConnection();
            // With autocommit off, all rows are committed together or not at all.
            conn.setAutoCommit(false);//关闭自动提交
            statement = conn.prepareStatement(sql.toString());
            // Index 0 is the header, so data rows start at 1.
            for (int i = 1; i < list.size(); i++) {
                tempList = (List) list.get(i);
                // Short rows are padded in place with nulls up to the header width, which changes
                // the caller's row lists. For example, a 2-cell row under a 4-column header gets
                // nulls at 2 and 3, and those columns are bound as null.
                if (tempList.size() < columSize) {  //判斷是否有空格
                    for (int j = tempList.size(); j < columSize; j++) {
                        tempList.add(j, null);
                    }
                }
                // Each row gets its own generated key, while the project id and flow type repeat
                // the current project's values on every row.
                String uuid = DigitalNumberContext.generate("Key_Guid");
                statement.setString(1, uuid);
                statement.setString(2, projectId);
                statement.setString(3, flowType);
                // Cell j binds to parameter j + 4 because parameters 1 to 3 are the id, project id
                // and flow type. Cells beyond the header width are never read.
                for (int j = 0; j < columSize; j++) {
                    statement.setObject(j + 4, toParameter(tempList.get(j)));
                }
                System.out.println("inert sql ---------------------------" + sql.toString());
                statement.addBatch();
            }
            // The batch runs once, after every row has been added. On a SQLException the rows are
            // rolled back and the error goes to the caller.
            successCount = statement.executeBatch().length;
            statement.clearBatch();
            conn.commit();
        } catch (SQLException e) {
            e.printStackTrace();
            DbUtil.rollback(conn);
            throw new RuntimeException(e);
        } finally {
            // Closing in finally releases the statement and connection whether the batch succeeded
            // or threw.
            JdbcUtils.close(statement);
            JdbcUtils.close(conn);
        }
        return successCount;
    }

    /**
     * Normalizes a cell value before binding. Non-text values pass through unchanged, and text
     * wrapped in double quotes loses the outer pair. The text null, in any letter case, becomes
     * SQL NULL. The quote check runs first, so a quoted "null" stays the text null. Examples:
     * "abc" with quotes gives abc, two quote marks give an empty string, NULL gives null, and a
     * lone quote mark stays as is.
     */
    private static Object toParameter(Object value) {
        if (value == null) {
            return null;
        }
        if (!(value instanceof CharSequence)) {
            return value;
        }
        String text = value.toString();
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            return text.substring(1, text.length() - 1);
        }
        if ("null".equalsIgnoreCase(text)) {
            return null;
        }
        return text;
    }

    /**
     * 删除
     *
     * @param ids
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public void batchDelete(String[] ids) {
        // All given ids are removed in one mapper call.
        fiveflowEnergyBasicMapper.delete(ids);
    }

    /**
     * 数据查询
     *
     * @param projectId
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List<FiveflowEnergyBasic> findByprojectId(String projectId) {
        return fiveflowEnergyBasicMapper.selectByProjectId(projectId);
    }

    /**
     * 数据查询
     *
     * @param map
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List<FiveflowEnergyBasicCode> findAll(Map map) {
        return fiveflowEnergyBasicMapper.queryAllEnergyList(map);
    }

    /**
     * 导出数据
     *
     * @param wb
     * @param currentProject
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public SXSSFWorkbook exportData(SXSSFWorkbook wb, FiveflowProject currentProject) {

        String id = currentProject.getId();
        String flowType = currentProject.getFlowType();
        boolean flag = false; //导出铁素流耗总量时标志位
        String[] energyHeaderArr = {
                "direction ", "path_type", "path_unit", "process_name", "process_unit",
                "item_class", "process_inout", "item_name", "item_value", "item_unit"};
        String[] ironheaderArr = {
                "direction ", "path_type", "path_unit", "process_name", "process_unit",
                "item_class", "process_inout", "item_name", "item_value", "item_unit",
                "percentage", "price", "parameter_one", "parameter_two"
        };
        String[] headerArr;
        String sheetName;
        // Flow type 2 selects the 10-column energy layout. Any other value, null included, selects
        // the 14-column iron layout and sets flag so that columns 10 to 13 are also written.
        if ("2".equals(flowType)) {
            sheetName = "能源流数据";
            headerArr = energyHeaderArr;

        } else {
            sheetName = "铁素流数据";
            headerArr = ironheaderArr;
            flag = true;

        }
        // At most one sheet is built; if the project has no records, the workbook is returned
        // unchanged.
        List list = fiveflowEnergyBasicMapper.selectByProjectId(id);
        if (list.size() > 0) {
            Sheet sheet = wb.createSheet(sheetName);
            Row header = sheet.createRow(0);
            for (int j = 0; j < headerArr.length; j++) {
                Cell cell = header.createCell((short) j);
                cell.setCellValue(headerArr[j]);
            }
            // 数据
            for (int i = 0; i < list.size(); i++) {
                // Row 0 holds the header, so record i goes to sheet row i + 1.
                Row row = sheet.createRow((i + 1));
                // Each record is read as a FiveflowIronEnergy. A direction of in becomes 输入, and
                // every other value, null included, becomes 输出.
                String direction = ((FiveflowIronEnergy) list.get(i)).getDirection();
                if ("in".equals(direction)) {
                    direction = "输入";
                } else {
                    direction = "输出";
                }
                row.createCell((short) 0).setCellValue(direction);

                // For each optional column, a null or empty value writes an empty-string cell.
                // String.valueOf turns null into the text null, so the explicit null check is what
                // catches missing values. Non-empty path types are written as numeric cells
                // through intValue.
                if (StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy) list.get(i)).getPathType())) || ((FiveflowIronEnergy) list.get(i)).getPathType()
                        == null) {
                    row.createCell((short) 1).setCellValue((""));
                } else {
                    row.createCell((short) 1).setCellValue(((FiveflowIronEnergy) list.get(i)).getPathType().intValue());
                }
                if (StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy) list.get(i)).getPathUnit())) || ((FiveflowIronEnergy) list.get(i)).getPathUnit()
                        == null) {
                    row.createCell((short) 2).setCellValue((""));
                } else {
                    row.createCell((short) 2).setCellValue(((FiveflowIronEnergy) list.get(i)).getPathUnit());
                }
                if (StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy) list.get(i)).getProcessName())) || ((FiveflowIronEnergy) list.get(i)).getProcessName()
                        == null) {
                    row.createCell((short) 3).setCellValue((""));
                } else {
                    row.createCell((short) 3).setCellValue(((FiveflowIronEnergy) list.get(i)).getProcessName());
                }
                if (StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy) list.get(i)).getProcessUnit())) || ((FiveflowIronEnergy) list.get(i)).getProcessUnit()
                        == null) {
                    row.createCell((short) 4).setCellValue((""));
                } else {
                    row.createCell((short) 4).setCellValue(((FiveflowIronEnergy) list.get(i)).getProcessUnit());
                }

                if (StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy) list.get(i)).getItemClass())) || ((FiveflowIronEnergy) list.get(i)).getItemClass()
                        == null) {
                    row.createCell((short) 5).setCellValue((""));
                } else {
                    row.createCell((short) 5).setCellValue(((FiveflowIronEnergy) list.get(i)).getItemClass());
                }
                if (StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy) list.get(i)).getProcessInout()))
                        || ((FiveflowIronEnergy) list.get(i)).getProcessInout() == null) {
                    row.createCell((short) 6).setCellValue((""));
                } else {
                    row.createCell((short) 6).setCellValue(((FiveflowIronEnergy) list.get(i)).getProcessInout());
                }

                if (StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy) list.get(i)).getItemName())) || ((FiveflowIronEnergy) list.get(i)).getItemName()
                        == null) {
                    row.createCell((short) 7).setCellValue((""));
                } else {
                    row.createCell((short) 7).setCellValue(((FiveflowIronEnergy) list.get(i)).getItemName());
                }

                // A non-null item value is written as a numeric cell through doubleValue; a
                // missing one becomes an empty-string cell.
                if (StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy) list.get(i)).getItemValue())) || ((FiveflowIronEnergy) list.get(i)).getItemValue()
                        == null) {
                    row.createCell((short) 8).setCellValue((""));
                } else {
                    row.createCell((short) 8).setCellValue(((FiveflowIronEnergy) list.get(i)).getItemValue().doubleValue());
                }

                if (StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy) list.get(i)).getItemUnit())) || ((FiveflowIronEnergy) list.get(i)).getItemUnit()
                        == null) {
                    row.createCell((short) 9).setCellValue((""));
                } else {
                    row.createCell((short) 9).setCellValue(((FiveflowIronEnergy) list.get(i)).getItemUnit());
                }
                // Only the iron layout writes these four numeric columns; the energy layout leaves
                // cells 10 to 13 uncreated, matching its shorter header.
                if (flag) {
                    if (!StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy) list.get(i)).getPercentage())) && ((FiveflowIronEnergy) list.get(i)).getPercentage()
                            != null) {
                        row.createCell((short) 10).setCellValue(((FiveflowIronEnergy) list.get(i)).getPercentage().doubleValue());
                    } else {
                        row.createCell((short) 10).setCellValue("");
                    }

                    if (!StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy) list.get(i)).getPrice())) && ((FiveflowIronEnergy) list.get(i)).getPrice()
                            != null) {
                        row.createCell((short) 11).setCellValue(((FiveflowIronEnergy) list.get(i)).getPrice().doubleValue());
                    } else {
                        row.createCell((short) 11).setCellValue("");
                    }
                    if (!StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy) list.get(i)).getParameterOne())) && ((FiveflowIronEnergy) list.get(i)).getParameterOne()
                            != null) {
                        row.createCell((short) 12).setCellValue(((FiveflowIronEnergy) list.get(i)).getParameterOne().doubleValue());
                    } else {
                        row.createCell((short) 12).setCellValue("");
                    }
                    if (!StringUtils.isEmpty(String.valueOf(((FiveflowIronEnergy) list.get(i)).getParameterTwo())) && ((FiveflowIronEnergy) list.get(i)).getParameterTwo()
                            != null) {
                        row.createCell((short) 13).setCellValue(((FiveflowIronEnergy) list.get(i)).getParameterTwo().doubleValue());
                    } else {
                        row.createCell((short) 13).setCellValue("");
                    }

                }


            }
        }
        // The workbook passed in is the one returned, now holding any new sheet.
        return wb;
    }
}
