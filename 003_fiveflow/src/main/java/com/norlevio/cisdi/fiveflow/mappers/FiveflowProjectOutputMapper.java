/*
 * MyBatis mapper for project output rows. It offers key-based reads and writes, project-wide
 * deletes, and listing queries. The listings return FiveflowProjectOutputCode rows carrying extra
 * names, or untyped Map rows. Except for queryCount, each Map argument exposes its keys to the SQL
 * at top level.
 */
package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowProjectCode;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectOutput;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectOutputCode;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectOutputExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FiveflowProjectOutputMapper {
    int deleteByPrimaryKey(String id);

    /**
     * Removes every output row of one project and returns how many rows were deleted.
     */
    int deleteByProjectId(String projectId);

    int insert(FiveflowProjectOutput record);

    int insertSelective(FiveflowProjectOutput record);

    List<FiveflowProjectOutput> selectByExample(FiveflowProjectOutputExample example);

    List<FiveflowProjectOutputCode> findAll(Map map);

    List<FiveflowProjectOutputCode> findMainInfo(Map map);

    List<FiveflowProjectOutputCode> findAllSpecial(Map map);

    FiveflowProjectOutput selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") FiveflowProjectOutput record, @Param("example") FiveflowProjectOutputExample example);

    int updateByExample(@Param("record") FiveflowProjectOutput record, @Param("example") FiveflowProjectOutputExample example);

    int updateByPrimaryKeySelective(FiveflowProjectOutput record);

    int updateByPrimaryKey(FiveflowProjectOutput record);

    /**
     * Returns a FiveflowProjectCode, a project-shaped row rather than an output row; null when
     * nothing matches.
     */
    FiveflowProjectCode findOne(String id);

    int queryCount(@Param("map") Map map);

    List<Map> queryAllList(Map map);

    List<Map> queryProductionParam(Map map);

    List<Map> findSteelProductionByMatCode(@Param("matCode") String matCode);

    List<Map> queryListByUnitId(Map map);
}
