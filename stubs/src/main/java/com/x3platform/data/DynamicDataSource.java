package com.x3platform.data;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

/**
 * 平台替身: 按当前数据源名称路由的数据源
 */
public class DynamicDataSource extends AbstractRoutingDataSource {
    private static final ThreadLocal<String> currentName = new ThreadLocal<>();

    public static String getCurrentName() {
        return currentName.get();
    }

    public static void setCurrentName(String name) {
        currentName.set(name);
    }

    @Override
    protected Object determineCurrentLookupKey() {
        return currentName.get();
    }
}
