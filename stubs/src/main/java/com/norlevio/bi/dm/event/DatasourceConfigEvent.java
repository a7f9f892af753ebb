package com.norlevio.bi.dm.event;

import java.util.Map;

import org.springframework.context.ApplicationEvent;

/**
 * 替身: 代替另一程序的数据源配置事件
 */
public class DatasourceConfigEvent extends ApplicationEvent {
    private final Map map;

    private final String dataType;

    public DatasourceConfigEvent(Object source, Map map, String dataType) {
        super(source);
        this.map = map;
        this.dataType = dataType;
    }

    public Map getMap() {
        return map;
    }

    public String getDataType() {
        return dataType;
    }
}
