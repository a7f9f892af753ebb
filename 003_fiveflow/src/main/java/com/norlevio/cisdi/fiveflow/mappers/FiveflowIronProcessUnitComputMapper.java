package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowIronProcessUnitComput;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FiveflowIronProcessUnitComputMapper {
    int insert(FiveflowIronProcessUnitComput record);

    int insertSelective(FiveflowIronProcessUnitComput record);

    FiveflowIronProcessUnitComput selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(FiveflowIronProcessUnitComput record);

    int updateByPrimaryKey(FiveflowIronProcessUnitComput record);

    /**
     * Raw List: the element type comes from the statement's result mapping, and callers must cast.
     */
    List mainPathBilletFerriteRatio(@Param("projectId") String projectId);

    List selectIsNull(@Param("projectId") String projectId, @Param("unitId") String unitId, @Param("processId") String processId);

    /**
     * Boxed Integer holding the updated row count.
     */
    Integer updateSteelFeRate(FiveflowIronProcessUnitComput record);

}
