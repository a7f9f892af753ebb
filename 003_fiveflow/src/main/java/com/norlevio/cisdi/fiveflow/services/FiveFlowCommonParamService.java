package com.norlevio.cisdi.fiveflow.services;

import java.util.List;
import java.util.Map;

/**
 * Both methods take raw Maps and return raw collections, so keys and value types are unchecked.
 */
public interface FiveFlowCommonParamService {

    /**
     * 标准煤转换的参数
     *
     * @param maps
     * @return
     */
     List spliceConversion(Map maps);


    /**
     * 各工序 外共耦合的普通默认参数
     * @param maps
     * @return
     */
    Map spliceGloablParam(Map maps);


}
