package com.x3platform.util;

/**
 * 平台替身: 代替 x3platform 的字符串工具
 */
public class StringUtil {
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * 依次以参数替换格式中的 {}
     */
    public static String format(String pattern, Object... args) {
        StringBuilder outString = new StringBuilder();
        int start = 0;
        for (Object arg : args) {
            int index = pattern.indexOf("{}", start);
            if (index < 0) {
                break;
            }
            outString.append(pattern, start, index).append(arg);
            start = index + 2;
        }
        return outString.append(pattern.substring(start)).toString();
    }

    /**
     * 转为可放入 SQL 单引号中的文本
     */
    public static String toSafeSQL(String text, boolean removeWhiteSpace) {
        if (text == null) {
            return "";
        }
        String outString = text.replace("\\", "\\\\").replace("'", "''");
        return removeWhiteSpace ? outString.trim() : outString;
    }
}
