package com.x3platform.data;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.Page;
import com.x3platform.util.StringUtil;

import java.util.List;

/**
 * 平台替身: 代替 x3platform 的分页工具
 */
public class DataPagingUtil {
    /**
     * 由 JSON 文本建立分页信息, 文本为空时返回 null
     */
    public static DataPaging create(String text) {
        return StringUtil.isNullOrEmpty(text) ? null : JSON.parseObject(text, DataPaging.class);
    }

    /**
     * 分页查询结果的总行数, 未分页时为列表长度
     */
    public static long getTotal(List list) {
        return list instanceof Page ? ((Page) list).getTotal() : list.size();
    }
}
