package com.norlevio.cisdi.fiveflow.services;

import java.util.List;
import java.util.Map;

/**
 * 各工序计算接口
 */

public interface FiveFlowProcessCalcService {


    /**
     * 校验
     * @param data
     * @param param
     * @return
     */
    String checkData(String data,Map param);

    /**
     * 焦化-煤塔工序计算
     * @return
     */
    String calcCoal(Map param);



    /**
     * Unlike checkData and calcCoal, which return a String, this returns rows as a list of raw
     * Maps.
     */
    List<Map> queryModelParam(Map param);

}
