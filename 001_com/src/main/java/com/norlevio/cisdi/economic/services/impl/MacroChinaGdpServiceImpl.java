/*
 * Spring service bean for MacroChinaGdp that forwards each call to MacroChinaGdpMapper. queryById
 * and lineToRow are marked @DataSourceName("cisdi"); insert, update, delete and paged listing are
 * not. update writes first and then fetches the row again through queryById, and deleteById maps
 * an affected-row count above zero to true.
 */
package com.norlevio.cisdi.economic.services.impl;

import com.norlevio.cisdi.economic.mappers.MacroChinaGdpMapper;
import com.norlevio.cisdi.economic.models.MacroChinaGdp;
import com.norlevio.cisdi.economic.models.MacroChinaYear;
import com.norlevio.cisdi.economic.services.MacroChinaGdpService;
import com.x3platform.data.DataSourceName;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 中国国内生产总值(亿元)
 */
@Service("macroChinaGdpService")
public class MacroChinaGdpServiceImpl implements MacroChinaGdpService {
    @Autowired
    private MacroChinaGdpMapper macroChinaGdpMapper;


    @DataSourceName("cisdi")
    @Override
    public MacroChinaGdp queryById(String id) {
        return macroChinaGdpMapper.queryById(id);
    }


    @Override
    public List<MacroChinaGdp> queryAllByLimit(int offset, int limit) {
        return macroChinaGdpMapper.queryAllByLimit(offset, limit);
    }


    @Override
    public MacroChinaGdp insert(MacroChinaGdp macro_china_gdp) {
        macroChinaGdpMapper.insert(macro_china_gdp);
        // Returns the caller's own object, carrying whatever the mapper set on it during the
        // insert.
        return macro_china_gdp;
    }

    @Override
    public MacroChinaGdp update(MacroChinaGdp macro_china_gdp) {
        macroChinaGdpMapper.update(macro_china_gdp);
        // The re-read goes through getId(), so the argument must carry the id of the row it
        // changes.
        return this.queryById(macro_china_gdp.getId());
    }


    @Override
    public boolean deleteById(String id) {
        return this.macroChinaGdpMapper.deleteById(id) > 0;
    }


    @DataSourceName("cisdi")
    @Override
    public List<MacroChinaYear> lineToRow(String dimension) {
        return macroChinaGdpMapper.lineToRow(dimension);
    }

}
