package com.x3platform.util;

/**
 * 平台替身: 代替 x3platform 的客户端 IP 查询
 */
public class IPQueryUtil {
    public static String getClientIP() {
        return HttpContextUtil.getRequest().getRemoteAddr();
    }
}
