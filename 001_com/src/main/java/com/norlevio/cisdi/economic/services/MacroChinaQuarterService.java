/*
 * Declares MacroChinaQuarter operations keyed by a String code, implemented by
 * MacroChinaQuarterServiceImpl.
 */
package com.norlevio.cisdi.economic.services;

import com.norlevio.cisdi.economic.models.MacroChinaQuarter;
import com.norlevio.cisdi.economic.models.MacroChinaYear;

import java.util.List;

public interface MacroChinaQuarterService {

    MacroChinaQuarter queryById(String code);

    List<MacroChinaQuarter> queryAllByLimit(int offset, int limit);


    MacroChinaQuarter insert(MacroChinaQuarter macro_china_quarter);


    MacroChinaQuarter update(MacroChinaQuarter macro_china_quarter);


    boolean deleteById(String code);

    /**
     * Takes a raw list of names and returns MacroChinaYear rows, not MacroChinaQuarter objects.
     */
    List<MacroChinaYear> lineToRow(List names);
}
