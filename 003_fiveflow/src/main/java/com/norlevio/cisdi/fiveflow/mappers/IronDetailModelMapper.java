/*
 * MyBatis mapper of report queries over one project's iron data. Every method but projectMap is
 * keyed by projectId, and some are also narrowed by className. Most return a raw List, so each
 * statement's result mapping decides the element type and callers must cast.
 */
package com.norlevio.cisdi.fiveflow.mappers;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IronDetailModelMapper {
    List ironOutEvaluate(@Param("projectId") String projectId, @Param("className") String className);

    List ironPlantOutsourcing(@Param("projectId") String projectId);

    List ironOutTotal(@Param("projectId") String projectId);

    List ironMainPathRatio(@Param("projectId") String projectId);

    List ironOutsourcingExportLoss(@Param("projectId") String projectId);

    /**
     * Single-value query: null when no row comes back, and MyBatis throws when more than one does.
     */
    String ironZnFeDealWith(@Param("projectId") String projectId);

    List ironPlantValueEvaluate(@Param("projectId") String projectId);

    List ironInEvaluation(@Param("projectId") String projectId, @Param("className") String className);

    List ironCountEvaluation(@Param("projectId") String projectId, @Param("className") String className);

    List sankeyTable(@Param("projectId") String projectId, @Param("className") String className);

    List ironSankeyNodes(@Param("projectId") String projectId);

    List ironSankeyLinks(@Param("projectId") String projectId);

    List ironSankeyProcessNodes(@Param("projectId") String projectId);

    List ironSankeyProcessLinks(@Param("projectId") String projectId);

    List processSankeyTable(@Param("projectId") String projectId, @Param("className") String className);

    /**
     * Takes no arguments, so its statement is not limited to one project.
     */
    List projectMap();
}
