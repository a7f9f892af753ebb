package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowIronEnergy;
import com.norlevio.cisdi.fiveflow.models.FiveflowIronEnergyCode;
import com.norlevio.cisdi.fiveflow.models.FiveflowIronEnergyExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface FiveflowIronEnergyMapper {
    int deleteByPrimaryKey(String id);

    int insert(FiveflowIronEnergy record);

    int insertSelective(FiveflowIronEnergy record);

    FiveflowIronEnergy selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") FiveflowIronEnergy record, @Param("example") FiveflowIronEnergyExample example);

    int updateByExample(@Param("record") FiveflowIronEnergy record, @Param("example") FiveflowIronEnergyExample example);

    int updateByPrimaryKeySelective(FiveflowIronEnergy record);

    int updateByPrimaryKey(FiveflowIronEnergy record);

    int deleteByProjectId(String projectId);

    int delete(@Param("ids") String[] ids);

    List<FiveflowIronEnergy> selectByProjectId(String projectId);

    List<FiveflowIronEnergy> selectByExample(FiveflowIronEnergyExample example);

    List<FiveflowIronEnergy> queryAll(Map map);

    List<FiveflowIronEnergyCode> queryAllIronList(Map map);

    List<FiveflowIronEnergyCode> queryAllEnergyList(java.util.Map map);

    /**
     * Returns null when no row matches. A second matching row makes MyBatis throw, so the map's
     * criteria must identify at most one row.
     */
    FiveflowIronEnergy checkData(Map map);
}
