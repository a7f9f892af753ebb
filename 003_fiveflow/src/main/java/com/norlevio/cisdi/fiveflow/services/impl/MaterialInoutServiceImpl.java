/*
 * Service over the material in/out mapper in which every method switches to the "cisdi-fiveflow"
 * data source and passes its argument straight to one mapper call. Results come back unchanged,
 * with two exceptions: the ratio analysis replaces a null or empty result with an empty JSON
 * object, and save chooses insert or update by whether the entity has an id.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveflowMaterialInoutMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialInout;
import com.norlevio.cisdi.fiveflow.models.FiveflowMaterialInoutExample;
import com.norlevio.cisdi.fiveflow.services.MaterialInoutService;
import com.x3platform.data.DataSourceName;
import com.x3platform.digitalnumber.DigitalNumberContext;
import com.x3platform.util.StringUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MaterialInoutServiceImpl implements MaterialInoutService {

    @Autowired
    private FiveflowMaterialInoutMapper mapper;

    @DataSourceName("cisdi-fiveflow")
    @Override
    public List<FiveflowMaterialInout> findAll(FiveflowMaterialInoutExample example) {
        return mapper.selectByExample(example);
    }

    @DataSourceName("cisdi-fiveflow")
    @Override
    public List<Map> findAllMaterialFlow(Map params) {


        return mapper.findAllMaterialFlow(params);
    }

    @DataSourceName("cisdi-fiveflow")
    @Override
    public List<Map> materialFlowAnalyze(Map param) {
        return mapper.materialFlowAnalyze(param);
    }

    /**
     * 返回json格式String
     *
     * @param param
     * @return
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public String totalFlowAnalyzeRatio(Map param) {
        // A null or empty string from the mapper becomes "{}", so callers always receive a
        // non-null value.
        String result = mapper.totalFlowAnalyzeRatio(param);
        if (StringUtil.isNullOrEmpty(result)) {
            return "{}";
        }
        return result;
    }

    @DataSourceName("cisdi-fiveflow")
    @Override
    public List findAllNodeList(Map map) {
        return mapper.queryAllNode(map);
    }

    @DataSourceName("cisdi-fiveflow")
    @Override
    public List findAllList(Map map) {
        return mapper.queryAllList(map);
    }

    @DataSourceName("cisdi-fiveflow")
    @Override
    public void save(FiveflowMaterialInout entity) {
        // One Date is shared, so a new record's created and modified times are identical.
        Date date = new Date();
        // A null or empty id marks a new record; the id is generated here before the insert, so
        // the caller's entity holds it afterwards.
        if (StringUtil.isNullOrEmpty(entity.getId())) {
            entity.setId(DigitalNumberContext.generate("Key_Guid"));
            entity.setCreatedDate(date);
            entity.setModifiedDate(date);
            mapper.insert(entity);
        } else {
            // Only the modified time is refreshed on update; the created date is whatever the
            // entity already carries.
            entity.setModifiedDate(date);
            mapper.updateByPrimaryKey(entity);
        }
    }

    @DataSourceName("cisdi-fiveflow")
    @Override
    public List<Map> findAllFlowUnit(String projectId) {
      return   mapper.findAllFlowUnit(projectId);
    }
}
