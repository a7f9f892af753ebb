/*
 * Manages model parameter rows keyed by mId on the cisdi-fiveflow data source and keeps their
 * detail rows in step. insert also serves as save: when mId is empty it creates a row with a new
 * key and a created date, otherwise it updates the row and sets a modified date. deleteById
 * removes each listed parameter together with the detail rows under the same mid through
 * FiveflowModelDetailMapper.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveflowModelDetailMapper;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowModelParamMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowModelParam;
import com.norlevio.cisdi.fiveflow.services.FiveflowModelParamService;
import com.norlevio.cisdi.fiveflow.util.DateUtil;
import com.x3platform.data.DataSourceName;
import com.x3platform.digitalnumber.DigitalNumberContext;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * (FiveflowModelParam)表服务实现类
 *
 */
@Service("fiveflowModelParamService")
public class FiveflowModelParamServiceImpl implements FiveflowModelParamService {

    @Resource
    private FiveflowModelParamMapper fiveflowModelParamMapper;

    /**
     * Used only by deleteById, to remove the details that belong to a deleted parameter.
     */
    @Resource
    private FiveflowModelDetailMapper fiveflowModelDetailMapper;

    /**
     * 通过ID查询单条数据
     *
     * @param mId 主键
     * @return 实例对象
     */
    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public FiveflowModelParam queryById(String mId) {
        return this.fiveflowModelParamMapper.queryById(mId);
    }

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit  查询条数
     * @return 对象列表
     */
    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public List<FiveflowModelParam> queryAllByLimit(int offset, int limit) {
        return this.fiveflowModelParamMapper.queryAllByLimit(offset, limit);
    }

    /**
     * 查询多条数据
     *
     * @return 对象列表
     */
    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public List<FiveflowModelParam> queryAll(FiveflowModelParam fiveflowModelParam) {
        return this.fiveflowModelParamMapper.queryAll(fiveflowModelParam);
    }

    /**
     * 新增数据, 已有主键时更新数据
     *
     * @param fiveflowModelParam 实例对象
     * @return 影响行数
     */
    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public int insert(FiveflowModelParam fiveflowModelParam) {
        // One timestamp serves either branch: only the created date is set on insert and only the
        // modified date on update.
        Date nowTime = DateUtil.getDate();
        if (StringUtils.isEmpty(fiveflowModelParam.getMId())) {
            // Keys come from the fiveflow_model_param sequence rather than Key_Guid and are
            // written back onto the passed object.
            fiveflowModelParam.setMId(DigitalNumberContext.generate("fiveflow_model_param"));
            fiveflowModelParam.setCreatedDate(nowTime);
            // Both branches return the mapper's affected-row count.
            return this.fiveflowModelParamMapper.insert(fiveflowModelParam);
        }
        fiveflowModelParam.setModifiedDate(nowTime);
        return this.fiveflowModelParamMapper.update(fiveflowModelParam);
    }

    /**
     * 修改数据
     *
     * @param fiveflowModelParam 实例对象
     * @return 实例对象
     */
    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public FiveflowModelParam update(FiveflowModelParam fiveflowModelParam) {
        Date nowTime = DateUtil.getDate();
        // update also stamps the modified date, then returns the row read back by mId instead of
        // the passed object.
        fiveflowModelParam.setModifiedDate(nowTime);
        this.fiveflowModelParamMapper.update(fiveflowModelParam);
        return this.queryById(fiveflowModelParam.getMId());
    }

    /**
     * 通过主键删除数据
     *
     * @param mIds 主键
     * @return 是否成功
     */
    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public boolean deleteById(String mIds) {
        // mIds is a comma-separated list, so "a,b" deletes parameters a and b; a null argument
        // throws here before anything is deleted.
        String[] midItem = mIds.split(",");
        for (String mid : midItem) {
            this.fiveflowModelParamMapper.deleteById(mid);
            // Each parameter's detail rows are deleted by the same mid right after the parameter
            // itself.
            this.fiveflowModelDetailMapper.deleteByMid(mid);
        }
        // Returns true whatever the mapper calls report.
        return true;
    }
}
