/*
 * Starts the whole application once and checks three things: beans from several modules exist, the
 * Activiti tables can be queried, and the shared JdbcTemplate runs on the dataSource bean.
 */
package com.norlevio.cisdi.program;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.activiti.engine.ProcessEngine;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

class ProgramStartTest extends ProgramTestBase {
    @Autowired
    private ApplicationContext context;

    @Test
    void startsWithEveryModuleAndTheActivitiTables() {
        // getBean throws when no such bean exists, so a module that is missing fails the test
        // here.
        assertNotNull(context.getBean(com.norlevio.cisdi.core.controllers.DataDictController.class));
        assertNotNull(context.getBean(com.norlevio.cisdi.visualization.controllers.VisualIndexController.class));
        assertNotNull(context.getBean(ProcessEngine.class));
        // The count is not checked; the query only has to run without error.
        jdbc.queryForObject("select count(*) from ACT_RE_PROCDEF", Integer.class);
        // jdbcTemplate 用 dataSource Bean, 不另建连接池
        assertSame(context.getBean("dataSource"), jdbc.getDataSource());
    }
}
