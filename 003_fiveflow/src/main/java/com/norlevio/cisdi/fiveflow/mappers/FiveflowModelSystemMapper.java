package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowModelSystem;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface FiveflowModelSystemMapper {

    /**
     * Returns void, so whether a row existed for the id is not reported back.
     */
    void deleteByPrimaryKey(String id);

    void insert(FiveflowModelSystem record);

    void insertSelective(FiveflowModelSystem record);

    FiveflowModelSystem selectByPrimaryKey(String id);

    void updateByPrimaryKeySelective(FiveflowModelSystem record);

    void updateByPrimaryKey(FiveflowModelSystem record);

    List<FiveflowModelSystem> findByAll(Map map);
}
