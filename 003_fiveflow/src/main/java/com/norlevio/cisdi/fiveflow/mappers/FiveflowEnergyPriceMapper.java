/*
 * Declares MyBatis access to energy price records: primary-key and example-based CRUD, a
 * map-driven query that returns rows as maps, and bulk delete by ids.
 */
package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyPrice;
import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyPriceExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface FiveflowEnergyPriceMapper {
    int deleteByPrimaryKey(String id);

    int insert(FiveflowEnergyPrice record);

    int insertSelective(FiveflowEnergyPrice record);

    FiveflowEnergyPrice selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") FiveflowEnergyPrice record, @Param("example") FiveflowEnergyPriceExample example);

    int updateByExample(@Param("record") FiveflowEnergyPrice record, @Param("example") FiveflowEnergyPriceExample example);

    int updateByPrimaryKeySelective(FiveflowEnergyPrice record);

    int updateByPrimaryKey(FiveflowEnergyPrice record);

    List<Map> queryAll(Map map);

    /**
     * The id array is bound as ids, so the statement must use that name to read it.
     */
    int delete(@Param("ids") String[] ids);
}
