/*
 * Gives the computing classes one shared SLF4J logger through a lazily created singleton;
 * double-checked locking on a volatile field makes concurrent first calls create a single
 * instance.
 */
package com.norlevio.cisdi.fiveflow.computing;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 计算日志输出
 */
public final class ComputingLogger {

    // region 单例实现

    private Logger logger = LoggerFactory.getLogger(getClass());

    public static Logger getLogger() {
        return getInstance().logger;
    }

    private static volatile ComputingLogger instance = null;

    private static Object lockObject = new Object();

    private static ComputingLogger getInstance() {
        if (instance == null) {
            synchronized (lockObject) {
                if (instance == null) {
                    instance = new ComputingLogger();
                }
            }
        }

        return instance;
    }

    // endregion

}
