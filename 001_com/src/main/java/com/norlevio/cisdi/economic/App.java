/*
 * Boots the Spring Boot application, with PageHelper's auto-configuration excluded. It runs either
 * as a standalone process through main or as a deployable servlet archive through configure. After
 * startup it logs how long the run took, along with environment details.
 */
package com.norlevio.cisdi.economic;

import com.github.pagehelper.autoconfigure.PageHelperAutoConfiguration;
import com.x3platform.KernelContext;
import com.x3platform.configuration.KernelConfigurationView;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.context.ApplicationContext;

/**
 * 启动类
 */
@SpringBootApplication(exclude = PageHelperAutoConfiguration.class)
public class App extends SpringBootServletInitializer {

	/**
	 * Servlet-container entry point: registers App as the configuration source when the app is
	 * deployed into a container rather than started by main.
	 */
	@Override
	protected SpringApplicationBuilder configure(final SpringApplicationBuilder application) {
		return application.sources(App.class);
	}

	public static void main(String[] args) {
		long startTime = System.currentTimeMillis();

		// The two timestamps bracket only the run call, so the logged duration covers context
		// startup alone.
		ApplicationContext context = SpringApplication.run(App.class, args);

		long endTime = System.currentTimeMillis();

		// Elapsed milliseconds are divided by 1000 as a double, so 2350 ms logs as 2.35 seconds.
		// The port comes from the server.port property, and the version text is a fixed literal.
		KernelContext.getLog().info("Application {} 启动成功, 应用端口 {}, 耗时 {} 秒, 加载 Spring 组件 {} 个.\nApplication Path: {}.\nApplication Version: {}.",
				App.class.getName(),
				context.getEnvironment().getProperty("server.port"),
				(endTime - startTime) / (double)1000,
				context.getBeanDefinitionNames().length,
				KernelConfigurationView.getInstance().getApplicationPathRoot(),
				"3.0.0-build");
	}
}
