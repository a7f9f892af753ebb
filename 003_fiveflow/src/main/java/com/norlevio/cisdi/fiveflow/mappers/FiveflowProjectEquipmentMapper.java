package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowProjectEquipment;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FiveflowProjectEquipmentMapper {
    int deleteByPrimaryKey(String id);

    /**
     * A lone unannotated argument binds to whatever placeholder name the statement uses.
     */
    int deleteByProjectId(String projectId);

    int insert(FiveflowProjectEquipment record);

    int insertSelective(FiveflowProjectEquipment record);

    FiveflowProjectEquipment selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(FiveflowProjectEquipment record);

    int updateByPrimaryKey(FiveflowProjectEquipment record);

    List<Map> findAll(Map map);

    List<Map> findEquipmentDic(Map map);

    /**
     * Bound as matCode for the statement.
     */
    List<Map> findSteelEquipmentByMatCode(@Param("matCode")String matCode);

}
