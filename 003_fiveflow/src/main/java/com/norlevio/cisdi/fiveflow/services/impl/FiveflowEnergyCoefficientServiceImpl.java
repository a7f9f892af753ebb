/*
 * Stores, imports and exports two kinds of name and value records for a project, told apart by an
 * integer type; exportData labels type 1 as conversion coefficients and type 2 as energy prices in
 * its sheet names. Single saves, deletes and queries go through the injected mapper. saveBatch
 * writes name and value pairs from a parsed table through its own JDBC connection in one
 * transaction. exportData reads both types back through the mapper and writes one sheet for each
 * non-empty type into the given workbook.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.druid.pool.DruidPooledConnection;
import com.alibaba.druid.util.JdbcUtils;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowEnergyCoefficientMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyCoefficient;
import com.norlevio.cisdi.fiveflow.models.FiveflowProject;
import com.norlevio.cisdi.fiveflow.services.FiveflowEnergyCoefficientService;
import com.norlevio.cisdi.fiveflow.util.DateUtil;
import com.norlevio.cisdi.fiveflow.util.DbUtil;
import com.x3platform.data.DataSourceName;
import com.x3platform.digitalnumber.DigitalNumberContext;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 能源流项目-能源折标系数 实现
 *
 */
@Service
public class FiveflowEnergyCoefficientServiceImpl implements FiveflowEnergyCoefficientService {

    /**
     * Mapper used by every method except saveBatch, which opens its own connection.
     */
    @Autowired
    private FiveflowEnergyCoefficientMapper fiveflowEnergyCoefficientMapper;


    /**
     * 数据查询
     *
     * @param projectId
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List<FiveflowEnergyCoefficient> find(String projectId, int type) {
        // Results are filtered by both the project and the type.
        return fiveflowEnergyCoefficientMapper.findByType(projectId, type);
    }

    /**
     * 保存
     *
     * @param entity
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public void save(FiveflowEnergyCoefficient entity) {

        Date nowTime = DateUtil.getDate();

        // An update sets the modified date and keeps the created date it was given; an insert
        // sets the created date.
        if (!StringUtils.isEmpty(entity.getId())) {
            entity.setModifiedDate(nowTime);
            fiveflowEnergyCoefficientMapper.updateByPrimaryKey(entity);
        } else {
            entity.setCreatedDate(nowTime);
            entity.setId(DigitalNumberContext.generate("Key_Guid"));

            fiveflowEnergyCoefficientMapper.insert(entity);
        }
    }


    /**
     * Element 0 of list is a header and is skipped; each later element is a row list whose first
     * two cells are the name and value. Reading stops at the first empty row, so rows after it are
     * never saved. Returns the number of batched statements.
     */
    @Override
    public int saveBatch(List list, FiveflowProject currentProject, int type) {
        DruidDataSource dataSource = DbUtil.createDataSource();
        DruidPooledConnection conn = null;
        PreparedStatement statement = null;
        int successCount = 0;
        String projectId = currentProject.getId();
        String sql = "INSERT INTO `fiveflow_energy_coefficient` (`id`,`project_id`,`type`,`name`,`value`) VALUES (?,?,?,?,?)";
        try {
            conn = dataSource.getConnection();
            conn.setAutoCommit(false);//关闭自动提交
            statement = conn.prepareStatement(sql);
            for (int i = 1; i < list.size(); i++) {
                // For standard List implementations, toString looks like [a, b], and dropping the
                // first and last characters leaves a, b. An empty row [] therefore yields an empty
                // string and ends the loop.
                String beforeStr = list.get(i).toString().substring(1, list.get(i).toString().length() - 1);
                if (StringUtils.isEmpty(beforeStr)) {
                    break;
                }
                List row = (List) list.get(i);
                String uuid = DigitalNumberContext.generate("Key_Guid");
                statement.setString(1, uuid);
                statement.setString(2, projectId);
                // The type is bound as text; for example, 2 becomes the string 2.
                statement.setString(3, String.valueOf(type));
                // Cells bind in order from parameter 4, first the name and then the value. Cells
                // after these two are never read.
                for (int j = 0; j < row.size() && j < 2; j++) {
                    statement.setObject(j + 4, toParameter(row.get(j)));
                }
                statement.addBatch();
            }
            // All rows are sent as one batch and committed together; on SQLException they are
            // rolled back and the error is rethrown unchecked.
            successCount = statement.executeBatch().length;
            statement.clearBatch();
            conn.commit();
        } catch (SQLException e) {
            e.printStackTrace();
            DbUtil.rollback(conn);
            throw new RuntimeException(e);
        } finally {
            JdbcUtils.close(statement);
            JdbcUtils.close(conn);
        }
        return successCount;
    }

    /**
     * Unquotes double-quoted text and turns the text null, in any case, into SQL NULL; non-text
     * values pass through unchanged.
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
     * @param projectId
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public int deleteByProjectId(String projectId) {
        return fiveflowEnergyCoefficientMapper.deleteByProjectId(projectId);
    }


    /**
     * 删除
     *
     * @param id
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public void delete(String id) {
        // Removes the one row with this primary key.
        fiveflowEnergyCoefficientMapper.deleteByPrimaryKey(id);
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
        fiveflowEnergyCoefficientMapper.delete(ids);
    }

    /**
     * 数据查询
     *
     * @param map
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List<Map> findAll(Map map) {
        return fiveflowEnergyCoefficientMapper.queryAll(map);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public SXSSFWorkbook exportData(SXSSFWorkbook wb, String projectId) {
        List list = new ArrayList();
        String sheetName = "能源流折标系数数据";
        // List position decides the sheet: index 0 holds type 1 under 能源流折标系数数据, and index 1 holds
        // type 2 under 能源流能源价格数据.
        list.add(0, fiveflowEnergyCoefficientMapper.findByType(projectId, 1));
        list.add(1, fiveflowEnergyCoefficientMapper.findByType(projectId, 2));
        for (int i = 0; i < list.size(); i++) {
            List tempList = (List) list.get(i);
            // The name is switched before the emptiness check, so type 2 gets its own sheet name
            // even when type 1 produced no sheet.
            if (i == 1) {
                sheetName = "能源流能源价格数据";
            }
            // Empty types produce no sheet; if both are empty, the workbook is returned unchanged.
            if (tempList.size() > 0) {
                Sheet sheet = wb.createSheet(sheetName);
                Row header = sheet.createRow(0);
                String[] headerArr = {
                        "name ", "value"};
                for (int j = 0; j < headerArr.length; j++) {
                    Cell cell = header.createCell((short) j);
                    cell.setCellValue(headerArr[j]);
                }
                // 数据
                for (int j = 0; j < tempList.size(); j++) {
                    // Row 0 is the header, so record j goes to row j + 1.
                    Row row = sheet.createRow((j + 1));
                    // The name column is filled from getName, the column the import writes.
                    if (StringUtils.isEmpty(((FiveflowEnergyCoefficient) tempList.get(j)).getName()) || ((FiveflowEnergyCoefficient) tempList.get(j))
                            .getName() == null) {
                        row.createCell((short) 0).setCellValue((""));
                    } else {
                        row.createCell((short) 0).setCellValue(((FiveflowEnergyCoefficient) tempList.get(j)).getName());
                    }
                    // A null value writes an empty-string cell. String.valueOf(null) gives the
                    // text null, so the explicit null check is what handles it.
                    if (StringUtils.isEmpty(String.valueOf(((FiveflowEnergyCoefficient) tempList.get(j)).getValue())) || ((FiveflowEnergyCoefficient) tempList
                            .get(j)).getValue() == null) {
                        row.createCell((short) 1).setCellValue((""));
                    } else {
                        // The stored value is written as a double, with no narrowing to float.
                        row.createCell((short) 1).setCellValue(((FiveflowEnergyCoefficient) tempList.get(j)).getValue().doubleValue());
                    }

                }
            }
        }
        return wb;
    }
}
