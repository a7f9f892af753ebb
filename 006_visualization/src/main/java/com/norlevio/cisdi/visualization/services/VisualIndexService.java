/*
 * Contract for reading an indicator definition by code and running its query.
 */
package com.norlevio.cisdi.visualization.services;

import com.x3platform.data.DataQuery;

import java.util.Map;

public interface VisualIndexService {
    public Map findOne(String code);

    public Map findData(DataQuery query);
}
