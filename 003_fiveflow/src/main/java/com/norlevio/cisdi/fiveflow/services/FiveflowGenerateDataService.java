package com.norlevio.cisdi.fiveflow.services;

import java.util.Map;

/**
 * 根据模型生成投资测算接口数据
 */
public interface FiveflowGenerateDataService {

    /**
     * 生成各工序投入产出接口数据
     * @param param
     */
    void generateInterfaceInOutData(Map param);


    /**
     * 生成 投资测算原料需求、供应计算数据、燃料需求、供应
     * @param param
     */
    void generateInterfaceDemandData(Map param);


    /**
     * Like the two generators above, takes a raw Map and returns nothing.
     */
    void generateTest(Map param);
}
