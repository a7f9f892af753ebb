package com.x3platform.data;

import com.alibaba.druid.pool.DruidDataSource;
import com.github.pagehelper.PageInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.GenericBeanDefinition;
import org.springframework.context.EnvironmentAware;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.EnumerablePropertySource;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotationMetadata;

/**
 * 平台替身: 代替 x3platform 的动态数据源注册.
 * 为每个设置 spring.datasource.&lt;名称&gt;.url 建立连接池, 注册为首选的路由数据源 (默认 bidb),
 * 并向 MyBatis 注册 PageHelper 的分页拦截器.
 */
public class DynamicDataSourceRegister implements ImportBeanDefinitionRegistrar, EnvironmentAware {
    private static final Pattern URL_KEY = Pattern.compile("spring\\.datasource\\.([^.]+)\\.url");

    private Environment env;

    @Override
    public void setEnvironment(Environment environment) {
        this.env = environment;
    }

    @Override
    public void registerBeanDefinitions(AnnotationMetadata metadata, BeanDefinitionRegistry registry) {
        TreeSet<String> names = new TreeSet<>();
        ((ConfigurableEnvironment) env).getPropertySources().forEach(source -> {
            if (source instanceof EnumerablePropertySource) {
                for (String key : ((EnumerablePropertySource<?>) source).getPropertyNames()) {
                    Matcher matcher = URL_KEY.matcher(key);
                    if (matcher.matches()) {
                        names.add(matcher.group(1));
                    }
                }
            }
        });

        Map<Object, Object> targets = new HashMap<>();
        for (String name : names) {
            String prefix = "spring.datasource." + name + ".";
            DruidDataSource pool = new DruidDataSource();
            pool.setName(name);
            pool.setDriverClassName(env.getProperty(prefix + "driver-class-name", env.getProperty("spring.datasource.driver-class-name", "")));
            pool.setUrl(env.getProperty(prefix + "url"));
            pool.setUsername(env.getProperty(prefix + "username"));
            pool.setPassword(env.getProperty(prefix + "password"));
            targets.put(name, pool);
        }

        GenericBeanDefinition definition = new GenericBeanDefinition();
        definition.setBeanClass(DynamicDataSource.class);
        definition.setPrimary(true);
        definition.getPropertyValues().add("targetDataSources", targets);
        definition.getPropertyValues().add("defaultTargetDataSource", targets.get(env.getProperty("x3platform.default-datasource", "bidb")));
        registry.registerBeanDefinition("dynamicDataSource", definition);

        Properties properties = new Properties();
        properties.setProperty("helperDialect", "mysql");
        GenericBeanDefinition paging = new GenericBeanDefinition();
        paging.setBeanClass(PageInterceptor.class);
        paging.getPropertyValues().add("properties", properties);
        registry.registerBeanDefinition("pageInterceptor", paging);
    }
}
