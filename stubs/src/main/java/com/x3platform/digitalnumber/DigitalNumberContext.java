package com.x3platform.digitalnumber;

import java.util.UUID;

/**
 * 平台替身: 代替 x3platform 的流水号生成, 每次调用生成新的唯一标识
 */
public class DigitalNumberContext {
    public static String generate(String name) {
        return UUID.randomUUID().toString();
    }
}
