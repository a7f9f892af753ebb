/*
 * Declares MacroChinaGdp record operations, implemented by MacroChinaGdpServiceImpl; ids are
 * strings, and lineToRow returns MacroChinaYear rows for one dimension string rather than
 * MacroChinaGdp objects.
 */
package com.norlevio.cisdi.economic.services;

import com.norlevio.cisdi.economic.models.MacroChinaGdp;
import com.norlevio.cisdi.economic.models.MacroChinaYear;

import java.util.List;

/**
 * 中国国内生产总值(亿元)
 */
public interface MacroChinaGdpService {

    MacroChinaGdp queryById(String id);

    List<MacroChinaGdp> queryAllByLimit(int offset, int limit);


    MacroChinaGdp insert(MacroChinaGdp macro_china_gdp);


    MacroChinaGdp update(MacroChinaGdp macro_china_gdp);


    boolean deleteById(String id);

    List<MacroChinaYear> lineToRow(String dimension);
}
