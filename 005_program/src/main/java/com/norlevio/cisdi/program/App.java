/*
 * Boots the Spring application, either standalone through main or as a WAR deployed to a servlet
 * container through configure. The annotations set the scope of the context: the packages scanned
 * for components, the packages scanned for MyBatis mappers, and the AppConfig and
 * DynamicDataSourceRegister configurations imported. PageHelper's auto-configuration is excluded,
 * so it is not registered through auto-configuration. After startup, main logs how long the start
 * took and how many beans were defined.
 */
package com.norlevio.cisdi.program;

import com.norlevio.cisdi.program.config.AppConfig;
import com.github.pagehelper.autoconfigure.PageHelperAutoConfiguration;
import com.x3platform.KernelContext;
import com.x3platform.configuration.KernelConfigurationView;
import com.x3platform.data.DynamicDataSourceRegister;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Import;

/**
 * 程序入口
 */
@SpringBootApplication(
        exclude = PageHelperAutoConfiguration.class)
@ComponentScan(basePackages = {"com.x3platform", "com.x3platform.membership", "com.norlevio",
        "com.norlevio.cisdi.program.config", "com.norlevio.cisdi.core.services",
        "com.amisbook.service",
        "com.amisbook.controller", "com.amisbook.helper", "com.norlevio.cisdi.program.event",
        "com.cisdigroup.macroEconomy", "com.norlevio.bi.analysisreports.services" })
@MapperScan(basePackages = { "com.x3platform.*.mappers", "com.x3platform.*.*.mappers", "com.norlevio.*.mappers",
        "com.norlevio.*.*.mappers", "com.amisbook.mapper", "com.cisdigroup.macroEconomy.mapper" })
@Import({ AppConfig.class, DynamicDataSourceRegister.class })
public class App extends SpringBootServletInitializer {
    /**
     * Used when running as WAR file
     */
    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        // Registers App as the configuration source so a WAR deployment applies the same
        // annotations as main.
        return application.sources(App.class);
    }

    /**
     * 应用程序入口
     * 
     * @param args
     *            传入参数
     */
    public static void main(String[] args) {
        // Wall-clock timestamps taken around SpringApplication.run give the startup duration.
        long startTime = System.currentTimeMillis();

        // The run call blocks until the context is fully refreshed, so the bean count and port
        // read below reflect the started application.
        ApplicationContext context = SpringApplication.run(App.class, args);

        long endTime = System.currentTimeMillis();

        // The placeholders are filled in order; elapsed milliseconds are divided by 1000.0, so
        // 2500 ms is logged as 2.5 seconds, and the port is null if server.port is not set.
        KernelContext.getLog().info(
                "Application {} 启动成功, 应用端口 {}, 耗时 {} 秒, 加载 Spring 组件 {} 个.\nApplication Path: {}.\nApplication Version: {}.",
                App.class.getName(),
                context.getEnvironment().getProperty("server.port"),
                (endTime - startTime) / 1000.0,
                context.getBeanDefinitionNames().length,
                KernelConfigurationView.getInstance().getApplicationPathRoot(),
                "3.0.1005");
    }
}
