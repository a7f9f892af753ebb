/*
 * MyBatis mapper for project records, where each method runs the SQL statement of the same name.
 * Reads come back as FiveflowProject or its FiveflowProjectCode subclass, and the int results of
 * inserts, updates and deletes are the affected row counts. The @Mapper annotation lets
 * MyBatis-Spring scanning register the interface as a bean.
 */
package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowProject;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectCode;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FiveflowProjectMapper {
    int deleteByPrimaryKey(String id);

    int insert(FiveflowProject record);

    int insertSelective(FiveflowProject record);

    /**
     * Rows come back as FiveflowProjectCode, so each can carry the associate, model, unit and
     * parameter names and the coordinates along with the project columns.
     */
    List<FiveflowProjectCode> selectByExample(FiveflowProjectExample example);

    List<FiveflowProject> findAll(String flowType);

    List<FiveflowProject> findList(Map map);

    /**
     * Returns null when no row matches, and MyBatis throws if more than one row does.
     */
    FiveflowProject selectByPrimaryKey(String id);

    FiveflowProjectCode queryById(String id);

    int updateByExampleSelective(@Param("record") FiveflowProject record, @Param("example") FiveflowProjectExample example);

    int updateByExample(@Param("record") FiveflowProject record, @Param("example") FiveflowProjectExample example);

    int updateByPrimaryKeySelective(FiveflowProject record);

    int updateByPrimaryKey(FiveflowProject record);
}
