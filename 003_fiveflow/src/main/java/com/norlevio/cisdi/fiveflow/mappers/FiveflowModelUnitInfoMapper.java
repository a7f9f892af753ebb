package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowModelUnitInfo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface FiveflowModelUnitInfoMapper {
    void deleteByPrimaryKey(String id);

    void insert(FiveflowModelUnitInfo record);

    void insertSelective(FiveflowModelUnitInfo record);

    FiveflowModelUnitInfo selectByPrimaryKey(String id);

    void updateByPrimaryKeySelective(FiveflowModelUnitInfo record);

    void updateByPrimaryKey(FiveflowModelUnitInfo record);

    /**
     * Void: the number of deleted rows is not returned.
     */
    void deleteByUid(String uId);

    List<Map> findByAll(Map map);

    List<Map> findParam(Map map);

    List<Map> findUnitDetail(Map map);

    List<Map> findMatterInfoList(Map map);

    List<Map> queryMatterList(Map map);

    List<FiveflowModelUnitInfo> queryAll(String sId);


    List<Map>  findUnitInDetail(Map map);

    /**
     * Raw List, unlike its sibling findUnitInDetail, so callers cast each element.
     */
    List findUnitOutDetail(Map map);

    List<Map> queryAllFormula(Map map);
}
