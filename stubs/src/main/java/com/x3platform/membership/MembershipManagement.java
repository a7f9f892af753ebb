package com.x3platform.membership;

import java.util.Date;

/**
 * 平台替身: 代替 x3platform 的成员管理. 登录属于另一程序, 这里不重建: 账户服务不认任何登录
 */
public class MembershipManagement {
    private static final MembershipManagement instance = new MembershipManagement();

    private final AccountService accountService = new AccountService();

    public static MembershipManagement getInstance() {
        return instance;
    }

    public AccountService getAccountService() {
        return accountService;
    }

    /**
     * 账户服务的替身
     */
    public static class AccountService {
        public Account loginCheck(String loginName, String password) {
            return null;
        }

        public void setIPAndLoginDate(String accountId, String ip, Date loginDate) {
        }
    }
}
