package com.x3platform.membership.authentication;

import com.x3platform.membership.Account;
import com.x3platform.membership.configuration.MembershipConfigurationView;
import com.x3platform.util.HttpContextUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * 平台替身: 代替 x3platform 的通用鉴别管理, 会话存于进程内
 */
public abstract class GenericAuthenticationManagement {
    private final Map<String, Account> sessions = new ConcurrentHashMap<>();

    /**
     * 获取授权用户
     */
    public abstract Account getAuthUser();

    /**
     * 当前请求的身份 Cookie 的值
     */
    public String getIdentityValue() {
        HttpServletRequest request = HttpContextUtil.getRequest();
        if (request == null || request.getCookies() == null) {
            return null;
        }
        String token = MembershipConfigurationView.getInstance().getAccountIdentityCookieToken();
        for (Cookie cookie : request.getCookies()) {
            if (token.equals(cookie.getName())) {
                return cookie.getValue();
            }
        }
        return null;
    }

    public Account getSessionAccount(String sessionId) {
        return sessions.get(sessionId);
    }

    public void addSession(String appKey, String sessionId, Account account) {
        sessions.put(sessionId, account);
    }

    public void removeSession(String sessionId) {
        sessions.remove(sessionId);
    }
}
