package com.x3platform.membership;

/**
 * 平台替身: 代替 x3platform 的账户
 */
public class Account {
    private String id;

    private String loginName;

    public Account(String id, String loginName) {
        this.id = id;
        this.loginName = loginName;
    }

    public String getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }
}
