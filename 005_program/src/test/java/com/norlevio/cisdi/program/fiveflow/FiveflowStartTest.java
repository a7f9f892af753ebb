package com.norlevio.cisdi.program.fiveflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norlevio.cisdi.program.ProgramTestBase;

import java.util.Collection;

import org.apache.ibatis.session.SqlSessionFactory;
import org.junit.jupiter.api.Test;
import org.mybatis.spring.mapper.MapperFactoryBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.util.ClassUtils;
import org.springframework.web.bind.annotation.RestController;

/** 带 003_fiveflow 启动: 控制器 (含 @Lazy)、服务、映射器齐全, 表已建 */
class FiveflowStartTest extends ProgramTestBase {
    private static final String FF = "com.norlevio.cisdi.fiveflow.";

    @Autowired
    private ApplicationContext context;

    @Test
    void startsWithEveryFiveflowControllerServiceAndMapper() throws Exception {
        assertEquals(15, count(context.getBeansWithAnnotation(RestController.class).values(), "controllers."));
        assertEquals(42, count(context.getBeansWithAnnotation(Service.class).values(), "services.impl."));
        int mappers = 0;
        for (MapperFactoryBean<?> factory : context.getBeansOfType(MapperFactoryBean.class).values()) {
            if (factory.getMapperInterface().getName().startsWith(FF + "mappers.")) {
                assertTrue(factory.getMapperInterface().isInstance(factory.getObject()));
                mappers++;
            }
        }
        assertEquals(41, mappers);
        assertTrue(context.getBean(SqlSessionFactory.class).getConfiguration().isMapUnderscoreToCamelCase());
        jdbc.queryForObject("select count(*) from fiveflow_project", Integer.class);
    }

    private static long count(Collection<Object> beans, String pkg) {
        return beans.stream().filter(b -> ClassUtils.getUserClass(b).getName().startsWith(FF + pkg)).count();
    }
}
