package com.x3platform.messages;

import com.alibaba.fastjson.JSON;

/**
 * 平台替身: 代替 x3platform 的消息对象
 */
public class MessageObject {
    /**
     * @param isFragment 为 true 时只生成 "message":{…} 片段, 由调用者补上外层括号
     */
    public static String stringify(String returnCode, String value, boolean isFragment) {
        String fragment = "\"message\":{\"returnCode\":" + JSON.toJSONString(returnCode) + ",\"value\":" + JSON.toJSONString(value) + "}";
        return isFragment ? fragment : "{" + fragment + "}";
    }

    public static String stringify(String returnCode, String value) {
        return stringify(returnCode, value, false);
    }
}
