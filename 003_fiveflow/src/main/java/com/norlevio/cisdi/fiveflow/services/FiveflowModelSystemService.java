/*
 * Declares listing, saving, fetching, deleting and copying FiveflowModelSystem entities.
 */
package com.norlevio.cisdi.fiveflow.services;

import com.norlevio.cisdi.fiveflow.models.FiveflowModelSystem;

import java.util.List;
import java.util.Map;

public interface FiveflowModelSystemService {

    List findAll(Map param);

    void save(FiveflowModelSystem entity);


    FiveflowModelSystem findOne(String id);


    void delete(String id);

    void copy(FiveflowModelSystem entity);

    /**
     * Unlike save, saveData returns a String.
     */
    String saveData(FiveflowModelSystem entity);
}
