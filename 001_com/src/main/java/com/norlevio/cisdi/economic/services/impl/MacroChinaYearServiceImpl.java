/*
 * Spring service bean for MacroChinaYear that forwards each call to MacroChinaYearMapper, keyed by
 * a String code. Only lineToRow carries @DataSourceName("cisdi"). update writes then returns a
 * fresh queryById result, insert returns the same object it was given, and deleteById is true when
 * more than zero rows were removed.
 */
package com.norlevio.cisdi.economic.services.impl;

import com.norlevio.cisdi.economic.mappers.MacroChinaYearMapper;
import com.norlevio.cisdi.economic.models.MacroChinaYear;
import com.norlevio.cisdi.economic.services.MacroChinaYearService;
import com.x3platform.data.DataSourceName;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("macroChinaYearService")
public class MacroChinaYearServiceImpl implements MacroChinaYearService {
    @Resource
    private MacroChinaYearMapper macroChinaYearMapper;


    @Override
    public MacroChinaYear queryById(String code) {
        return this.macroChinaYearMapper.queryById(code);
    }

    @Override
    public List<MacroChinaYear> queryAllByLimit(int offset, int limit) {
        return this.macroChinaYearMapper.queryAllByLimit(offset, limit);
    }

    @Override
    public MacroChinaYear insert(MacroChinaYear macro_china_year) {
        this.macroChinaYearMapper.insert(macro_china_year);
        return macro_china_year;
    }


    @Override
    public MacroChinaYear update(MacroChinaYear macro_china_year) {
        this.macroChinaYearMapper.update(macro_china_year);
        return this.queryById(macro_china_year.getCode());
    }

    @Override
    public boolean deleteById(String code) {
        return this.macroChinaYearMapper.deleteById(code) > 0;
    }

    @DataSourceName("cisdi")
    @Override
    public List<MacroChinaYear> lineToRow(List names) {
        // Passes the raw names list through unchanged; any filtering by those names happens in the
        // mapper.
        return macroChinaYearMapper.lineToRow(names);
    }
}
