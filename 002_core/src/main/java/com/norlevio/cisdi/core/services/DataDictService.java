/*
 * Contract turning a request map into dictionary row maps.
 */
package com.norlevio.cisdi.core.services;

import java.util.List;
import java.util.Map;

public interface DataDictService {
   List<Map>queryDict(Map req);
}
