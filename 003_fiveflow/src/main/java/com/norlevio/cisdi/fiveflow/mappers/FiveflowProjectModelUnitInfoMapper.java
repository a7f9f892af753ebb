/*
 * MyBatis mapper for project model unit info rows. It offers key-based reads and writes on
 * FiveflowProjectModelUnitInfo, Map-row queries filtered by a raw Map or a projectId, and a bulk
 * write for one project.
 */
package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowModelUnitInfo;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectModelUnitInfo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface FiveflowProjectModelUnitInfoMapper {
    int deleteByPrimaryKey(String id);

    int insert(FiveflowProjectModelUnitInfo record);

    int insertSelective(FiveflowProjectModelUnitInfo record);

    FiveflowProjectModelUnitInfo selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(FiveflowProjectModelUnitInfo record);

    int updateByPrimaryKey(FiveflowProjectModelUnitInfo record);

    List<Map> queryAll(Map map);

    List<Map> queryAllByProjectId(String projectId);

    int dataSynchronization(@Param("list") List<FiveflowModelUnitInfo> list, @Param("projectId") String projectId);

    List<Map> queryInterfaceList(String projectId);
}
