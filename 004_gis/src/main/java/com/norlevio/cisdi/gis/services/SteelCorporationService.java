/*
 * Service contract over steel corporation records: save, delete and find by code, query-based
 * listing, value lists for filters, heat-map rows and the table list. findAll and
 * getBufferCountResult take a DataQuery, while advancedSearch takes a raw parameter map.
 */
package com.norlevio.cisdi.gis.services;

import com.norlevio.cisdi.gis.models.SteelCorporation;
import com.x3platform.data.DataQuery;

import java.util.List;
import java.util.Map;

public interface SteelCorporationService
{
	/**
	 * In the shown implementation, save inserts or updates depending on whether a row with the
	 * entity's code already exists, and the code must be non-empty.
	 */
	int save(SteelCorporation entity);

	int delete(String code);

	SteelCorporation findOne(String code);

	boolean isExist(String code);

    List<SteelCorporation> findAll(DataQuery query);

    public Map<String, Object> getBufferCountResult(DataQuery query);

	List<SteelCorporation> advancedSearch(Map params);

	public List<String> getAreas();
	public List<String>  getStates();
	public List<String>  getCountries();
	public List<String> getProvinces();

	public List<Map> getAllHeatMapData();
	public List<Map> getHeatMapDataOfEquipment(String name);
	public List<Map> getHeatMapDataOfProduction(String type, String year);

	public List<Map<String, String>> getTables();


	/**
	 * 获得基地级别的数据对象（无空间约束）
	 */
	public Map getSteelCorporationOfBase(String columns, String code);

	/**
	 * 获得基地级别的数据对象（空间约束、属性过滤）
	 */
	public Map getSteelCorporationOfExtend(String columns, String code);
}
