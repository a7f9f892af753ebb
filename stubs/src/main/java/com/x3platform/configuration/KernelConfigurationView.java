package com.x3platform.configuration;

import com.x3platform.SpringContext;

/**
 * 平台替身: 代替 x3platform 的内核配置, 读取设置 x3platform.application-path-root
 */
public class KernelConfigurationView {
    private static final KernelConfigurationView instance = new KernelConfigurationView();

    public static KernelConfigurationView getInstance() {
        return instance;
    }

    public String getApplicationPathRoot() {
        return SpringContext.getProperty("x3platform.application-path-root", "");
    }
}
