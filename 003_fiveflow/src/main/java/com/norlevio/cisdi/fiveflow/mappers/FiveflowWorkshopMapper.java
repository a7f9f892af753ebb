/*
 * MyBatis mapper for workshop records. It offers key-based and example-based reads and writes on
 * FiveflowWorkshop, plus two calls that act on all workshops of one project.
 */
package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowWorkshop;
import com.norlevio.cisdi.fiveflow.models.FiveflowWorkshopExample;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FiveflowWorkshopMapper {
    int deleteByPrimaryKey(String id);

    int insert(FiveflowWorkshop record);

    int insertSelective(FiveflowWorkshop record);

    List<FiveflowWorkshop> selectByExample(FiveflowWorkshopExample example);

    FiveflowWorkshop selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") FiveflowWorkshop record, @Param("example") FiveflowWorkshopExample example);

    int updateByExample(@Param("record") FiveflowWorkshop record, @Param("example") FiveflowWorkshopExample example);

    int updateByPrimaryKeySelective(FiveflowWorkshop record);

    int updateByPrimaryKey(FiveflowWorkshop record);

    /**
     * Scoped by projectId, not by the workshop key. It returns the number of rows removed, and
     * selectByProjectId returns the matching list, empty when none.
     */
    int deleteByProjectId(String projectId);

    List<FiveflowWorkshop> selectByProjectId(String projectId);
}
