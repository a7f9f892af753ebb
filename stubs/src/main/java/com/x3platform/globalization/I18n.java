package com.x3platform.globalization;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 平台替身: 代替 x3platform 的多语言文本, 读取资源 x3platform/strings.properties
 */
public class I18n {
    private static final I18n strings = new I18n();

    private final Properties texts = new Properties();

    private I18n() {
        try (Reader reader = new InputStreamReader(I18n.class.getResourceAsStream("/x3platform/strings.properties"), StandardCharsets.UTF_8)) {
            texts.load(reader);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static I18n getStrings() {
        return strings;
    }

    /**
     * 未知的键原样返回
     */
    public String text(String key) {
        return texts.getProperty(key, key);
    }
}
