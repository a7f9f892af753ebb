package com.x3platform.cachebuffer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 平台替身: 代替 x3platform 的缓存管理, 进程内缓存
 */
public class CachingManager {
    private static final Map<String, Object> items = new ConcurrentHashMap<>();

    public static Object get(String key) {
        return items.get(key);
    }

    public static void set(String key, Object value) {
        items.put(key, value);
    }

    public static void delete(String key) {
        items.remove(key);
    }
}
