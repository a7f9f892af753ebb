package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowProcess;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface FiveflowProcessMapper {
    int deleteByPrimaryKey(String id);

    int insert(FiveflowProcess record);

    int insertSelective(FiveflowProcess record);

    FiveflowProcess selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(FiveflowProcess record);

    int updateByPrimaryKey(FiveflowProcess record);

    /**
     * Null when nothing matches. More than one matching row makes MyBatis throw.
     */
    FiveflowProcess findOne(Map map);

    List<FiveflowProcess> findAll(Map map);
}
