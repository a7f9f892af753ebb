/*
 * Listens for DatasourceConfigEvent and applies its payload to data-source configuration through
 * DataSourceConfigService. onApplicationEvent passes the event's map and data type to
 * saveOrUpdata. saveOrUpdata looks up the service bean and then dispatches on operaType to save,
 * update or delete a data source or a subject table. Events whose type is not "datasource", or
 * whose operaType matches no branch, change nothing.
 */
package com.norlevio.cisdi.program.event;

import com.norlevio.bi.dm.event.DatasourceConfigEvent;
import com.amisbook.service.bi.olap.config.DataSourceConfigService;
import com.x3platform.SpringContext;

import java.util.Map;

import org.springframework.context.ApplicationListener;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

/**
 * 数据源监听配置
 * <p>
 * 该监听配置用于监听数据源修改后产生的事件
 * </p>
 * 
 */
@Component
public class DasourceConfigLisenter implements ApplicationListener<DatasourceConfigEvent> {

    /**
     * 数据源服务对象的声明
     */
    private DataSourceConfigService dataSourceConfigService;

    /**
     * 获取数据源服务对象
     *
     * @return 返回数据源服务对象
     */
    public DataSourceConfigService getDataSourceConfigService() {
        // Returns null until the first event has been handled, because the field is only assigned
        // inside saveOrUpdata.
        return dataSourceConfigService;
    }

    /**
     * 处理事件
     *
     * @param applicationEvent 数据源配置事件
     */
    @Async
    @Override
    public void onApplicationEvent(DatasourceConfigEvent applicationEvent) {
        // 处理前台传递过来的数据
        saveOrUpdata(applicationEvent.getMap(), applicationEvent.getDataType());
    }

    /**
     * 处理前台传递过来的数据
     * <p>
     * 将前台传递过来的数据进行属性设置，最后并执行本地的增加或更新数据源的方法
     * </p>
     *
     * @param map 所有传的属性集合
     * @param dataType 数据类型
     */
    @SuppressWarnings({ "rawtypes" })
    public void saveOrUpdata(Map map, String dataType) {
        // The service is fetched by bean name from the application context on every call and
        // stored in the field.
        dataSourceConfigService = SpringContext
                .getBean("dataSourceConfigService", DataSourceConfigService.class);
        // The constant is compared first, so a null dataType simply skips all work.
        if ("datasource".equals(dataType)) {
            // 添加或修改数据源
            String operaType = (String) map.get("operaType");

            // operaType must be a String or the cast above fails. A missing operaType matches none
            // of the branches.
            if ("saveOrUpdate".equals(operaType)) {
                // 先查询数据库是否已存在数据源
                if (dataSourceConfigService.selectByPrimaryKey(map) == null) {
                    dataSourceConfigService.save(map);
                } else {
                    dataSourceConfigService.update(map);
                }
            } else if ("delete".equals(operaType)) {
                // 删除单条数据源
                dataSourceConfigService.delete(map);
            } else if ("saveTable".equals(operaType)) {
                // 保存主题表
                if (dataSourceConfigService.selectTableById(map) == null) {
                    dataSourceConfigService.saveTable(map);
                } else {
                    dataSourceConfigService.updateTable(map);
                }
            } else if ("deleteTable".equals(operaType)) {
                // 删除主题表
                dataSourceConfigService.deleteTable(map);
            } 
        }
    }
    
}
