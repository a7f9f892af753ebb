/*
 * Spring service bean for MacroChinaQuarter that delegates each call to MacroChinaQuarterMapper,
 * keyed by a String code. Only lineToRow is marked @DataSourceName("cisdi"). update writes then
 * re-reads by code, insert returns its own argument, and deleteById reports true for any positive
 * row count.
 */
package com.norlevio.cisdi.economic.services.impl;

import com.norlevio.cisdi.economic.mappers.MacroChinaQuarterMapper;
import com.norlevio.cisdi.economic.models.MacroChinaQuarter;
import com.norlevio.cisdi.economic.models.MacroChinaYear;
import com.norlevio.cisdi.economic.services.MacroChinaQuarterService;
import com.x3platform.data.DataSourceName;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("macroChinaQuarterService")
public class MacroChinaQuarterServiceImpl implements MacroChinaQuarterService {
    @Resource
    private MacroChinaQuarterMapper macroChinaQuarterMapper;


    @Override
    public MacroChinaQuarter queryById(String code) {
        return this.macroChinaQuarterMapper.queryById(code);
    }

    @Override
    public List<MacroChinaQuarter> queryAllByLimit(int offset, int limit) {
        return this.macroChinaQuarterMapper.queryAllByLimit(offset, limit);
    }


    @Override
    public MacroChinaQuarter insert(MacroChinaQuarter macro_china_quarter) {
        this.macroChinaQuarterMapper.insert(macro_china_quarter);
        return macro_china_quarter;
    }

    @Override
    public MacroChinaQuarter update(MacroChinaQuarter macro_china_quarter) {
        this.macroChinaQuarterMapper.update(macro_china_quarter);
        // The re-read uses getCode(), so the result is whatever queryById yields for that code,
        // not the argument.
        return this.queryById(macro_china_quarter.getCode());
    }


    @Override
    public boolean deleteById(String code) {
        // A count of 0, such as for an unknown code, gives false.
        return this.macroChinaQuarterMapper.deleteById(code) > 0;
    }

    @DataSourceName("cisdi")
    @Override
    public List<MacroChinaYear> lineToRow(List names) {
        return macroChinaQuarterMapper.lineToRow(names);
    }

}
