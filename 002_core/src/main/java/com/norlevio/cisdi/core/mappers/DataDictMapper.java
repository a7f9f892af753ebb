/*
 * Mapper whose queryDict returns row maps for a request map.
 */
package com.norlevio.cisdi.core.mappers;

import java.util.List;
import java.util.Map;

public interface DataDictMapper {
     List<Map> queryDict(Map req);
}
