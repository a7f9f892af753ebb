/*
 * Stores five-flow project records through FiveflowProjectMapper and turns externally supplied
 * equipment and production maps into equipment and output rows attached to steel works. The two
 * sync methods read or sort the maps and pass each group to a save helper. The helper looks up the
 * unit's steel work for one process id, or creates one with a fixed default name and the project's
 * coordinates when none exists. It then saves the rows linked to that steel work's id. Each sync
 * method returns how many rows it saved, and every method is marked with the cisdi-fiveflow
 * data-source name.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.FiveflowProjectMapper;
import com.norlevio.cisdi.fiveflow.models.FiveFlowSteelWork;
import com.norlevio.cisdi.fiveflow.models.FiveflowProject;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectCode;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectEquipment;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectExample;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectOutput;
import com.norlevio.cisdi.fiveflow.services.FiveFlowSteelWorkService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectEquipmentService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectOutputService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectService;
import com.norlevio.cisdi.fiveflow.util.DateUtil;
import com.x3platform.data.DataSourceName;
import com.x3platform.digitalnumber.DigitalNumberContext;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FiveflowProjectServiceImpl implements FiveflowProjectService {

    @Autowired
    private FiveflowProjectMapper mapper;

    @Autowired
    private FiveFlowSteelWorkService steelWorkService;

    @Autowired
    private FiveflowProjectEquipmentService equipmentService;

    @Autowired
    private FiveflowProjectOutputService outputService;

    /**
     * 查找全部数据
     *
     * @return
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public List<FiveflowProjectCode> findAll(FiveflowProjectExample example) {
        // This overload takes a query example; the other findAll overload filters by flow type and
        // returns FiveflowProject rather than FiveflowProjectCode.
        return mapper.selectByExample(example);
    }

    /**
     * 查询指定的数据
     *
     * @param id
     * @return
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public FiveflowProjectCode findOne(String id) {
        return mapper.queryById(id);
    }

    /**
     * 保存数据
     *
     * @param fiveflowProject
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public String save(FiveflowProject fiveflowProject) {
        // A non-blank id means update, while a null, empty or whitespace-only id means insert;
        // either way the stored row's id is returned, so callers creating a record learn its
        // generated key here.
        String id = fiveflowProject.getId();
        Date nowTime = DateUtil.getDate();

        // 编辑
        if (StringUtils.isNotBlank(id)) {
            fiveflowProject.setModifiedDate(nowTime);
            mapper.updateByPrimaryKey(fiveflowProject);
        }
        // 新建
        else {
            // The key comes from DigitalNumberContext under the Key_Guid rule rather than from the
            // database.
            id = DigitalNumberContext.generate("Key_Guid");
            fiveflowProject.setId(id);
            // On insert the created and modified dates share one timestamp; on update only the
            // modified date is set, and the created date is whatever the passed object already
            // holds.
            fiveflowProject.setCreatedDate(nowTime);
            fiveflowProject.setModifiedDate(nowTime);
            mapper.insert(fiveflowProject);
        }
        return id;
    }

    /**
     * 删除数据
     *
     * @param id
     */
    @DataSourceName("cisdi-fiveflow")
    @Override
    public void delete(String id) {
        mapper.deleteByPrimaryKey(id);
    }

    @DataSourceName("cisdi-fiveflow")
    @Override
    public List<FiveflowProject> findAll(String flowType) {
        return mapper.findAll(flowType);
    }


    @DataSourceName("cisdi-fiveflow")
    @Override
    public int syncSteelEquipments(FiveflowProjectCode fiveflowProject, List<Map> equipmentList) {
        // Counts equipment rows actually saved, summed from the two per-process save calls below.
        int count = 0;

        String projectId = fiveflowProject.getId();
        String unitInfoId = fiveflowProject.getUnitInfoId();

        // There is one bucket per recognised equipment name, because each name maps to its own
        // process id and steel work and is saved separately.
        List<FiveflowProjectEquipment> ltEquipmentList = new ArrayList<FiveflowProjectEquipment>();
        List<FiveflowProjectEquipment> lgEquipmentList = new ArrayList<FiveflowProjectEquipment>();

        // 构造数据
        for (Map equipment : equipmentList) {
            // 设备名称
            String equipmentName = (equipment.get("name") != null) ? (String) equipment.get("name") : null;

            // 台数
            int equipmentNum = (equipment.get("num") != null) ? ((BigDecimal) equipment.get("num")).intValue() : 0;

            // 有效容积
            String equipmentFormat = (equipment.get("format") != null) ? String.valueOf((Double) equipment.get("format")) : null;

            // The casts above need name as String, num as BigDecimal and format as Double, and
            // another type throws ClassCastException; a missing key gives null, 0 or null instead.
            // Only 高炉 and 转炉 are kept, and any other name, including null, is skipped by continue.
            String processId = null;
            String equipmentId = null;

            if ("高炉".equals(equipmentName)) {
                processId = "process-1-06";
                equipmentId = "E005";
            } else if ("转炉".equals(equipmentName)) {
                processId = "process-1-07";
                equipmentId = "E006";
            } else {
                continue;
            }

            // 构造数据
            FiveflowProjectEquipment fiveflowProjectEquipment = new FiveflowProjectEquipment();

            fiveflowProjectEquipment.setProjectId(projectId);
            fiveflowProjectEquipment.setuId(unitInfoId);
            fiveflowProjectEquipment.setNum(equipmentNum);
            fiveflowProjectEquipment.setFormatOne(equipmentFormat);
            fiveflowProjectEquipment.setProcessId(processId);
            fiveflowProjectEquipment.setEquipmentId(equipmentId);

            // Only the two names above reach this point, so each equipment lands in exactly one
            // bucket.
            if ("高炉".equals(equipmentName)) {
                ltEquipmentList.add(fiveflowProjectEquipment);
            } else if ("转炉".equals(equipmentName)) {
                lgEquipmentList.add(fiveflowProjectEquipment);
            }
        }

        // Example: maps named 高炉, 转炉 and anything else put one row in each bucket and drop the
        // third, so the two calls return 1 and 1 and the method returns 2.
        count += this.saveSteelEquipment(fiveflowProject, ltEquipmentList, "process-1-06", "炼铁1");
        count += this.saveSteelEquipment(fiveflowProject, lgEquipmentList, "process-1-07", "炼钢1");

        return count;
    }

    @DataSourceName("cisdi-fiveflow")
    public int saveSteelEquipment(FiveflowProjectCode fiveflowProject, List<FiveflowProjectEquipment> equipmentList, String processId, String steelWorkName) {
        // An empty list returns before the steel-work lookup, so no steel work is created for a
        // process with no equipment.
        if (equipmentList.isEmpty()) {
            return 0;
        }

        int count = 0;

        // 单位 ID
        String unitInfoId = fiveflowProject.getUnitInfoId();

        BigDecimal longitude = fiveflowProject.getLongitude();
        BigDecimal latitude = fiveflowProject.getLatitude();

        Map params = new HashMap();

        params.put("uId", unitInfoId);

        List<String> processList = new ArrayList<String>();
        processList.add(processId);

        // The lookup filters by the project's unit id and a one-element process list holding the
        // given process id.
        params.put("unitList", processList);

        // 查询此工序下是否存在
        List<FiveFlowSteelWork> steelWorkList = this.steelWorkService.findAll(params);

        FiveFlowSteelWork steelWork = new FiveFlowSteelWork();

        // When nothing matches, a steel work is built with the default name, unit, process id and
        // project coordinates and then saved, and the returned object supplies the id used below;
        // when several match, the first in the list is used.
        if (steelWorkList.isEmpty()) {
            steelWork.setName(steelWorkName);
            steelWork.setuId(unitInfoId);
            steelWork.setUnit(processId);

            steelWork.setLongitude(longitude);
            steelWork.setLatitude(latitude);

            steelWork = this.steelWorkService.saveSteelWork(steelWork);
        } else {
            steelWork = steelWorkList.get(0);
        }

        for (FiveflowProjectEquipment equipment : equipmentList) {
            // Each equipment is tied to the steel work through its id, so unitId holds a
            // steel-work id here, unlike output rows, where unitId holds the process id.
            equipment.setUnitId(steelWork.getId());
            equipmentService.save(equipment);
            count++;
        }

        return count;
    }

    @DataSourceName("cisdi-fiveflow")
    @Override
    public int syncSteelProduction(FiveflowProjectCode fiveflowProject, List<Map> productionList) {
        int count = 0;

        // Only the first map is read; an empty list or a null first element returns 0. Present
        // values must be Integer, or the cast throws ClassCastException.
        if (!productionList.isEmpty()) {
            if (productionList.get(0) != null) {
                Map production = productionList.get(0);

                // 铁水(生铁产量)
                int ironProduction = production.get("ironProduction") != null ? ((Integer) production.get("ironProduction")).intValue() : 0;
                // Each call writes at most one output row, and a zero or missing value writes
                // none, so the result ranges from 0 to 5. Example: ironProduction 1200 with
                // steelProduction absent gives 1 from this call and 0 from the next.
                count += this.saveSteelProduction(fiveflowProject, "process-1-06", "炼铁1", "M00226", (float) ironProduction);

                // 钢水
                int steelProduction = production.get("steelProduction") != null ? ((Integer) production.get("steelProduction")).intValue() : 0;
                count += this.saveSteelProduction(fiveflowProject, "process-1-07", "炼钢1", "M00239", (float) steelProduction);

                // 长材
                int longProduction = production.get("longProduction") != null ? ((Integer) production.get("longProduction")).intValue() : 0;
                // The long, pipe and plate outputs share one process id and steel-work name and
                // differ only in material code; the first non-zero one creates the steel work when
                // absent, and each later call runs the lookup again.
                count += this.saveSteelProduction(fiveflowProject, "process-1-09", "热轧1", "M00067", (float) longProduction);

                // 管材
                int pipeProduction = production.get("pipeProduction") != null ? ((Integer) production.get("pipeProduction")).intValue() : 0;
                count += this.saveSteelProduction(fiveflowProject, "process-1-09", "热轧1", "M00068", (float) pipeProduction);

                // 板材
                int plateProduction = production.get("plateProduction") != null ? ((Integer) production.get("plateProduction")).intValue() : 0;
                count += this.saveSteelProduction(fiveflowProject, "process-1-09", "热轧1", "M00228", (float) plateProduction);
            }
        }

        return count;
    }

    @DataSourceName("cisdi-fiveflow")
    public int saveSteelProduction(FiveflowProjectCode fiveflowProject, String processId, String steelWorkName, String materialCode, Float output) {
        // Unboxes output, so a null Float throws NullPointerException; the callers here always
        // pass a float converted from an int.
        if (output == 0.0F) {
            return 0;
        }

        // 生产单位工艺流程 ID
        String projectId = fiveflowProject.getId();

        // 单位 ID
        String unitInfoId = fiveflowProject.getUnitInfoId();

        BigDecimal longitude = fiveflowProject.getLongitude();
        BigDecimal latitude = fiveflowProject.getLatitude();

        Map params = new HashMap();
        params.put("uId", unitInfoId);

        List<String> processList = new ArrayList<String>();

        processList.add(processId);

        params.put("unitList", processList);

        // 查询此工序下是否存在
        List<FiveFlowSteelWork> steelWorkList = this.steelWorkService.findAll(params);

        FiveFlowSteelWork steelWork = new FiveFlowSteelWork();

        // This is the same find-or-create step as in saveSteelEquipment, but it runs once per
        // output value rather than once per list.
        if (steelWorkList.isEmpty()) {
            steelWork.setName(steelWorkName);
            steelWork.setuId(unitInfoId);
            steelWork.setUnit(processId);

            steelWork.setLongitude(longitude);
            steelWork.setLatitude(latitude);

            steelWork = this.steelWorkService.saveSteelWork(steelWork);
        } else {
            steelWork = steelWorkList.get(0);
        }


        // 构造数据
        FiveflowProjectOutput fiveflowProjectOutput = new FiveflowProjectOutput();
        fiveflowProjectOutput.setProjectId(projectId);
        fiveflowProjectOutput.setuId(unitInfoId);
        // unitId takes the process id, while productionUnitId takes the steel work's id.
        fiveflowProjectOutput.setUnitId(processId);
        fiveflowProjectOutput.setProductionUnitId(steelWork.getId());
        fiveflowProjectOutput.setMaterialCode(materialCode);
        fiveflowProjectOutput.setOutput(output);

        this.outputService.save(fiveflowProjectOutput);

        // Returns 1 once the save call completes; syncSteelProduction adds it up as a row count,
        // and it is not a value reported by the database.
        return 1;
    }


}
