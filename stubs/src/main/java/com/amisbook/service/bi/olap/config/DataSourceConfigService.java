package com.amisbook.service.bi.olap.config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Service;

/**
 * 替身: 代替另一程序的数据源配置服务, 数据源与主题表按 id 存于进程内
 */
@Service("dataSourceConfigService")
public class DataSourceConfigService {
    private final Map<Object, Map> dataSources = new ConcurrentHashMap<>();

    private final Map<Object, Map> tables = new ConcurrentHashMap<>();

    public Object selectByPrimaryKey(Map map) {
        return dataSources.get(map.get("id"));
    }

    public void save(Map map) {
        dataSources.put(map.get("id"), new HashMap<>(map));
    }

    public void update(Map map) {
        dataSources.get(map.get("id")).putAll(map);
    }

    public void delete(Map map) {
        dataSources.remove(map.get("id"));
    }

    public Object selectTableById(Map map) {
        return tables.get(map.get("id"));
    }

    public void saveTable(Map map) {
        tables.put(map.get("id"), new HashMap<>(map));
    }

    public void updateTable(Map map) {
        tables.get(map.get("id")).putAll(map);
    }

    public void deleteTable(Map map) {
        tables.remove(map.get("id"));
    }
}
