/*
 * Registers VisualIndexServiceImpl under the qualifier name the controller injects by, so each
 * injection point receives this one container-managed service instance.
 */
package com.norlevio.cisdi.visualization.defaults;

import com.norlevio.cisdi.visualization.services.VisualIndexService;
import com.norlevio.cisdi.visualization.services.impl.VisualIndexServiceImpl;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration("com.norlevio.cisdi.visualization.defaults.AppConfig")
public class AppConfig {

    @Bean("com.norlevio.cisdi.visualization.services.VisualIndexService")
    public VisualIndexService visualIndexService() {
        return new VisualIndexServiceImpl();
    }

}
