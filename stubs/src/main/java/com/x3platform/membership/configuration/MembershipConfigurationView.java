package com.x3platform.membership.configuration;

import com.x3platform.SpringContext;

/**
 * 平台替身: 代替 x3platform 的成员配置, 读取设置 x3platform.membership.account-identity-cookie-token
 */
public class MembershipConfigurationView {
    private static final MembershipConfigurationView instance = new MembershipConfigurationView();

    public static MembershipConfigurationView getInstance() {
        return instance;
    }

    public String getAccountIdentityCookieToken() {
        return SpringContext.getProperty("x3platform.membership.account-identity-cookie-token", "session-identity");
    }
}
