/*
 * Extends the generic membership authentication with HTTP specifics. login checks the credentials
 * and records the client IP and login time. addSession stores the session through the parent and
 * then sends a cookie holding the session id. getAuthUser resolves the current caller from the
 * identity value and its cached session account, so it only finds an account after a session has
 * been added.
 */
package com.norlevio.cisdi.program.authentication;

import com.x3platform.membership.Account;
import com.x3platform.membership.MembershipManagement;
import com.x3platform.membership.authentication.GenericAuthenticationManagement;
import com.x3platform.membership.configuration.MembershipConfigurationView;
import com.x3platform.util.HttpContextUtil;
import com.x3platform.util.IPQueryUtil;
import com.x3platform.util.StringUtil;

import java.util.Date;

import javax.servlet.http.Cookie;

import org.springframework.stereotype.Component;

/**
 * 账户 Http 鉴别管理
 */
@Component
public final class HttpAuthenticationManagement extends GenericAuthenticationManagement {
    /**
     * 获取授权用户
     *
     * @return 返回账户信息
     */
    public Account getAuthUser() {
        // The identity value is looked up through the inherited getIdentityValue; an empty or null
        // value ends the lookup with null.
        String accountIdentity = getIdentityValue();

        if (StringUtil.isNullOrEmpty(accountIdentity)) {
            return null;
        }

        // A known identity with no cached session also yields null.
        Account account = getSessionAccount(accountIdentity);

        if (account == null) {
            return null;
        }

        return account;
    }

    /**
     * 登陆
     * 
     * @param loginName            登录名
     * @param password             登录密码
     * @param isCreatePersistent 是否建立永久会话
     * @return 返回登录账户
     */
    public Account login(String loginName, String password, boolean isCreatePersistent) {
        // loginCheck returns null for bad credentials, and the null is passed on without recording
        // anything.
        Account account = MembershipManagement.getInstance().getAccountService().loginCheck(loginName, password);

        if (account == null) {
            return null;
        }

        // 得到当前用户的 IP 地址
        String IP = IPQueryUtil.getClientIP();

        // Stores the caller's IP and the current time against the account only after a successful
        // check.
        MembershipManagement.getInstance().getAccountService().setIPAndLoginDate(account.getId(), IP, new Date());

        return account;
    }

    /**
     * 加入会话
     * <p>
     * 将会话加入到全局缓存中,便于快速验证
     * </p>
     *
     * @param appKey     应用名称
     * @param sessionId  会话标识
     * @param account    需要保存的账户
     */
    @Override
    public void addSession(String appKey, String sessionId, Account account) {
        // The parent stores the session first, so the cookie only points at a session that already
        // exists.
        super.addSession(appKey, sessionId, account);

        // The cookie name comes from membership configuration and its value is the session id. No
        // max age is set, so the browser treats it as a session cookie.
        Cookie cookie = new Cookie(MembershipConfigurationView.getInstance().getAccountIdentityCookieToken(), sessionId);

        HttpContextUtil.getResponse().addCookie(cookie);
    }

    /**
     * 删除会话
     *
     * @param sessionId 会话标识
     */
    @Override
    public void removeSession(String sessionId) {
        super.removeSession(sessionId);
    }
}
