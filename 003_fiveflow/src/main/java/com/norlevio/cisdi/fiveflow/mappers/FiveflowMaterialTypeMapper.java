package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialType;
import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialTypeExample;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Every method maps to a statement of the same name in the mapper XML.
 */
@Mapper
public interface FiveflowMaterialTypeMapper {
    int deleteByPrimaryKey(String id);

    int insert(FiveflowMaterialType record);

    int insertSelective(FiveflowMaterialType record);

    List<FiveflowMaterialType> selectByExample(FiveflowMaterialTypeExample example);

    FiveflowMaterialType selectByPrimaryKey(String id);

    /**
     * The statement sees the arguments only under the names record and example.
     */
    int updateByExampleSelective(@Param("record") FiveflowMaterialType record, @Param("example") FiveflowMaterialTypeExample example);

    int updateByExample(@Param("record") FiveflowMaterialType record, @Param("example") FiveflowMaterialTypeExample example);

    int updateByPrimaryKeySelective(FiveflowMaterialType record);

    /**
     * Returns the number of rows the update touched. 0 means no row matched.
     */
    int updateByPrimaryKey(FiveflowMaterialType record);
}
