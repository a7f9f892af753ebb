package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowIronBasic;
import com.norlevio.cisdi.fiveflow.models.FiveflowIronBasicCode;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FiveflowIronBasicMapper {
    int deleteByPrimaryKey(String id);

    int insert(FiveflowIronBasic record);

    int insertSelective(FiveflowIronBasic record);

    FiveflowIronBasic selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(FiveflowIronBasic record);

    int updateByPrimaryKey(FiveflowIronBasic record);

    int deleteByProjectId(String projectId);

    /**
     * The array is bound under the name ids for the statement to iterate, so several rows can be
     * deleted in one call.
     */
    int delete(@Param("ids") String[] ids);

    List<FiveflowIronBasic> selectByProjectId(String projectId);

    /**
     * The raw Map's keys are the statement's parameter names, so they are not checked at compile
     * time.
     */
    List<FiveflowIronBasicCode> queryAllIronList(Map map);
}
