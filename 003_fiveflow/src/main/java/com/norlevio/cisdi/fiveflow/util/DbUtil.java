/*
 * Builds and caches Druid connection pools per data source name from Spring properties, and runs a
 * single SQL statement as a JDBC batch. Spring must construct this component first, because its
 * constructor stores the Environment in a static field that the static methods read.
 */
package com.norlevio.cisdi.fiveflow.util;

import com.alibaba.druid.pool.DruidDataSource;
import com.x3platform.KernelContext;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class DbUtil {

    private static Environment env;
    @Autowired(required = true)
    public DbUtil(Environment env) {
        // The static assignment lets static callers reach the properties; until Spring creates
        // this bean, env is null and createDataSource would throw.
        DbUtil.env = env;
    }

    private static Map<String, DruidDataSource> dataSources = new HashMap<>();

    public static DruidDataSource createDataSource() {
        return createDataSource("cisdi-fiveflow");
    }

    public static synchronized DruidDataSource createDataSource(String dataSourceName) {

        // A cached pool is returned as is, so later property changes do not affect a name already
        // built.
        if (dataSources.containsKey(dataSourceName)) {
            return dataSources.get(dataSourceName);
        }

        DruidDataSource dataSource = new DruidDataSource();
        // The driver class comes from the name-specific property when present and from the global
        // one otherwise; the URL has no such fallback.
        if( env.containsProperty("spring.datasource."+ dataSourceName +".driver-class-name")){
            dataSource.setDriverClassName(env.getProperty("spring.datasource."+ dataSourceName +".driver-class-name"));
        }else{
            dataSource.setDriverClassName(env.getProperty("spring.datasource.driver-class-name"));
        }
        dataSource.setUrl(env.getProperty("spring.datasource."+ dataSourceName +".url"));
        // The pool starts with 2 connections, grows to 20 and may drop to 0 idle; idle connections
        // are checked with SELECT 1 instead of on every borrow.
        dataSource.setInitialSize(2);
        dataSource.setMaxActive(20);
        dataSource.setMinIdle(0);
        dataSource.setValidationQuery("SELECT 1");
        dataSource.setTestOnBorrow(false);
        dataSource.setTestWhileIdle(true);
        dataSource.setPoolPreparedStatements(false);

        dataSources.put(dataSourceName, dataSource);

        return dataSource;
    }

    public static Map addBatch(DruidDataSource dataSource, String sql) throws Exception {
        try (Connection conn = dataSource.getConnection(); ) {
            ResultSet resultSet = null;

            KernelContext.getLog().debug(sql);

            try {
                // The statement is added once with no parameters, so the batch runs the given SQL
                // exactly once.
                try ( PreparedStatement preparedStatement = conn.prepareStatement(sql) ) {
                    preparedStatement.addBatch();
                    preparedStatement.executeBatch();
                }
            }
            finally {
                conn.close();
                // The connection goes back to the pool after each call, and the method always
                // returns null.
            }
        }
        return null;
    }

    /**
     * Rolls back the uncommitted batch of a failed import. A failure of the rollback itself is
     * ignored, so the import's own error is the one the caller sees.
     */
    public static void rollback(Connection conn) {
        if (conn != null) {
            try {
                conn.rollback();
            } catch (SQLException ignored) {
            }
        }
    }
}
