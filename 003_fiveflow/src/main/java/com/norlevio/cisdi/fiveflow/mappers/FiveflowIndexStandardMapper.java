package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowIndexStandard;
import com.norlevio.cisdi.fiveflow.models.FiveflowIndexStandardExample;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * No delete or primary-key methods are declared here, so rows change only through inserts or
 * example-based updates.
 */
@Mapper
public interface FiveflowIndexStandardMapper {

    List<FiveflowIndexStandard> findAll();

    int insert(FiveflowIndexStandard record);

    int insertSelective(FiveflowIndexStandard record);

    List<FiveflowIndexStandard> selectByExample(FiveflowIndexStandardExample example);

    /**
     * The statement reaches the two arguments only under the names record and example.
     */
    int updateByExampleSelective(@Param("record") FiveflowIndexStandard record, @Param("example") FiveflowIndexStandardExample example);

    int updateByExample(@Param("record") FiveflowIndexStandard record, @Param("example") FiveflowIndexStandardExample example);
}
