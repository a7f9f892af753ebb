/*
 * Returns a new Date set to the current time on every call.
 */
package com.norlevio.cisdi.fiveflow.util;

import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    /** 当前时间 */
    public static Date getDate() {
        return new Date();
    }
}
