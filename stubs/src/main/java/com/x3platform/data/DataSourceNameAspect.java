package com.x3platform.data;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * 平台替身: 在标有 DataSourceName 的方法前后设置与恢复数据源名称, 先于事务执行
 */
@Aspect
@Component
@Order(Ordered.HIGHEST_PRECEDENCE)
public class DataSourceNameAspect {
    @Around("@annotation(com.x3platform.data.DataSourceName)")
    public Object around(ProceedingJoinPoint point) throws Throwable {
        String previous = DynamicDataSource.getCurrentName();
        DynamicDataSource.setCurrentName(((MethodSignature) point.getSignature()).getMethod().getAnnotation(DataSourceName.class).value());
        try {
            return point.proceed();
        } finally {
            DynamicDataSource.setCurrentName(previous);
        }
    }
}
