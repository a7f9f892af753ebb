package com.x3platform.util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 平台替身: 代替 x3platform 的当前 Http 请求工具
 */
public class HttpContextUtil {
    private static ServletRequestAttributes attributes() {
        return (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
    }

    public static HttpServletRequest getRequest() {
        return attributes() == null ? null : attributes().getRequest();
    }

    public static HttpServletResponse getResponse() {
        return attributes().getResponse();
    }
}
