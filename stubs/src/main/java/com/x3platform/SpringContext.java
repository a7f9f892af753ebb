package com.x3platform;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 平台替身: 代替 x3platform 的 Spring 上下文持有者
 */
@Component
public class SpringContext implements ApplicationContextAware {
    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    public static <T> T getBean(String name, Class<T> type) {
        return context.getBean(name, type);
    }

    public static <T> T getBeanIfAny(Class<T> type) {
        return context == null ? null : context.getBeanProvider(type).getIfAvailable();
    }

    public static String getProperty(String key, String defaultValue) {
        return context == null ? defaultValue : context.getEnvironment().getProperty(key, defaultValue);
    }
}
