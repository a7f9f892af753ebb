/*
 * MyBatis mapper for steel records, where reads return FiveflowSteel and the int results of writes
 * are affected row counts.
 */
package com.norlevio.cisdi.fiveflow.mappers;

import com.norlevio.cisdi.fiveflow.models.FiveflowSteel;
import com.norlevio.cisdi.fiveflow.models.FiveflowSteelExample;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface  FiveflowSteelMapper {
    /**
     * Takes a list of ids rather than one key. The SQL receives the whole list under the name
     * matIds, and the int is the total rows deleted.
     */
    int deleteByPrimaryKey(@Param("matIds") List<String> matIds);

    int insert(FiveflowSteel record);

    int insertSelective(FiveflowSteel record);

    List<FiveflowSteel> selectByExample(FiveflowSteelExample example);

    /**
     * Keyed by material code: null when no row matches, and MyBatis throws if several do.
     */
    FiveflowSteel selectByMatCode(String matCode);

    int updateByExampleSelective(@Param("record") FiveflowSteel record, @Param("example") FiveflowSteelExample example);

    int updateByExample(@Param("record") FiveflowSteel record, @Param("example") FiveflowSteelExample example);

    int updateByPrimaryKeySelective(FiveflowSteel record);

    int updateByPrimaryKey(FiveflowSteel record);

}
