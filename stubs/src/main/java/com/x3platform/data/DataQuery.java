package com.x3platform.data;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台替身: 代替 x3platform 的查询条件, 文本形如 {"where":{…}, …}
 */
public class DataQuery {
    private final JSONObject query;

    private DataQuery(JSONObject query) {
        this.query = query;
    }

    public static DataQuery create(String text) {
        JSONObject query = text == null ? null : JSON.parseObject(text);
        return new DataQuery(query == null ? new JSONObject() : query);
    }

    public Map getWhere() {
        JSONObject where = query.getJSONObject("where");
        return where == null ? new JSONObject() : where;
    }

    /**
     * 供 MyBatis 使用的参数: 查询的其他项与条件项合在一起
     */
    public Map getMap() {
        Map map = new HashMap<>(query);
        map.remove("where");
        map.putAll(getWhere());
        return map;
    }
}
