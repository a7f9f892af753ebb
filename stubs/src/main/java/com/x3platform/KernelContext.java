package com.x3platform;

import com.x3platform.membership.Account;
import com.x3platform.membership.authentication.GenericAuthenticationManagement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 平台替身: 代替 x3platform 的内核上下文 (日志与当前用户)
 */
public class KernelContext {
    private static final Logger log = LoggerFactory.getLogger("com.x3platform");

    private static final KernelContext current = new KernelContext();

    public static Logger getLog() {
        return log;
    }

    public static KernelContext getCurrent() {
        return current;
    }

    /**
     * 当前请求的账户: 由程序注册的鉴别管理按会话找出, 无人登录时为设置中的访客账户
     */
    public Account getUser() {
        Account account = null;
        GenericAuthenticationManagement management = SpringContext.getBeanIfAny(GenericAuthenticationManagement.class);
        if (management != null) {
            account = management.getAuthUser();
        }
        if (account == null) {
            String guest = SpringContext.getProperty("x3platform.membership.guest-login-name", "guest");
            account = new Account(guest, guest);
        }
        return account;
    }
}
