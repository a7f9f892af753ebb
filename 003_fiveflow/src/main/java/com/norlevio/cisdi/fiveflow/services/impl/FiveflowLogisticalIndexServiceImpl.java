/*
 * Serves logistical index rows and scores a project's filled-in indexes against standard data;
 * each method carries DataSourceName "cisdi-fiveflow". Most methods pass straight through to
 * FiveflowLogisticalIndexMapper, and save chooses insert or update by whether the entity already
 * has an id. getCalculationResults drives the rest: it calls findIndex once for each index type 1,
 * 2 and 3 and looks up the standard average and maximum of each index through getAVE and getMax.
 * It scores each index from 0 to 10, averages the scores per type, and weights the three averages
 * 0.5, 0.25 and 0.25 into a total.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.fiveflow.mappers.FiveflowLogisticalIndexMapper;
import com.norlevio.cisdi.fiveflow.models.FiveflowLogisticalIndex;
import com.norlevio.cisdi.fiveflow.models.FiveflowLogisticalIndexExample;
import com.norlevio.cisdi.fiveflow.services.FiveflowLogisticalIndexService;
import com.norlevio.cisdi.fiveflow.util.DateUtil;
import com.x3platform.data.DataSourceName;
import com.x3platform.digitalnumber.DigitalNumberContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 物流流量业务逻辑层实现类.
 */
@Service
public class FiveflowLogisticalIndexServiceImpl implements FiveflowLogisticalIndexService {

    /**
     * Mapper that every query and write of this service goes through; Spring injects it.
     */
    @Autowired
    private FiveflowLogisticalIndexMapper fiveflowLogisticalIndexMapper;


    /**
     * Returns whatever rows the mapper matches for the criteria held in the example object; no
     * filtering is added here.
     */
    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public List<FiveflowLogisticalIndex> findByExample(FiveflowLogisticalIndexExample example) {
        return fiveflowLogisticalIndexMapper.selectByExample(example);
    }

    /**
     * 根据项目id查询指标明细.
     */
    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public List<FiveflowLogisticalIndex> find(String projectId, String type) {
        return fiveflowLogisticalIndexMapper.findByProjectId(projectId, type);
    }

    /**
     * 根据项目id查询该项目填写的指标是否与标准指标一致及是否在标准范围内.
     */
    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public List<FiveflowLogisticalIndex> findAllIndex(String projectId, String type) {
        return fiveflowLogisticalIndexMapper.findAllIndex(projectId, type);
    }

    /**
     * Inserts when the id is null or empty and otherwise updates by primary key; both branches
     * stamp the modified date.
     */
    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public void save(FiveflowLogisticalIndex entity) {
        // The timestamp is read once up front, so a new row gets identical created and modified
        // dates.
        Date nowTime = DateUtil.getDate();
        if (StringUtils.isEmpty(entity.getId())) {
            // A fresh key from the Key_Guid sequence is written back onto the entity, so the
            // caller's object carries the new id after the insert.
            entity.setId(DigitalNumberContext.generate("Key_Guid"));
            entity.setModifiedDate(nowTime);
            entity.setCreatedDate(nowTime);
            fiveflowLogisticalIndexMapper.insert(entity);
        } else {
            entity.setModifiedDate(nowTime);
            fiveflowLogisticalIndexMapper.updateByPrimaryKey(entity);
        }
    }

    /**
     * 根据projectId查询是否已经存在该条数据.
     */
    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public int getCountByProjectId(String projectId) {
        // A result of zero means the mapper found no row for the project.
        return fiveflowLogisticalIndexMapper.selectCount(projectId);
    }

    /**
     * 根据projectId进行删除.
     */
    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public void delete(String projectId) {
        // Deletes by project id, not by row id.
        fiveflowLogisticalIndexMapper.deleteByProjectId(projectId);
    }

    /**
     * 根据dimId、indexId来查询标准数据的AVE.
     */
    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public float getAVE(String dimId, String indexId) {
        // getAVE and getMax feed the scoring formula in getCalculationResults; getMin is not used
        // there.
        return fiveflowLogisticalIndexMapper.getAVE(dimId, indexId);
    }

    /**
     * 根据dimId、indexId来查询标准数据的Max.
     */
    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public float getMax(String dimId, String indexId) {
        return fiveflowLogisticalIndexMapper.getMax(dimId, indexId);
    }

    /**
     * 根据dimId、indexId来查询标准数据的Min.
     */
    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public float getMin(String dimId, String indexId) {
        return fiveflowLogisticalIndexMapper.getMin(dimId, indexId);
    }

    /**
     * 根据demId查询该维度下所有指标.
     */
    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public List findIndex(String projectId, String demId, String type) {
        // Returns a raw list; getCalculationResults reads each element as a HashMap with the keys
        // indexId, VALUE and name.
        return fiveflowLogisticalIndexMapper.findIndex(projectId, demId, type);
    }

    /**
     * 按指标类型 1、2、3 计算各指标得分及类型平均分, 并按权重汇总总分.
     */
    @Override
    @DataSourceName(value = "cisdi-fiveflow")
    public Map getCalculationResults(JSONObject req) {
        // projectId and demId both come from the request JSON; demId also selects the standard
        // data through getAVE and getMax.
        String projectId = req.getString("projectId");
        String demId = req.getString("demId");
        // Types 1, 2 and 3 are fetched separately because each becomes its own result group A, B
        // or C with its own weight.
        List listA = findIndex(projectId, demId, "1");
        List listB = findIndex(projectId, demId, "2");
        List listC = findIndex(projectId, demId, "3");
        // Each group map ends up holding five parallel lists, one entry per index in query order,
        // plus the group's average under score.
        Map map_A = new HashMap();
        Map map_B = new HashMap();
        Map map_C = new HashMap();
        // value and score are reused by all three loops and by the averaging below; value is a
        // float, so every index value is held at float precision.
        float value = 0;
        int score = 0;
        List indexName = new ArrayList();
        List value_Xn = new ArrayList();
        List value_AVEn = new ArrayList();
        List value_MAXn = new ArrayList();
        List score_Xn = new ArrayList();
        // An empty list leaves this group's lists empty, and the group's average becomes 0 below.
        for (int i = 0; i < listA.size(); i++) {
            String indexId = (String) ((HashMap) listA.get(i)).get("indexId");
            // VALUE is stored as a string and parsed here; a null or non-numeric VALUE makes
            // Float.parseFloat throw and aborts the whole calculation.
            value = Float.parseFloat((String) ((HashMap) listA.get(i)).get("VALUE"));
            String name = (String) ((HashMap) listA.get(i)).get("name");
            // The float results of getAVE and getMax widen to double, so the formula below runs in
            // double arithmetic.
            double X_AVEn = getAVE(demId, indexId);
            double X_MAXn = getMax(demId, indexId);
            // The average maps to 6 and the maximum to 9, with 3 points for each
            // average-to-maximum distance, and the cast truncates toward zero. Example: value 80,
            // average 60, max 100 gives 6 + 20 / 40 * 3 = 7.5, stored as 7; value 140 gives 12,
            // later clamped to 10.
            score = (int) (6.0 + (value - X_AVEn) / (X_MAXn - X_AVEn) * 3.0);
            // Clamps to the range 0 to 10, so values far below the average score 0 and values far
            // above the maximum score 10.
            if (score < 0) {
                score = 0;
            } else if (score > 10) {
                score = 10;
            }
            indexName.add(name);
            value_Xn.add(value);
            value_AVEn.add(X_AVEn);
            value_MAXn.add(X_MAXn);
            score_Xn.add(score);
        }
        map_A.put("indexName", indexName);
        map_A.put("value_Xn", value_Xn);
        map_A.put("value_AVEn", value_AVEn);
        map_A.put("value_MAXn", value_MAXn);
        map_A.put("score_Xn", score_Xn);

        // New lists are created rather than cleared because map_A still holds references to the
        // old ones; clearing them would empty group A.
        indexName = new ArrayList();
        value_Xn = new ArrayList();
        value_AVEn = new ArrayList();
        value_MAXn = new ArrayList();
        score_Xn = new ArrayList();

        // Same scoring as group A, applied to type 2 rows.
        for (int i = 0; i < listB.size(); i++) {
            String indexId = (String) ((HashMap) listB.get(i)).get("indexId");
            value = Float.parseFloat((String) ((HashMap) listB.get(i)).get("VALUE"));

            String name = (String) ((HashMap) listB.get(i)).get("name");
            double X_AVEn = getAVE(demId, indexId);
            double X_MAXn = getMax(demId, indexId);
            score = (int) (6.0 + (value - X_AVEn) / (X_MAXn - X_AVEn) * 3.0);
            if (score < 0) {
                score = 0;
            } else if (score > 10) {
                score = 10;
            }
            indexName.add(name);
            value_Xn.add(value);
            value_AVEn.add(X_AVEn);
            value_MAXn.add(X_MAXn);
            score_Xn.add(score);
        }
        map_B.put("indexName", indexName);
        map_B.put("value_Xn", value_Xn);
        map_B.put("value_AVEn", value_AVEn);
        map_B.put("value_MAXn", value_MAXn);
        map_B.put("score_Xn", score_Xn);

        indexName = new ArrayList();
        value_Xn = new ArrayList();
        value_AVEn = new ArrayList();
        value_MAXn = new ArrayList();
        score_Xn = new ArrayList();
        // Same scoring again, for type 3 rows.
        for (int i = 0; i < listC.size(); i++) {
            String indexId = (String) ((HashMap) listC.get(i)).get("indexId");
            value = Float.parseFloat((String) ((HashMap) listC.get(i)).get("VALUE"));
            String name = (String) ((HashMap) listC.get(i)).get("name");
            double X_AVEn = getAVE(demId, indexId);
            double X_MAXn = getMax(demId, indexId);
            score = (int) (6.0 + (value - X_AVEn) / (X_MAXn - X_AVEn) * 3.0);
            if (score < 0) {
                score = 0;
            } else if (score > 10) {
                score = 10;
            }
            indexName.add(name);
            value_Xn.add(value);
            value_AVEn.add(X_AVEn);
            value_MAXn.add(X_MAXn);
            score_Xn.add(score);
        }
        map_C.put("indexName", indexName);
        map_C.put("value_Xn", value_Xn);
        map_C.put("value_AVEn", value_AVEn);
        map_C.put("value_MAXn", value_MAXn);
        map_C.put("score_Xn", score_Xn);

        // temp sums one group's integer scores and w counts them; each score has weight 1, so the
        // result is a plain average.
        int w = 0;
        int temp = 0;
        double total_score = 0;
        value = 0;
        List scoreList = (List) map_A.get("score_Xn");
        for (int i = 0; i < scoreList.size(); i++) {
            temp += (Integer) scoreList.get(i) * 1;
            w += 1;
        }
        // Both operands are int, so the average is truncated before it is stored as a float:
        // scores 7 and 8 give 15 / 2 = 7. The w == 0 check gives an empty group an average of 0
        // instead of dividing by zero.
        value = w == 0 ? 0 : temp / w;
        // Group A counts for half of the total and B and C each add a quarter below, so averages
        // of 7, 6 and 8 give 3.5 + 1.5 + 2.0 = 7.0.
        total_score += value * 0.5;
        map_A.put("score", value);
        // The counters are reset before group B; value is overwritten by the next average.
        temp = 0;
        w = 0;

        scoreList = (List) map_B.get("score_Xn");
        for (int i = 0; i < scoreList.size(); i++) {
            temp += (Integer) scoreList.get(i) * 1;
            w += 1;
        }
        value = w == 0 ? 0 : temp / w;
        total_score += value * 0.25;
        map_B.put("score", value);
        temp = 0;
        w = 0;

        scoreList = (List) map_C.get("score_Xn");
        for (int i = 0; i < scoreList.size(); i++) {
            temp += (Integer) scoreList.get(i) * 1;
            w += 1;
        }
        value = w == 0 ? 0 : temp / w;
        total_score += value * 0.25;
        map_C.put("score", value);
        // The result nests the three group maps under A, B and C beside total_score, which is a
        // double.
        Map map = new HashMap();
        map.put("A", map_A);
        map.put("B", map_B);
        map.put("C", map_C);
        map.put("total_score", total_score);
        return map;
    }
}
