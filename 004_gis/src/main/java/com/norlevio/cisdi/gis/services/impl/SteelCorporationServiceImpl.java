/*
 * Spring service backing SteelCorporationService by delegating to the SteelCorporationMapper
 * injected as provider. save is the only method that branches: it rejects a missing code, then
 * picks insert or update after first reading the row with that code. save and delete write the
 * code and the affected row count to KernelContext's debug log. Each method carries the same
 * @DataSourceName value.
 */
package com.norlevio.cisdi.gis.services.impl;

import com.norlevio.cisdi.gis.mappers.SteelCorporationMapper;
import com.norlevio.cisdi.gis.models.SteelCorporation;
import com.norlevio.cisdi.gis.services.SteelCorporationService;
import com.x3platform.KernelContext;
import com.x3platform.data.DataQuery;
import com.x3platform.data.DataSourceName;
import com.x3platform.util.StringUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SteelCorporationServiceImpl implements SteelCorporationService
{
	@Autowired
	private SteelCorporationMapper provider;

	@DataSourceName("cisdi")
	public int save(SteelCorporation entity)
	{
		// The value -1 is only a placeholder, because once the code check passes one of the two
		// branches below always assigns affectedRows.
		int affectedRows = -1;
		String code = entity.getCode();

		// A null or empty code fails fast with NullPointerException before any database call.
		if(StringUtil.isNullOrEmpty(code)){
			throw new NullPointerException("必须填写代码");
		}
		// This is a read-then-write choice: when selectByPrimaryKey returns null the entity is
		// inserted, and otherwise the existing row with the same code is updated.
		if(provider.selectByPrimaryKey(code)==null){
			affectedRows = provider.insert(entity);
		}else{
			affectedRows = provider.updateByPrimaryKey(entity);
		}

        // Records the code and the row count at debug level.
        KernelContext.getLog().debug("save entity code:'" + code + "', affectedRows:" + affectedRows);

		return 0;
	}

	/**
	 * Deletes by code in a single call without checking first whether the row exists.
	 */
	@DataSourceName("cisdi")
	public int delete(String code)
	{
		int affectedRows = provider.deleteByPrimaryKey(code);

        KernelContext.getLog().debug("delete entity code:'" + code + "', affectedRows:" + affectedRows);

		return 0;
	}

	/**
	 * save relies on this same lookup returning null when no row has the code.
	 */
	@DataSourceName("cisdi")
	public SteelCorporation findOne(String code)
	{
		return provider.selectByPrimaryKey(code);
	}

    @DataSourceName("cisdi")
	public List<SteelCorporation> findAll(DataQuery query)
	{
		// Unwraps the DataQuery into its map before the call, so the mapper works with plain keys
		// rather than the query object.
		return provider.findAll(query.getMap());
	}

    @DataSourceName("cisdi")
    public List<SteelCorporation> advancedSearch(Map params) {
        // The parameters pass straight through, unlike findAll, which unwraps a DataQuery first.
        return provider.advancedSearch(params);
    }

    @Override
    @DataSourceName("cisdi")
    public Map<String, Object> getBufferCountResult(DataQuery query) {
        // Unwraps the query the same way as findAll and returns the mapper's single result map.
        return provider.getBufferCountResult(query.getMap());
    }

    @DataSourceName("cisdi")
	public boolean isExist(String code)
	{
        throw new UnsupportedOperationException("此对象未实现方法：boolean isExist(String code)。");
	}


    @Override
    @DataSourceName("cisdi")
    public List<String> getAreas() {
        return provider.getAreas();
    }

    @Override
    @DataSourceName("cisdi")
    public List<String> getStates() {
        return provider.getStates();
    }


    @Override
    @DataSourceName("cisdi")
    public List<String> getCountries() {
        return provider.getCountries();
    }


    @Override
    @DataSourceName("cisdi")
    public List<String> getProvinces() {
        return provider.getProvinces();
    }



    @Override
    @DataSourceName("cisdi")
    public List<Map> getAllHeatMapData() {
        return provider.getAllHeatMapData();
    }


    @Override
    @DataSourceName("cisdi")
    public List<Map> getHeatMapDataOfEquipment(String name) {
        return provider.getHeatMapDataOfEquipment(name);
    }

    @Override
    @DataSourceName("cisdi")
    public List<Map> getHeatMapDataOfProduction(String type, String year) {
        // type and year arrive as strings and are forwarded in that order.
        return provider.getHeatMapDataOfProduction(type, year);
    }

    @Override
    @DataSourceName("cisdi")
    public List<Map<String, String>> getTables(){
        return provider.getTables();
    }

    @Override
    @DataSourceName("cisdi")
    public Map getSteelCorporationOfBase(String columns, String code) {
        return provider.getSteelCorporationOfBase(columns, code);
    }

    /**
     * 获得基地级别的数据对象（空间约束、属性过滤）
     */
    @Override
    @DataSourceName("cisdi")
    public Map getSteelCorporationOfExtend(String columns, String code){
        return provider.getSteelCorporationOfExtend(columns, code);
    }
}
