/*
 * Keeps a process-wide cache of Druid connection pools keyed by name, built lazily from Spring
 * Environment properties. It also provides helpers that run SQL on a pooled connection and turn
 * rows into column-label maps. The Spring-managed constructor stores the Environment in a static
 * field, so createDataSource works only after the container has created this component.
 */
package com.norlevio.cisdi.visualization.util;

import com.alibaba.druid.pool.DruidDataSource;
import com.x3platform.KernelContext;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class DbCmdUtil {


    private static Environment env;

    @Autowired(required = true)
    public DbCmdUtil(Environment env) {
        DbCmdUtil.env = env;
    }

    /**
     * A pool is built once per name and reused for the life of the process; access goes through
     * the synchronized createDataSource.
     */
    private static Map<String, DruidDataSource> dataSources = new HashMap<String, DruidDataSource>();


    public static DruidDataSource createDataSource() {
        return createDataSource("cisdi-visualization");
    }

    /**
     * A driver class under spring.datasource.<name>.driver-class-name wins, otherwise the shared
     * spring.datasource.driver-class-name is used; the URL comes only from the named key, for the
     * default name spring.datasource.cisdi-visualization.url. Being synchronized, concurrent first
     * calls build one pool per name.
     */
    public static synchronized DruidDataSource createDataSource(String dataSourceName) {
        if (dataSources.containsKey(dataSourceName)) {
            return dataSources.get(dataSourceName);
        }

        DruidDataSource dataSource = new DruidDataSource();

        if (env.containsProperty("spring.datasource." + dataSourceName + ".driver-class-name")) {
            dataSource.setDriverClassName(env.getProperty("spring.datasource." + dataSourceName + ".driver-class-name"));
        } else {
            dataSource.setDriverClassName(env.getProperty("spring.datasource.driver-class-name"));
        }

        dataSource.setUrl(env.getProperty("spring.datasource." + dataSourceName + ".url"));
        dataSource.setInitialSize(2);
        dataSource.setMaxActive(20);
        dataSource.setMinIdle(0);

        // Idle connections are checked with SELECT 1 rather than on every borrow.
        dataSource.setValidationQuery("SELECT 1");
        dataSource.setTestOnBorrow(false);
        dataSource.setTestWhileIdle(true);
        dataSource.setPoolPreparedStatements(false);

        dataSources.put(dataSourceName, dataSource);

        return dataSource;
    }

    /**
     * 查询一条记录
     *
     * @param dataSource 数据源
     * @param sql        SQL 语句
     * @return 第一条记录，无记录时为 null
     */
    public static Map executeQueryForMap(DruidDataSource dataSource, String sql) throws Exception {
        try (Connection conn = dataSource.getConnection()
                ; ) {

            ResultSet resultSet = null;

            KernelContext.getLog().debug(sql);

            try (PreparedStatement preparedStatement = conn.prepareStatement(sql); ) {
                resultSet = preparedStatement.executeQuery();

                // Only the first row is converted; later rows are ignored, and an empty result
                // gives null.
                if (resultSet.next()) {
                    return convertResultSetToMap(resultSet);
                }

            } finally {
                if (resultSet != null) {
                    resultSet.close();
                }
                conn.close();
            }
        }

        return null;
    }

    /**
     * 查询多条记录
     *
     * @param dataSource
     * @param sql
     * @return
     * @throws Exception
     */
    public static List executeQueryForList(DruidDataSource dataSource, String sql) throws Exception {
        // Delegates with an empty parameter array, so sql must contain no ? markers.
        return executeQueryForList(dataSource, sql, new Object[0]);
    }

    /**
     * 查询多条记录
     *
     * @param dataSource
     * @param sql
     * @param params
     * @return
     * @throws Exception
     */
    public static List executeQueryForList(DruidDataSource dataSource, String sql, Object... params) throws Exception {
        List list = null;

        try (Connection conn = dataSource.getConnection()
                ; ) {

            ResultSet resultSet = null;

            KernelContext.getLog().debug(sql);

            try (PreparedStatement preparedStatement = conn.prepareStatement(sql); ) {

                // JDBC counts parameters from 1, so params[0] binds the first ? marker; the count
                // must match the markers in sql.
                for (int i = 0; i < params.length; i++) {
                    preparedStatement.setObject(i + 1, params[i]);
                }

                resultSet = preparedStatement.executeQuery();

                // An empty result gives an empty list, not null.
                list = convertResultSetToList(resultSet);

            } finally {
                if (resultSet != null) {
                    resultSet.close();
                }
                conn.close();
            }
        }

        return list;
    }

    /**
     * 将 ResultSet 信息转为 Map
     *
     * @param rs 结果集
     * @return
     * @throws Exception
     */
    public static Map convertResultSetToMap(ResultSet rs) throws Exception {
        // LinkedHashMap keeps columns in select order, keyed by label so SQL aliases become keys;
        // a repeated label keeps the last column's value.
        Map result = new LinkedHashMap();
        ResultSetMetaData rsmd = rs.getMetaData();

        int cols = rsmd.getColumnCount();

        for (int i = 1; i <= cols; i++) {
            result.put(rsmd.getColumnLabel(i), rs.getObject(i));
        }

        return result;
    }

    /**
     * 将 ResultSet 信息转为 List
     *
     * @param rs
     * @return
     * @throws Exception
     */
    public static List convertResultSetToList(ResultSet rs) throws Exception {
        List results = new ArrayList();

        // Each next call moves the cursor and convertResultSetToMap reads the current row, so rows
        // keep the result order.
        while (rs.next()) {
            results.add(convertResultSetToMap(rs));
        }

        return results;
    }
}
