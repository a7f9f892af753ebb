/*
 * Serves equipment parameter records from the cisdi-fiveflow data source by handing each call to
 * the injected mapper. The list queries and the count take a filter map, and save decides between
 * insert and update by whether the record already carries an id.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveflowEquipmentParamMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowEquipmentParam;
import com.norlevio.cisdi.fiveflow.services.FiveflowEquipmentParamService;
import com.x3platform.KernelContext;
import com.x3platform.data.DataSourceName;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 设备参数Service
 * 
 */
@Service
public class FiveflowEquipmentParamServiceImpl implements FiveflowEquipmentParamService {

	@Resource
	private FiveflowEquipmentParamMapper fiveflowEquipmentParamMapper;
	
	@Override
	@DataSourceName("cisdi-fiveflow")
	public List findAll(Map map) {
		return fiveflowEquipmentParamMapper.findByAll(map);
	}

	@Override
	@DataSourceName("cisdi-fiveflow")
	public void save(FiveflowEquipmentParam record ,String id) {
		// The login name is read before the branch, so both the insert and the update path need a
		// current KernelContext user, even though only inserts store it.
		String loginName=KernelContext.getCurrent().getUser().getLoginName();
         // Only a null id counts as new, so a record whose id is an empty string takes the update
         // path. On insert, the id passed in by the caller becomes the key.
         if (record.getId() == null) {
             record.setId(id);
             record.setCreatedBy(loginName);
       	  	 fiveflowEquipmentParamMapper.insert(record);
         } else {
        	 fiveflowEquipmentParamMapper.updateByPrimaryKeySelective(record);
         }

	}

	@Override
	@DataSourceName("cisdi-fiveflow")
	public int selectCount(Map map) {
		return fiveflowEquipmentParamMapper.selectCount(map);
	}

	@Override
	@DataSourceName("cisdi-fiveflow")
	public List<FiveflowEquipmentParam> findAllList(Map map) {
		return fiveflowEquipmentParamMapper.queryAll(map);
	}

}
