package com.norlevio.cisdi.fiveflow.computing;

import java.util.HashMap;
import java.util.Map;

/**
 * 计算上下文: 条目 globals (Map&lt;String, String&gt;), starts 与 nodes (List&lt;ComputingNode&gt;),
 * 以及开关 verbose (每个节点算完输出状态) 与 ignoreFormulaException (算式出错时不抛出), 开关值为 Boolean。
 */
public class ComputingContext {
    private final Map<String, Object> entries = new HashMap<String, Object>();

    public boolean containsKey(String key) {
        return entries.containsKey(key);
    }

    public Object get(String key) {
        return entries.get(key);
    }

    public void set(String key, Object value) {
        entries.put(key, value);
    }

    public boolean verbose() {
        return Boolean.TRUE.equals(entries.get("verbose"));
    }

    public boolean ignoreFormulaException() {
        return Boolean.TRUE.equals(entries.get("ignoreFormulaException"));
    }
}
