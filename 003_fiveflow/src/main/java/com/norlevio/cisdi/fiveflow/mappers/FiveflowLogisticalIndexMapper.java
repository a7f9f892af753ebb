package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowLogisticalIndex;
import com.norlevio.cisdi.fiveflow.models.FiveflowLogisticalIndexExample;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FiveflowLogisticalIndexMapper {
    int deleteByPrimaryKey(String id);

    int insert(FiveflowLogisticalIndex record);

    int insertSelective(FiveflowLogisticalIndex record);

    List<FiveflowLogisticalIndex> selectByExample(FiveflowLogisticalIndexExample example);

    FiveflowLogisticalIndex selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") FiveflowLogisticalIndex record, @Param("example") FiveflowLogisticalIndexExample example);

    int updateByExample(@Param("record") FiveflowLogisticalIndex record, @Param("example") FiveflowLogisticalIndexExample example);

    int updateByPrimaryKeySelective(FiveflowLogisticalIndex record);

    int updateByPrimaryKey(FiveflowLogisticalIndex record);

    List<FiveflowLogisticalIndex> findByProjectId(@Param("projectId") String projectId, @Param("type") String type);

    List<FiveflowLogisticalIndex> findAllIndex(@Param("projectId") String projectId, @Param("type") String type);

    /**
     * A single unannotated argument binds to any placeholder name, so the statement need not call
     * it projectId.
     */
    int selectCount(String projectId);

    int deleteByProjectId(String projectId);


    /**
     * Primitive float: if the query yields no row or NULL, MyBatis throws rather than returning 0.
     * The same holds for getMax and getMin.
     */
    float getAVE(@Param("dimId") String dimId,@Param("indexId") String indexId);

    float getMax(@Param("dimId") String dimId,@Param("indexId") String indexId);

    float getMin(@Param("dimId") String dimId,@Param("indexId") String indexId);

    /**
     * Binds demId, while the aggregate methods bind dimId. Each name must match the placeholder in
     * its own statement.
     */
    List findIndex(@Param("projectId") String projectId,@Param("demId") String demId, @Param("type") String type);
}
