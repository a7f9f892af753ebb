/*
 * Manages workshop rows of a five-flow project, covering mapper-backed find, save and delete,
 * per-project lookup and removal, a bulk insert from parsed spreadsheet rows, and an export of a
 * project's workshops to a sheet. Most methods go through FiveflowWorkshopMapper under the
 * cisdi-fiveflow data-source name. saveBatch instead takes a pooled connection from a data source
 * built by DbUtil and runs one JDBC batch in a manual transaction. The bulk insert takes its
 * column names from the first spreadsheet row, so later rows must line up with those names by
 * position.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.druid.pool.DruidPooledConnection;
import com.alibaba.druid.util.JdbcUtils;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowWorkshopMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowProject;
import com.norlevio.cisdi.fiveflow.models.FiveflowWorkshop;
import com.norlevio.cisdi.fiveflow.models.FiveflowWorkshopExample;
import com.norlevio.cisdi.fiveflow.services.FiveflowWorkshopService;
import com.norlevio.cisdi.fiveflow.util.DateUtil;
import com.norlevio.cisdi.fiveflow.util.DbUtil;
import com.x3platform.data.DataSourceName;
import com.x3platform.digitalnumber.DigitalNumberContext;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 五流车间表
 */
@Service
public class FiveflowWorkshopServiceImpl implements FiveflowWorkshopService {

    @Autowired
    private FiveflowWorkshopMapper fiveflowWorkshopMapper;

    /**
     * 条件查询所有数据
     *
     * @return
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public List<FiveflowWorkshop> find(FiveflowWorkshopExample example) {
        return fiveflowWorkshopMapper.selectByExample(example);
    }

    /**
     * 删除数据
     *
     * @param id
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public void delete(String id) {
        fiveflowWorkshopMapper.deleteByPrimaryKey(id);
    }

    /**
     * 保存数据
     *
     * @param entity
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public void save(FiveflowWorkshop entity) {
        Date nowTime = DateUtil.getDate();

        // 编辑
        if (!StringUtils.isEmpty(entity.getId())) {
            entity.setModifilyDate(nowTime);
            fiveflowWorkshopMapper.updateByPrimaryKey(entity);
        }
        // 新建
        else {
            entity.setCreateDate(nowTime);
            entity.setModifilyDate(nowTime);
            // New rows get a Key_Guid key and the same timestamp for both dates.
            entity.setId(DigitalNumberContext.generate("Key_Guid"));
            fiveflowWorkshopMapper.insert(entity);
        }
    }

    /**
     * 根据五流项目表 ID 删除
     *
     * @param projectId
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public void deleteByProjectId(String projectId) {
        fiveflowWorkshopMapper.deleteByProjectId(projectId);
    }

    /**
     * 批量插入，解析excel数据存入数据库
     *
     * @param list
     */
    @Override
    public int saveBatch(List list, FiveflowProject project) {
        // 借助使用数据库连接池的
        DruidDataSource dataSource = DbUtil.createDataSource();
        // 声明数据库连接
        DruidPooledConnection conn = null;
        // 声明 PreparedStatement 对象
        PreparedStatement statement = null;
        // 插入 sql 语句拼接
        StringBuffer insertHead = new StringBuffer();
        // Row 0 holds the column names; an empty list throws IndexOutOfBoundsException here,
        // before any connection is taken.
        List tempList = (List) list.get(0);

        // excel 中的列数
        int columSize = tempList.size();
        int successCount = 0;

        // 五流排查流程表 ID
        String projectId = project.getId();
        // 原料ID
        String matCode = project.getMatCode();

        StringBuffer sql = new StringBuffer();
        insertHead.append("INSERT INTO `fiveflow_workshop` (`id`,`project_id`,`mat_id`,");
        for (int i = 0; i < tempList.size(); i++) {
            // Each header cell becomes a backtick-quoted column name with any embedded backticks
            // doubled; the trailing comma is cut off on the next statement.
            insertHead.append("`").append(String.valueOf(tempList.get(i)).replace("`", "``")).append("`").append(",");
        }

        // Example: header [name, yield] gives INSERT INTO `fiveflow_workshop`
        // (`id`,`project_id`,`mat_id`,`name`,`yield`) VALUES (?,?,?,?,?), which is three fixed
        // placeholders plus one per column.
        sql.append(insertHead.substring(0, insertHead.length() - 1)).append(") VALUES (?,?,?");
        for (int i = 0; i < columSize; i++) {
            sql.append(",?");
        }
        sql.append(")");
        try {
            // All rows go through this one connection with auto-commit off, so the batch is either
            // committed together or rolled back together on SQLException.
            conn = dataSource.getConnection();
            conn.setAutoCommit(false); // 设置手动提交
            statement = conn.prepareStatement(sql.toString());

            // 第一个是标题，索引从 1 开始
            for (int i = 1; i < list.size(); i++) {
                tempList = (List<Object>) list.get(i);

                // 数据长度不一致补 null
                if (tempList.size() < columSize) {
                    // 需要补 null
                    for (int j = tempList.size(); j < columSize; j++) {
                        // Short rows are padded with trailing nulls by changing the row list
                        // passed in, so every placeholder gets a value.
                        tempList.add(j, null);
                    }
                }

                // Each row gets its own generated id. Parameters 1 to 3 are id, project id and
                // material code, and cells start at parameter 4 (cell 0 binds to parameter 4).
                // Cells beyond the header width are never read.
                String uuid = DigitalNumberContext.generate("Key_Guid");
                statement.setString(1, uuid);
                statement.setString(2, projectId);
                statement.setString(3, matCode);
                for (int j = 0; j < columSize; j++) {
                    statement.setObject(j + 4, cellValue(tempList.get(j)));
                }

                System.out.println("sql----------------------" + sql);

                // 添加到 statment 对象中
                statement.addBatch();

            }

            // successCount is the length of the executeBatch result, which is one entry per data
            // row; a list holding only the header gives 0.
            successCount = statement.executeBatch().length;
            statement.clearBatch();
            conn.commit();
        } catch (SQLException e) {
            e.printStackTrace();
            // On failure the transaction is rolled back and the error is rethrown unchecked, so no
            // partial count is returned; the finally block closes the statement and connection in
            // both cases.
            DbUtil.rollback(conn);
            throw new RuntimeException(e);
        } finally {
            JdbcUtils.close(statement);
            JdbcUtils.close(conn);
        }

        return successCount;
    }

    /**
     * Strips one pair of surrounding double quotes from a string: the text "abc" with its quotes
     * becomes abc, and two quotes alone become an empty string. A lone quote character, other
     * strings, non-strings and null pass through unchanged.
     */
    private static Object cellValue(Object value) {
        if (value instanceof String) {
            String text = (String) value;
            if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
                return text.substring(1, text.length() - 1);
            }
        }
        return value;
    }

    /**
     * 工厂导出-批量删除
     *
     * @param list
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public void batchDelete(String[] list) {
        // Deletes ids one at a time through the mapper; an empty array does nothing, and a null
        // array throws NullPointerException.
        for (int i = 0; i < list.length; i++) {
            fiveflowWorkshopMapper.deleteByPrimaryKey(list[i]);
        }
    }

    /**
     * 根据五流项目表 projectId 查询数据
     *
     * @param projectId
     * @return
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public List<FiveflowWorkshop> findByProjectId(String projectId) {
        return fiveflowWorkshopMapper.selectByProjectId(projectId);
    }

    /**
     * 实现工厂流转表数据导出
     *
     * @param workbook
     * @param projectId
     * @return
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public SXSSFWorkbook exportData(SXSSFWorkbook workbook, String projectId) {
        // Rows come from the same per-project query as findByProjectId and are written in that
        // order, with data starting at sheet row 1 below the header row.
        List<FiveflowWorkshop> list = fiveflowWorkshopMapper.selectByProjectId(projectId);
        // 新建 sheet
        Sheet sheet = workbook.createSheet("物质流数据");
        // 创建行，表头
        Row header = sheet.createRow(0);
        String[] headerArr = {"plant_type ", "plant_name", "product", "plant_latitude", "plant_longitude", "plant_yield", "produce_rate"};
        for (int j = 0; j < headerArr.length; j++) {
            Cell cell = header.createCell(j);
            cell.setCellValue(headerArr[j]);
        }

        for (int i = 0; i < list.size(); i++) {
            Row row = sheet.createRow(i + 1);
            // Blank or null text fields are written as empty strings, so each row always gets all
            // seven cells.
            if (StringUtils.isEmpty(list.get(i).getPlantType()) || list.get(i).getPlantType() == null) {
                row.createCell(0).setCellValue("");
            } else {
                row.createCell(0).setCellValue(list.get(i).getPlantType());
            }

            if (StringUtils.isEmpty(list.get(i).getPlantName()) || list.get(i).getPlantName() == null) {
                row.createCell(1).setCellValue("");
            } else {
                row.createCell(1).setCellValue(list.get(i).getPlantName());
            }

            if (StringUtils.isEmpty(list.get(i).getProduct()) || list.get(i).getProduct() == null) {
                row.createCell(2).setCellValue("");
            } else {
                row.createCell(2).setCellValue(list.get(i).getProduct());
            }

            // String.valueOf on a null number gives the text null, which is not empty, so the null
            // check after it is the one that catches missing values.
            if (StringUtils.isEmpty(String.valueOf(list.get(i).getPlantLatitude())) || list.get(i).getPlantLatitude() == null) {
                row.createCell(3).setCellValue("");
            } else {
                // The stored value is written as a double, with no narrowing to float.
                row.createCell(3).setCellValue(list.get(i).getPlantLatitude().doubleValue());
            }

            if (StringUtils.isEmpty(String.valueOf(list.get(i).getPlantLongitude())) || list.get(i).getPlantLongitude() == null) {
                row.createCell(4).setCellValue("");
            } else {
                row.createCell(4).setCellValue(list.get(i).getPlantLongitude().doubleValue());
            }

            if (StringUtils.isEmpty(String.valueOf(list.get(i).getPlantYield())) || list.get(i).getPlantYield() == null) {
                row.createCell(5).setCellValue("");
            } else {
                // Yield is written through longValue, so any fractional part is dropped, while
                // latitude, longitude and rate keep theirs.
                row.createCell(5).setCellValue(list.get(i).getPlantYield().longValue());
            }

            if (StringUtils.isEmpty(String.valueOf(list.get(i).getProduceRate())) || list.get(i).getProduceRate() == null) {
                row.createCell(6).setCellValue("");
            } else {
                row.createCell(6).setCellValue(list.get(i).getProduceRate().doubleValue());
            }
        }
        // Returns the same workbook it was given, now holding the added sheet, and leaves writing
        // it out to the caller.
        return workbook;
    }
}
