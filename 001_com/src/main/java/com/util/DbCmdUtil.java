/*
 * Keeps one Druid connection pool per data source name, built from Spring Environment properties,
 * and runs SQL text against a pool, turning rows into maps keyed by column label in column order.
 * Spring must construct this component before any static call, because only its constructor sets
 * the shared Environment. Query methods borrow a connection, log the SQL at debug level, and hand
 * the open ResultSet to the converters before everything is closed.
 */
package com.util;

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

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class DbCmdUtil {
   private static Environment env;
   @Autowired(required = true)
   public DbCmdUtil(Environment env) {
       // Assigning the static field here means createDataSource throws NullPointerException if
       // called before Spring has built this bean.
       this.env = env;
   }

   private static Map<String, DataSource> dataSources =new HashMap<>();
   public static DataSource createDataSource() {
      return createDataSource("cisdi-visualization");
   }

   /**
    * Synchronized so that concurrent first requests for the same name share one pool. Cached pools
    * are never removed. The driver class falls back to the shared spring.datasource property, but
    * the URL has no fallback.
    */
   public static synchronized DataSource createDataSource(String dataSourceName) {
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
      dataSource.setValidationQuery("SELECT 1");
      dataSource.setTestOnBorrow(false);
      dataSource.setTestWhileIdle(true);
      dataSource.setPoolPreparedStatements(false);

      dataSources.put(dataSourceName, dataSource);
      return dataSource;
   }

   /**
    * Returns only the first row, or null when the query yields no rows.
    */
   public static Map executeQueryForMap(DataSource dataSource, String sql) throws Exception {
      try (Connection conn = dataSource.getConnection()) {
         ResultSet resultSet = null;
         KernelContext.getLog().debug(sql);
         try (PreparedStatement preparedStatement = conn.prepareStatement(sql)) {
            resultSet = preparedStatement.executeQuery();
            if (resultSet.next()) {
               return convertResultSetToMap(resultSet);
            }
         } finally {
            if (resultSet != null) {
               resultSet.close();
            }
         }
      }

      return null;
   }

   public static List executeQueryForList(DataSource dataSource, String sql) throws Exception {
      try (Connection conn = dataSource.getConnection()) {
         ResultSet resultSet = null;
         KernelContext.getLog().debug(sql);
         try (PreparedStatement preparedStatement = conn.prepareStatement(sql)) {
            resultSet = preparedStatement.executeQuery();
            return convertResultSetToList(resultSet);
         } finally {
            if (resultSet != null) {
               resultSet.close();
            }
         }
      }
   }

   /**
    * Reads the row the cursor already points at, so the caller must have called next() first.
    * Duplicate labels collapse: two columns both labelled id give one entry holding the second
    * value.
    */
   public static Map convertResultSetToMap(ResultSet rs) throws Exception {
      Map result = new LinkedHashMap();

      ResultSetMetaData rsmd = rs.getMetaData();
      int cols = rsmd.getColumnCount();
      for (int i = 1; i <= cols; i++) {
         result.put(rsmd.getColumnLabel(i), rs.getObject(i));
      }

      return result;
   }

   /**
    * An empty result gives an empty list, never null.
    */
   public static List convertResultSetToList(ResultSet rs) throws Exception {
      List results = new ArrayList();
      while (rs.next()) {
         results.add(convertResultSetToMap(rs));
      }
      return results;
   }
}
