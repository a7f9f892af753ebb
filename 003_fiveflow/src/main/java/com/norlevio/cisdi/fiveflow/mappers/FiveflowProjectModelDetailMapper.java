/*
 * MyBatis mapper for project model detail rows, where each method runs the statement of the same
 * name. Key-based reads and writes use FiveflowProjectModelDetail. The Map-based queries take a
 * raw Map whose keys the SQL reads directly, and they return untyped Map rows. Unlike the
 * annotated mappers here, it carries no @Mapper.
 */
package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowModelDetail;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectModelDetail;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectModelDetailExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface FiveflowProjectModelDetailMapper {
    int deleteByPrimaryKey(String id);

    int insert(FiveflowProjectModelDetail record);

    int insertSelective(FiveflowProjectModelDetail record);

    FiveflowProjectModelDetail selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") FiveflowProjectModelDetail record, @Param("example") FiveflowProjectModelDetailExample example);

    int updateByExample(@Param("record") FiveflowProjectModelDetail record, @Param("example") FiveflowProjectModelDetailExample example);

    int updateByPrimaryKeySelective(FiveflowProjectModelDetail record);

    int updateByPrimaryKey(FiveflowProjectModelDetail record);

    int selectCountById(String modelId);

    List<Map> queryAll(Map map);

    /**
     * Expects at most one row: null when none matches, and an exception from MyBatis when several
     * do.
     */
    Map queryData(Map map);

    /**
     * The SQL gets the rows as list and the target project as projectId, and the int is the row
     * count the statement reports.
     */
    int synchronization(@Param("list") List<FiveflowModelDetail> list, @Param("projectId") String projectId);

    List<Map> queryParam(Map map);
}
