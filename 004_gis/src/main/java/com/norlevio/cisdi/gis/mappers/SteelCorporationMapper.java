/*
 * Database operations behind SteelCorporationService, all keyed on the corporation code or on a
 * parameter map. They cover insert, update, delete and select by code, map-driven listing and
 * search, lists of area, state, country and province values, heat-map rows and column-selected
 * single records. Methods typed Map or List<Map> return rows keyed by column name instead of
 * SteelCorporation entities.
 */
package com.norlevio.cisdi.gis.mappers;

import com.norlevio.cisdi.gis.models.SteelCorporation;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface SteelCorporationMapper
{
	int insert(SteelCorporation entity);

	int updateByPrimaryKey(SteelCorporation entity);

	/**
	 * The code is the primary key, and it is the same value save looks up with selectByPrimaryKey
	 * before choosing between insert and update.
	 */
	int deleteByPrimaryKey(String code);

	SteelCorporation selectByPrimaryKey(String code);

	List<SteelCorporation> findAll(Map params);

    /**
     * Takes the plain map unwrapped from a DataQuery and returns a single row of named results
     * rather than a list.
     */
    public Map<String, Object> getBufferCountResult(Map params);

	boolean isExist(String code);

    public List<SteelCorporation> advancedSearch(Map params);

    public List<Map<String, String>> getTables();

    public List<String> getAreas();
    public List<String> getStates();
    public List<String> getCountries();
    public List<String> getProvinces();

    public List<Map> getAllHeatMapData();

    public List<Map> getHeatMapDataOfEquipment(@Param("name") String name);

    /**
     * Both arguments reach the SQL as strings under the names type and year, including the year.
     */
    public List<Map> getHeatMapDataOfProduction(@Param("type") String type, @Param("year") String year);

    /**
     * 获得基地级别的数据对象（无空间约束）
     */
    public Map getSteelCorporationOfBase(@Param("columns") String columns, @Param("code") String code);

    /**
     * 获得基地级别的数据对象（空间约束、属性过滤）
     */
    public Map getSteelCorporationOfExtend(@Param("columns") String columns, @Param("code") String code);

}
