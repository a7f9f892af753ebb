/*
 * Saves, lists and deletes energy price records through the injected mapper, with save choosing
 * insert or update from whether the entity already has an id.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveflowEnergyPriceMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyPrice;
import com.norlevio.cisdi.fiveflow.services.FiveflowEnergyPriceService;
import com.x3platform.data.DataSourceName;
import com.x3platform.digitalnumber.DigitalNumberContext;
import com.x3platform.util.StringUtil;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class FiveflowEnergyPriceServiceImpl implements FiveflowEnergyPriceService {

    @Resource
    private FiveflowEnergyPriceMapper fiveflowEnergyPriceMapper;

    /**
     * 保存
     *
     * @param entity 数据实体
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public void save(FiveflowEnergyPrice entity) {
        // A null or empty id gets a generated key and is inserted; otherwise the row with that key
        // is updated. No dates are set on either path.
        if (StringUtil.isNullOrEmpty(entity.getId())) {// 新增
            entity.setId(DigitalNumberContext.generate("Key_Guid"));
            fiveflowEnergyPriceMapper.insert(entity);
        } else {// 更新
            fiveflowEnergyPriceMapper.updateByPrimaryKey(entity);
        }
    }

    /**
     * 获取记录列表
     *
     * @param params
     * @return List<Map>
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List<Map> findAll(Map params) {
        // Returns each matching record as a map, filtered by the params the mapper query reads.
        return fiveflowEnergyPriceMapper.queryAll(params);
    }
    /**
     * Deletes all given ids in one mapper call and returns the count the mapper reports.
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public int batchDelete(String[] ids) { return fiveflowEnergyPriceMapper.delete(ids);}

}
