package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowIronProjectComput;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FiveflowIronProjectComputMapper {
    int insert(FiveflowIronProjectComput record);

    int insertSelective(FiveflowIronProjectComput record);

    FiveflowIronProjectComput selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(FiveflowIronProjectComput record);

    int updateByPrimaryKey(FiveflowIronProjectComput record);

    /**
     * Raw List: the element type comes from the statement's result mapping, and callers cast it.
     */
    List selectNumber(@Param("projectId") String projectId);

}
