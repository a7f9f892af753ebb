/*
 * Defines the application's data beans from Environment properties. dataSource builds a Druid pool
 * from the spring.datasource.bidb properties, and jdbcTemplate wraps that same pool.
 * createFlowTable builds an Activiti process engine on a separate connection configured by the
 * spring.datasource.ami-activiti properties.
 */
package com.norlevio.cisdi.program.config;

import com.alibaba.druid.pool.DruidDataSource;

import javax.sql.DataSource;

import org.activiti.engine.ProcessEngine;
import org.activiti.engine.ProcessEngineConfiguration;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 应用配置
 */
@Configuration
public class AppConfig {
    /**
     * 数据库相关建立
     */
    @Autowired
    private Environment env;

    @Bean
    public DataSource dataSource() {
        // The pool starts with 2 connections and grows to at most 20. It may shrink to zero idle
        // connections, and a borrow waits up to 60000 ms, which is 60 seconds.
        DruidDataSource dataSource = new DruidDataSource();

        dataSource.setDriverClassName(env.getProperty("spring.datasource.bidb.driver-class-name"));
        dataSource.setUrl(env.getProperty("spring.datasource.bidb.url"));
        dataSource.setUsername(env.getProperty("spring.datasource.bidb.username"));// 用户名
        dataSource.setPassword(env.getProperty("spring.datasource.bidb.password"));// 密码
        dataSource.setInitialSize(2);
        dataSource.setMaxActive(20);
        dataSource.setMinIdle(0);
        dataSource.setMaxWait(60000);
        dataSource.setTestOnBorrow(false);
        // Connections are validated while idle rather than on every borrow, which keeps borrowing
        // cheap.
        dataSource.setTestWhileIdle(true);
        dataSource.setPoolPreparedStatements(false);

        return dataSource;
    }

    /**
     * 更改配置构建 Activiti 相关的表
     *
     * @return ProcessEngine Bean
     */
    @Bean
    public ProcessEngine createFlowTable() {
        // The in-memory preset supplies defaults, but the JDBC settings below point the engine at
        // the configured database.
        ProcessEngineConfiguration pec = ProcessEngineConfiguration.
                createStandaloneInMemProcessEngineConfiguration(); // 创建对象
        pec.setJdbcDriver(env.getProperty("spring.datasource.ami-activiti.driver-class-name")); // 设置jdbc驱动
        pec.setJdbcUrl(env.getProperty("spring.datasource.ami-activiti.url")); // 设置url
        pec.setJdbcUsername(env.getProperty("spring.datasource.ami-activiti.username")); // 设置用户名
        pec.setJdbcPassword(env.getProperty("spring.datasource.ami-activiti.password")); // 设置密码

        // Allows up to 200 active and 20 idle connections. A connection checked out longer than
        // 20000 ms (20 s) may be reclaimed, and connections unused for 3600000 ms (one hour) are
        // pinged before reuse.
        pec.setJdbcMaxActiveConnections(200);
        pec.setJdbcMaxIdleConnections(20);
        pec.setJdbcMaxCheckoutTime(20000);
        pec.setJdbcPingEnabled(true);
        pec.setJdbcPingConnectionNotUsedFor(3600000);

        // "true" lets the engine create missing tables or update the schema at build time.
        pec.setDatabaseSchemaUpdate("true");// 建表选项

        return pec.buildProcessEngine();
    }

    @Bean
    public JdbcTemplate jdbcTemplate() {
        return new JdbcTemplate(dataSource());
    }
}
