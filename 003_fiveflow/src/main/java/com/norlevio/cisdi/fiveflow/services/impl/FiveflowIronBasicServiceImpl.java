/*
 * Manages a project's fiveflow_iron_basic rows in the cisdi-fiveflow data source. Single saves,
 * deletes and lookups go through the injected mapper. saveBatch instead takes a table whose first
 * row holds column names, builds one parameterized INSERT from those names, and writes every later
 * row in one JDBC transaction, adding a generated id plus the project's id and flow type.
 * exportData reads a project's rows back into a new sheet of a streaming workbook and picks its
 * column set from the project's flow type.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.druid.pool.DruidPooledConnection;
import com.alibaba.druid.util.JdbcUtils;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowIronBasicMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowIronBasic;
import com.norlevio.cisdi.fiveflow.models.FiveflowIronBasicCode;
import com.norlevio.cisdi.fiveflow.models.FiveflowIronEnergy;
import com.norlevio.cisdi.fiveflow.models.FiveflowProject;
import com.norlevio.cisdi.fiveflow.services.FiveflowIronBasicService;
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
 * Description: 铁素流Service实现<br>
 */
@Service
public class FiveflowIronBasicServiceImpl implements FiveflowIronBasicService {

    @Resource
    private FiveflowIronBasicMapper fiveflowIronBasicMapper;

    @Override
    @DataSourceName("cisdi-fiveflow")
    public void save(FiveflowIronBasic entity) {
        String id = entity.getId();
        Date nowTime =DateUtil.getDate();
        // A non-empty id means the row already exists, and the whole entity is written by primary
        // key without touching the created date. A null or empty id gets a new Key_Guid id and the
        // current date before insert.
        if (!StringUtils.isEmpty(entity.getId())) {
            fiveflowIronBasicMapper.updateByPrimaryKey(entity);
        } else {
            id = DigitalNumberContext.generate("Key_Guid");
            entity.setCreatedDate(nowTime);
            entity.setId(id);
            fiveflowIronBasicMapper.insert(entity);
        }
    }


    @Override
    @DataSourceName("cisdi-fiveflow")
    public void deleteByProjectId(String projectId) {
        fiveflowIronBasicMapper.deleteByProjectId(projectId);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public int saveBatch(List list, FiveflowProject project) {

        // Rows are written with plain JDBC on a connection from DbUtil's data source, not through
        // the mapper.
        DruidDataSource dataSource = DbUtil.createDataSource();

        DruidPooledConnection conn = null;
        PreparedStatement statement = null;
        StringBuffer insertColumns = new StringBuffer();
        int successCount = 0;
        //获取首行值并添加
        List tempList = (List) list.get(0);
        int columSize = tempList.size();

        String projectId = project.getId();
        String flowType = project.getFlowType();
        StringBuffer sql = new StringBuffer();


        // After the three fixed columns, each header value becomes a backtick-quoted column name,
        // with any backtick inside it doubled. For example, the header [item_name, item_value]
        // gives INSERT INTO `fiveflow_iron_basic`
        // (`id`,`project_id`,`flow_type`,`item_name`,`item_value`) VALUES (?,?,?,?,?).
        insertColumns.append("INSERT INTO `fiveflow_iron_basic` (`id`,`project_id`,`flow_type`,");
        for (int i = 0; i < tempList.size(); i++) {
            insertColumns.append("`").append(String.valueOf(tempList.get(i)).replace("`", "``")).append("`").append(",");
        }
        // The substring drops the trailing comma the loop leaves. With an empty header it drops
        // the comma after `flow_type`, so the statement is still complete with three placeholders.
        sql.append(insertColumns.substring(0, insertColumns.length() - 1)).append(") VALUES (?,?,?");
        for (int i = 0; i < columSize; i++) {
            sql.append(",?");
        }
        sql.append(")");

        try {

            conn = dataSource.getConnection();
            // Auto-commit is turned off so that all batched rows are committed or rolled back
            // together.
            conn.setAutoCommit(false);
            statement = conn.prepareStatement(sql.toString());

            // The loop starts at 1 to skip the header row.
            for (int i = 1; i < list.size(); i++) {
                tempList = (List) list.get(i);
                // Short rows are padded with nulls up to the header width. This changes the
                // caller's row list in place, so each row must be a modifiable list. Values beyond
                // the header width are never bound. For example, a header of 3 and a row [a] gives
                // [a, null, null].
                if (tempList.size() < columSize) {
                    for (int j = tempList.size(); j < columSize; j++) {

                        tempList.add(j, null);
                    }
                }

                // Each data row gets a fresh Key_Guid id. Parameters 1 to 3 are id, project id and
                // flow type, and header column j binds at index j + 4.
                String uuid = DigitalNumberContext.generate("Key_Guid");
                statement.setString(1, uuid);
                statement.setString(2, projectId);
                statement.setString(3, flowType);
                for (int j = 0; j < columSize; j++) {
                    // Strings go through toParameterValue first, while other values, null
                    // included, are bound as they are.
                    statement.setObject(j + 4, toParameterValue(tempList.get(j)));
                }

                System.out.println("inert sql ---------------------------" + sql.toString());

                statement.addBatch();

            }

            // All rows run as one batch and are committed together after it finishes; a failed
            // batch is rolled back and its error goes to the caller.
            successCount = statement.executeBatch().length;
            statement.clearBatch();
            conn.commit();
        } catch (SQLException e) {
            e.printStackTrace();
            DbUtil.rollback(conn);
            throw new RuntimeException(e);
        } finally {
            // The statement is closed before its connection, on success and on failure alike.
            JdbcUtils.close(statement);
            JdbcUtils.close(conn);
        }
        // The result is the length of executeBatch's array, that is, one entry per batched row
        // rather than a sum of affected rows. A list holding only the header commits an empty
        // batch and returns 0.
        return successCount;

    }

    /**
     * Strips one pair of surrounding double quotes, then turns every remaining double quote into a
     * single quote. For example, a value written as "x"y" with its outer quotes becomes x'y. A
     * lone double quote has length 1, so it is not stripped and becomes a single quote. Values
     * that are not strings are returned unchanged.
     */
    private static Object toParameterValue(Object value) {
        if (value instanceof String) {
            String text = (String) value;
            if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
                text = text.substring(1, text.length() - 1);
            }
            return text.replace("\"", "'");
        }
        return value;
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public void batchDelete(String[] ids) {
        // The whole id array goes to a single mapper delete call.
        fiveflowIronBasicMapper.delete(ids);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List<FiveflowIronBasic> findByprojectId(String projectId) {
        return fiveflowIronBasicMapper.selectByProjectId(projectId);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List<FiveflowIronBasicCode> findAll(Map map) {
        // Returns FiveflowIronBasicCode rows from queryAllIronList, filtered by the entries of the
        // given map.
        return fiveflowIronBasicMapper.queryAllIronList(map);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public SXSSFWorkbook exportData(SXSSFWorkbook workbook, FiveflowProject project) {
        String id = project.getId();
        String flowType = project.getFlowType();
        String sheetName;
        boolean flag = false;
        String[] energyHeaderArr = {"direction ", "path_type", "path_unit", "process_name", "process_unit", "item_class", "process_inout", "item_name", "item_value", "item_unit"};
        String[] ironheaderArr = {"direction ", "path_type", "path_unit", "process_name", "process_unit", "item_class", "process_inout", "item_name", "item_value", "item_unit", "percentage", "price", "parameter_one", "parameter_two"};
        String[] headerArr;
        // Only flow type "2" selects the ten-column header set. Any other value, null included,
        // selects the fourteen-column set and sets flag, so that columns 10 to 13 are filled.
        if ("2".equals(flowType)) {
            sheetName = "能源流数据";
            headerArr = energyHeaderArr;
        } else {
            sheetName = "铁素流数据";
            headerArr = ironheaderArr;
            flag = true;
        }
        List<FiveflowIronEnergy> list = (List) fiveflowIronBasicMapper.selectByProjectId(id);

        // When the project has no rows, no sheet is created and the workbook comes back as it was
        // passed in.
        if (list.size() > 0) {
            Sheet sheet = workbook.createSheet(sheetName);
            //设置表头
            Row header = sheet.createRow(0);
            for (int j = 0; j < headerArr.length; j++) {
                Cell cell = header.createCell((short) j);
                cell.setCellValue(headerArr[j]);
            }

            for (int i = 0; i < list.size(); i++) {
                // Data rows start at index 1 because row 0 holds the header.
                Row row = sheet.createRow(i + 1);
                String direction = list.get(i).getDirection();

                // Only "in" becomes 输入, and every other direction, null included, becomes 输出.
                if ("in".equals(direction)) {
                    direction = "输入";
                } else {
                    direction = "输出";
                }
                row.createCell(0).setCellValue(direction);

                // String.valueOf turns a null into the text "null", so the emptiness test passes
                // and the null test decides the case. A null value becomes an empty text cell, and
                // any other value is written into the column matching its header.
                if (!StringUtils.isEmpty(String.valueOf(list.get(i).getPathType())) && list.get(i).getPathType() != null) {
                    row.createCell(1).setCellValue(list.get(i).getPathType().intValue());
                } else {
                    row.createCell(1).setCellValue("");
                }

                if (!StringUtils.isEmpty(String.valueOf(list.get(i).getPathUnit())) && list.get(i).getPathUnit() != null) {
                    row.createCell(2).setCellValue(list.get(i).getPathUnit());
                } else {
                    row.createCell(2).setCellValue("");
                }

                if (!StringUtils.isEmpty(String.valueOf(list.get(i).getProcessName())) && list.get(i).getProcessName() != null) {
                    row.createCell(3).setCellValue(list.get(i).getProcessName());
                } else {
                    row.createCell(3).setCellValue("");
                }

                if (!StringUtils.isEmpty(String.valueOf(list.get(i).getProcessUnit())) && list.get(i).getProcessUnit() != null) {
                    row.createCell(4).setCellValue(list.get(i).getProcessUnit());
                } else {
                    row.createCell(4).setCellValue("");
                }

                if (!StringUtils.isEmpty(String.valueOf(list.get(i).getItemClass())) && list.get(i).getItemClass() != null) {
                    row.createCell(5).setCellValue(list.get(i).getItemClass());
                } else {
                    row.createCell(5).setCellValue("");
                }

                if (!StringUtils.isEmpty(String.valueOf(list.get(i).getProcessInout())) && list.get(i).getProcessInout() != null) {
                    row.createCell(6).setCellValue(list.get(i).getProcessInout());
                } else {
                    row.createCell(6).setCellValue("");
                }

                if (!StringUtils.isEmpty(String.valueOf(list.get(i).getItemName())) && list.get(i).getItemName() != null) {
                    row.createCell(7).setCellValue(list.get(i).getItemName());
                } else {
                    row.createCell(7).setCellValue("");
                }
                if (!StringUtils.isEmpty(String.valueOf(list.get(i).getItemValue())) && list.get(i).getItemValue() != null) {
                    // itemValue is written as a double so that the cell stays numeric in the
                    // sheet.
                    row.createCell(8).setCellValue(list.get(i).getItemValue().doubleValue());
                } else {
                    row.createCell(8).setCellValue("");
                }
                if (!StringUtils.isEmpty(String.valueOf(list.get(i).getItemUnit())) && list.get(i).getItemUnit() != null) {
                    row.createCell(9).setCellValue(list.get(i).getItemUnit());
                } else {
                    row.createCell(9).setCellValue("");
                }


                // Columns 10 to 13 are filled only for the fourteen-column header set, so each row
                // stays as wide as its header.
                if (flag) {
                    if (!StringUtils.isEmpty(String.valueOf(list.get(i).getPercentage())) && list.get(i).getPercentage() != null) {
                        row.createCell(10).setCellValue(list.get(i).getPercentage().doubleValue());
                    } else {
                        row.createCell(10).setCellValue("");
                    }
                    if (!StringUtils.isEmpty(String.valueOf(list.get(i).getPrice())) && list.get(i).getPrice() != null) {
                        row.createCell(11).setCellValue(list.get(i).getPrice().doubleValue());
                    } else {
                        row.createCell(11).setCellValue("");
                    }
                    if (!StringUtils.isEmpty(String.valueOf(list.get(i).getParameterOne())) && list.get(i).getParameterOne() != null) {
                        row.createCell(12).setCellValue(list.get(i).getParameterOne().doubleValue());
                    } else {
                        row.createCell(12).setCellValue("");
                    }
                    if (!StringUtils.isEmpty(String.valueOf(list.get(i).getParameterTwo())) && list.get(i).getParameterTwo() != null) {
                        row.createCell(13).setCellValue(list.get(i).getParameterTwo().doubleValue());
                    } else {
                        row.createCell(13).setCellValue("");
                    }
                }


            }
        }
        // The same workbook object is returned, with at most one sheet added.
        return workbook;
    }

    public void dataProcessing(boolean flag, FiveflowIronBasic entity) {
        String unitInoutId = entity.getUnitInoutId();
        String direction = entity.getDirection();
        FiveflowIronBasic fiveflowIronBasic = new FiveflowIronBasic();
        if ("20191028001".equals(unitInoutId)) {

        } else if ("20191028002".equals(unitInoutId)) {

        }
    }

    public void createData(FiveflowIronBasic entity) {
        FiveflowIronBasic fiveflowIronBasic = new FiveflowIronBasic();
        String direction = entity.getDirection();
        String unitInoutId = entity.getUnitInoutId();
        fiveflowIronBasic.setClassId(entity.getClassId());
        fiveflowIronBasic.setPathType("3");
        fiveflowIronBasic.setItemId(entity.getItemId());
        fiveflowIronBasic.setUnit(entity.getUnit());
    }
}
