/*
 * Declares one iron-making calculation run for a project, which returns nothing.
 */
package com.norlevio.cisdi.fiveflow.services;

/**
 * 本接口只负责炼铁指标的计算
 */
public interface FiveflowIronProcessUnitComputService {
    void mainPathBilletFerriteRatio(String projectId);
}
