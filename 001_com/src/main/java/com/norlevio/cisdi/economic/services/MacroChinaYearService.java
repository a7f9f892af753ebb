/*
 * Declares MacroChinaYear operations keyed by a String code, implemented by
 * MacroChinaYearServiceImpl.
 */
package com.norlevio.cisdi.economic.services;

import com.norlevio.cisdi.economic.models.MacroChinaYear;

import java.util.List;

public interface MacroChinaYearService {

    MacroChinaYear queryById(String code);

    List<MacroChinaYear> queryAllByLimit(int offset, int limit);


    MacroChinaYear insert(MacroChinaYear macro_china_year);


    MacroChinaYear update(MacroChinaYear macro_china_year);


    boolean deleteById(String code);

    /**
     * Input is a raw list of names, so its element types are not checked at compile time.
     */
    List<MacroChinaYear> lineToRow(List names);

}
