/*
 * Exposes the HTTP JSON API for managing flow projects and the data attached to each project. Each
 * handler parses a JSON request body with fastjson, calls one or more injected services, and
 * builds the JSON reply by string concatenation, closing it with a MessageObject status whose code
 * "0" marks success. The project's flowType ("1", "2" or "3") picks which child services are used
 * for deleting, loading, importing and exporting that project's rows. Process lists are fetched by
 * flow type and process type, and per-process detail rows are grouped into lists of lists that
 * line up index by index with the process list. There is no state across requests apart from the
 * injected services and the logger.
 */
package com.norlevio.cisdi.fiveflow.controllers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlevio.cisdi.fiveflow.models.FiveFlowSteelWork;
import com.norlevio.cisdi.fiveflow.models.FiveFlowSteelWorkExample;
import com.norlevio.cisdi.fiveflow.models.FiveflowEnergyCoefficient;
import com.norlevio.cisdi.fiveflow.models.FiveflowIronEnergy;
import com.norlevio.cisdi.fiveflow.models.FiveflowIronEnergyExample;
import com.norlevio.cisdi.fiveflow.models.FiveflowProcess;
import com.norlevio.cisdi.fiveflow.models.FiveflowProject;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectCode;
import com.norlevio.cisdi.fiveflow.models.FiveflowProjectExample;
import com.norlevio.cisdi.fiveflow.models.FiveflowSteel;
import com.norlevio.cisdi.fiveflow.models.FiveflowSteelExample;
import com.norlevio.cisdi.fiveflow.services.FiveFlowSteelWorkService;
import com.norlevio.cisdi.fiveflow.services.FiveFlowUnitInfoService;
import com.norlevio.cisdi.fiveflow.services.FiveflowEnergyCoefficientService;
import com.norlevio.cisdi.fiveflow.services.FiveflowIronEnergyService;
import com.norlevio.cisdi.fiveflow.services.FiveflowLogisticalIndexService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProcessService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectEquipmentParamService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectEquipmentService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectModelDetailService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectModelUnitInfoService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectOutputService;
import com.norlevio.cisdi.fiveflow.services.FiveflowProjectService;
import com.norlevio.cisdi.fiveflow.services.SteelService;
import com.github.pagehelper.PageHelper;
import com.x3platform.configuration.KernelConfigurationView;
import com.x3platform.data.DataPaging;
import com.x3platform.data.DataPagingUtil;
import com.x3platform.data.DataQuery;
import com.x3platform.globalization.I18n;
import com.x3platform.messages.MessageObject;
import com.x3platform.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Lazy(true)
@RestController
@RequestMapping("/api/fiveflow/project")
public class ProjectController
{
    /**
     * Holds the project rows. Almost every endpoint reads the project through it first, because
     * the project's flowType decides which child services are called next.
     */
    @Autowired
    FiveflowProjectService fiveflowProjectService;

    @Autowired
    SteelService steelService;

    @Autowired
    FiveflowProcessService fiveflowProcessService;

    @Autowired
    FiveflowIronEnergyService fiveflowIronEnergyService;

    @Autowired
    FiveflowEnergyCoefficientService fiveflowEnergyCoefficientService;

    @Autowired
    FiveFlowUnitInfoService fiveFlowUnitInfoService;
    @Autowired
    FiveFlowSteelWorkService fiveFlowSteelWorkService;

    @Autowired
    FiveflowProjectEquipmentService fiveflowProjectEquipmentService;

    @Autowired
    FiveflowProjectOutputService fiveflowProjectOutputService;

    @Autowired
    FiveflowLogisticalIndexService fiveflowLogisticalIndexService;

    @Autowired
    FiveflowProjectModelDetailService fiveflowProjectModelDetailService;

    @Autowired
    FiveflowProjectEquipmentParamService fiveflowProjectEquipmentParamService;

    @Autowired
    FiveflowProjectModelUnitInfoService fiveflowProjectModelUnitInfoService;

    /**
     * Used only by saveData, to log how many incoming rows it received.
     */
    Logger logger = LoggerFactory.getLogger(ProjectController.class);


    /**
     *
     * 方法描述:分页查询五流工程项目列表
     *
     * @param data
     * @return
     * @throws ParseException
     */
    @RequestMapping("/findAll")
    public final String findAll(@RequestBody String data) throws ParseException
    {
        // The expected body is a JSON object with optional "query", "where" and "paging" members.
        // Only "where" and "paging" affect the result.
        JSONObject req = JSON.parseObject(data);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
        DataQuery query = DataQuery.create(req.getString("query"));
        String name = null;
        String endDateString = null;
        String startDateString = null;
        Date endDate = null;
        Date startDate = null;
        String matCode = null;
        String projectType = null;
        // The filter object may carry name, matCode and projectType. A missing or empty "where"
        // leaves all three null, so no filter is applied.
        Map map = (Map) req.get("where");
        if (map != null && map.size() > 0)
        {
            name = (String) map.get("name");
            matCode = (String) map.get("matCode");
            projectType = (String) map.get("projectType");
        }
        DataPaging paging = DataPagingUtil.create(req.getString("paging"));
        // PageHelper applies the page to the next query run on this thread, which is
        // fiveflowProjectService.findAll below. Without a "paging" member the whole list is
        // returned.
        if (req.getString("paging") != null)
        {
            PageHelper.startPage(paging.getCurrentPage(), paging.getPageSize());
        }
        FiveflowProjectExample example = new FiveflowProjectExample();
        FiveflowProjectExample.Criteria criteria = example.createCriteria();
        // Two criteria are built. The first matches the project name and the second matches the
        // material name, and the matCode and type filters are added to both.
        FiveflowProjectExample.Criteria criteria1 = example.createCriteria();
        if (StringUtils.isNotBlank(name))
        {
            criteria.andNameLike("%" + name + "%");
            criteria1.andMatNameLike("%" + name + "%");
        }
        if (StringUtils.isNotBlank(matCode))
        {
            criteria.andMatCodeEqualTo(matCode);
            criteria1.andMatCodeEqualTo(matCode);
        }
        // A projectType of "0" means all flow types, so it adds no type condition.
        if (StringUtils.isNotBlank(projectType) && !"0".equals(projectType))
        {
            criteria.andFlowTypeEqualTo(projectType);
            criteria1.andFlowTypeEqualTo(projectType);
        }
        // Joining the two criteria with OR makes a name filter of "rod" find projects whose own
        // name or whose material name contains "rod". Each branch still requires the same matCode
        // and flow type.
        example.or(criteria1);
        example.setOrderByClause("modified_date DESC");
        List<FiveflowProjectCode> list = fiveflowProjectService.findAll(example);
        // The total count is taken from the list returned by the paged query, so the client can
        // render page numbers.
        if (paging != null)
        {
            paging.setTotal(DataPagingUtil.getTotal(list));
        }
        // The reply has the shape {"data":[...],"paging":{...},<status>}. The status fragment from
        // MessageObject.stringify is spliced in as the last members of the object.
        return "{\"data\":" + JSON.toJSONString(list) + ",\"paging\":" + JSON.toJSONString(paging) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }


    /**
     * Returns the project under "data" and, under "matData", the steel record found by the
     * project's material code, so the client gets both in one call.
     */
    @RequestMapping("/findOne")
    public final String findOne(@RequestBody String data)
    {
        JSONObject req = JSON.parseObject(data);
        String id = req.getString("id");

        FiveflowProjectCode fiveflowProjectCode = fiveflowProjectService.findOne(id);
        String matCode = fiveflowProjectCode.getMatCode();
        FiveflowSteel steel = steelService.findOne(matCode);
        return "{\"data\":" + JSON.toJSONString(fiveflowProjectCode) + ",\"matData\":" + JSON.toJSONString(steel) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }


    /**
     * Deletes one project by "id" and then removes the child rows of that project that belong to
     * its flow type.
     */
    @RequestMapping("/delete")
    public final String delete(@RequestBody String data)
    {
        JSONObject req = JSON.parseObject(data);
        String id = req.getString("id");
        // The project is read before it is deleted because its flowType is needed afterwards to
        // choose which child tables to clear.
        FiveflowProject project = fiveflowProjectService.findOne(id);
        String flowType = project.getFlowType();
        fiveflowProjectService.delete(id);
        // Type "1" clears the logistical index, output and equipment rows. Type "2" clears the
        // iron energy and energy coefficient rows, and type "3" clears only the iron energy rows.
        // Any other type removes just the project row.
        if ("1".equals(flowType))
        {
            fiveflowLogisticalIndexService.delete(id);
            fiveflowProjectOutputService.deleteByProjectId(id);
            fiveflowProjectEquipmentService.deleteByProjectId(id);
        }
        else if ("2".equals(flowType))
        {
            fiveflowIronEnergyService.deleteByProjectId(id);
            fiveflowEnergyCoefficientService.deleteByProjectId(id);
        }
        else if ("3".equals(flowType))
        {
            fiveflowIronEnergyService.deleteByProjectId(id);
        }
        return "{" + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * Same child cleanup as delete, but for several projects. Here the children of each project
     * are removed before the project row itself.
     */
    @RequestMapping("/batchDelete")
    public final String batchDelete(@RequestBody String data)
    {
        JSONObject req = JSON.parseObject(data);
        String ids = req.getString("id");
        // The "id" member is a comma-separated list. For example, "a1,b2" gives two iterations,
        // each doing its own lookup and deletes.
        String[] arr = ids.split(",");
        for (int i = 0; i < arr.length; i++)
        {
            String id = arr[i];
            FiveflowProject project = fiveflowProjectService.findOne(id);
            String flowType = project.getFlowType();
            //先根据项目ID，删除相应的下级子表数据
            if ("1".equals(flowType))
            {
                fiveflowLogisticalIndexService.delete(id);
                fiveflowProjectOutputService.deleteByProjectId(id);
                fiveflowProjectEquipmentService.deleteByProjectId(id);
            }
            else if ("2".equals(flowType))
            {
                fiveflowIronEnergyService.deleteByProjectId(id);
                fiveflowEnergyCoefficientService.deleteByProjectId(id);
            }
            else if ("3".equals(flowType))
            {
                fiveflowIronEnergyService.deleteByProjectId(id);
            }
            //再删除项目信息
            fiveflowProjectService.delete(id);
        }
        return "{" + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * Deletes selected detail rows of one project. The project arrives as the JSON string
     * "projectData", and its flowType, together with "pocessClassify", picks the target table.
     */
    @RequestMapping("/deleteData")
    public final String deleteData(@RequestBody String data)
    {
        JSONObject req = JSON.parseObject(data);
        String pocessClassify = req.getString("pocessClassify");
        String projectData = req.getString("projectData");
        String datas = req.getString("data");
        // The array is sized as the number of commas plus one. For example, "x,y,z" has two commas
        // and gives three slots.
        int count = getCount(datas,",");
        String[] arr = new String[count+1];
        // A JSON-array string such as ["x","y"] has its brackets cut off and its quotes removed,
        // giving x,y, which splits into {x, y}. Any other value is stored whole in the first slot
        // and the remaining slots stay null.
        if(datas.startsWith("[") )
        {
            arr = datas.substring(1,datas.length()-1).replace("\"", "").split(",");
        }
        else
        {
            arr[0] = datas;
        }
        // The project is converted to a bean with json-lib (net.sf.json) rather than fastjson.
        // Only its flowType is read afterwards.
        net.sf.json.JSONObject jsonObject = net.sf.json.JSONObject.fromObject(projectData);
        FiveflowProject project = (FiveflowProject) net.sf.json.JSONObject.toBean(jsonObject, FiveflowProject.class);
        String flowType = project.getFlowType();

        // Flow type "1" deletes nothing here, although the reply still reports success.
        if ("1".equals(flowType))
        {

        }
        else if ("2".equals(flowType))
        {
            // Within type "2", pocessClassify "1" or "2" targets iron energy rows and "3" or "4"
            // targets energy coefficient rows. Any other value deletes nothing.
            if ("1".equals(pocessClassify) || "2".equals(pocessClassify))
            {
                fiveflowIronEnergyService.batchDelete(arr);
            }
            else if ("3".equals(pocessClassify) || "4".equals(pocessClassify))
            {
                fiveflowEnergyCoefficientService.batchDelete(arr);
            }
        }
        else if ("3".equals(flowType))
        {
            fiveflowIronEnergyService.batchDelete(arr);
        }
        return "{" + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * Creates or updates a project taken from "projectData". A new project is seeded with
     * equipment and production rows copied from its material.
     */
    @RequestMapping("/save")
    public final String save(@RequestBody String data)
    {
        JSONObject req = JSON.parseObject(data);
        FiveflowProject fiveflowProject = JSON.parseObject(req.getString("projectData"), FiveflowProject.class);
        String flowType = fiveflowProject.getFlowType();
        String projectName = fiveflowProject.getName();
        FiveflowProjectExample example = new FiveflowProjectExample();
        FiveflowProjectExample.Criteria criteria = example.createCriteria();
        criteria.andFlowTypeEqualTo(flowType);
        criteria.andNameEqualTo(projectName);
        List<FiveflowProjectCode> fiveflowProjectCodeList = fiveflowProjectService.findAll(example);
        // The duplicate check looks for projects of the same flow type with exactly this name,
        // minus the project being saved. Renaming project A to its own name finds only A, which is
        // removed here, so the save goes ahead. A new project has no id, so no match is removed.
        fiveflowProjectCodeList.removeIf(p -> p.getId().equals(fiveflowProject.getId()));
        if (fiveflowProjectCodeList.size() > 0)
        {
            // A name clash returns status code "-1" with no data and nothing is saved. The client
            // has to tell it apart by the code, because the message text is the same as on
            // success.
            return "{" + MessageObject.stringify("-1", I18n.getStrings().text("msg_query_success"), true) + "}";
        }
        String type = req.getString("type");
        String saveType = "update";
        // An empty or null id marks a new project. That decision has to be taken before save,
        // because save returns the id it assigns.
        if (StringUtil.isNullOrEmpty(fiveflowProject.getId()))
        {
            saveType = "new";
        }
        // The project is read back by the returned id, so the reply and the copy step below use
        // the stored values, including the material code.
        String id = fiveflowProjectService.save(fiveflowProject);

        FiveflowProjectCode fiveflowProjectCode = fiveflowProjectService.findOne(id);

        // Copying happens only for new projects, so an update never duplicates the equipment and
        // production rows already attached.
        if ("new".equals(saveType))
        {
            // 新增加项目时，复制设备和产出的物料数据
            List<Map> equipmentList = fiveflowProjectEquipmentService.findSteelEquipmentByMatCode(fiveflowProjectCode.getMatCode());
            fiveflowProjectService.syncSteelEquipments(fiveflowProjectCode, equipmentList);

            List<Map> productionList = fiveflowProjectOutputService.findSteelProductionByMatCode(fiveflowProjectCode.getMatCode());
            fiveflowProjectService.syncSteelProduction(fiveflowProjectCode, productionList);
        }
        return "{\"data\":" + JSON.toJSONString(fiveflowProjectCode) + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true)
                + "}";
    }

    /**
     * Attaches a standard parameter set or a standard model to a project, selected by "type". The
     * related rows are synchronized before the project itself is saved.
     */
    @RequestMapping("/saveModelIdOrParamId")
    public String saveModelIdOrParamId(@RequestBody String data)
    {
        JSONObject req = JSON.parseObject(data);
        FiveflowProject fiveflowProject = JSON.parseObject(req.getString("projectData"), FiveflowProject.class);
        String type = req.getString("type");
        String id = "";
        FiveflowProjectCode fiveflowProjectCode = new FiveflowProjectCode();
        Map map = new HashMap<>();

        if ("standard-parameter".equals(type))
        {
            // The parameter sync receives the parameter id, project id and unit info id from the
            // posted project and returns a map whose "code" signals the outcome.
            map = fiveflowProjectEquipmentParamService.dataSynchronization(fiveflowProject.getParmeterId(), fiveflowProject.getId(), fiveflowProject.getUnitInfoId());

            // On code "-1" the method stops before the model-detail sync and the save. It returns
            // the project as currently stored, with status "-1" and the save_parameter_fail
            // message.
            if ("-1".equals(map.get("code")))
            {
                id = fiveflowProject.getId();
                fiveflowProjectCode = fiveflowProjectService.findOne(id);
                return "{\"data\":" + JSON.toJSONString(fiveflowProjectCode) + "," + MessageObject.stringify("-1", I18n.getStrings().text("save_parameter_fail"), true) + "}";
            }
            // The model-detail sync runs only after the parameter sync succeeds, and the project
            // row is saved last, so a failed parameter sync leaves the project unchanged.
            fiveflowProjectModelDetailService.dataSynchronization(fiveflowProject.getParmeterId(), fiveflowProject.getId());
            id = fiveflowProjectService.save(fiveflowProject);
            fiveflowProjectCode = fiveflowProjectService.findOne(id);
        }

        else if ("standard-model".equals(type))
        {
            // For a standard model, only the model unit info sync runs before the project is
            // saved.
            fiveflowProjectModelUnitInfoService.dataSynchronization(fiveflowProject.getModelId(), fiveflowProject.getId());

            id = fiveflowProjectService.save(fiveflowProject);
            fiveflowProjectCode = fiveflowProjectService.findOne(id);
        }


        // A type that is neither value skips both branches and returns an empty
        // FiveflowProjectCode with status "0".
        return "{\"data\":" + JSON.toJSONString(fiveflowProjectCode) + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true)
                + "}";
    }

    /**
     * Returns every steel record ordered by created_date. Neither query nor paging limits the
     * list.
     */
    @RequestMapping("/findAllSteel")
    public final String findAllSteel(@RequestBody String data)
    {
        JSONObject req = JSON.parseObject(data);
        DataQuery query = DataQuery.create(req.getString("query"));
        DataPaging paging = DataPagingUtil.create(req.getString("paging"));
        FiveflowSteelExample example = new FiveflowSteelExample();
        FiveflowSteelExample.Criteria createCriteria = example.createCriteria();
        example.setOrderByClause("created_date");
        List<FiveflowSteel> list = steelService.findAll(example);

        return "{\"data\":" + JSON.toJSONString(list) + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * Streams a fixed Excel template file as an attachment. If the file is missing, it returns
     * without writing a body.
     */
    @RequestMapping(value = "download", method = RequestMethod.GET)
    public void file(HttpServletRequest request, HttpServletResponse response)
    {
        // The template path is built from the application root path taken from the kernel
        // configuration, with a leading slash added.
        String path = "/" + KernelConfigurationView.getInstance().getApplicationPathRoot() + "templates/cisdi_fiveflow/模板数据" + ".xls";
        ;
        File file = new File(path);
        // A missing template is only printed to standard output, and the response is left as it
        // is.
        if (!file.exists())
        {
            System.out.println("--------------------文件不存在");
            return;
        }
        response.setContentType("application/vnd.ms-excel");
        response.setHeader("content-type", "application/octet-stream");
        try
        {
            // The attachment name is turned into UTF-8 bytes and re-read as ISO-8859-1, so its
            // non-ASCII characters pass through the header byte for byte. An encoding failure only
            // prints the stack trace, and the header is then left unset.
            response.setHeader("content-disposition", "attachment;filename=" + new String("数据模板.xls".getBytes("UTF-8"), "ISO8859-1"));
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        response.setHeader("Content-Length", String.valueOf(file.length()));

        try
        {
            // The whole file is read into one byte array sized by available(), which for a local
            // file is its remaining length. The bytes are then written and the servlet stream is
            // flushed and closed.
            FileInputStream fis = new FileInputStream(path);
            byte[] content = new byte[fis.available()];
            fis.read(content);
            fis.close();
            ServletOutputStream sos = response.getOutputStream();
            sos.write(content);
            sos.flush();
            sos.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the projects of the requested flowType. Which projects match a null or empty type is
     * up to the service.
     */
    @RequestMapping("/findAllProject")
    public final String findAllProject(@RequestBody String data)
    {
        JSONObject req = JSON.parseObject(data);
        String flowType = req.getString("flowType");
        List<FiveflowProject> list = fiveflowProjectService.findAll(flowType);
        return "{\"data\":" + JSON.toJSONString(list) + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * Loads the full edit view of a project of any flow type: its main, auxiliary and external
     * process lists, the detail rows under each process, the steel options and the project itself.
     */
    @RequestMapping("/modifyProject")
    public final String modifyProject(@RequestBody String data)
    {
        JSONObject req = JSON.parseObject(data);
        String id = req.getString("id");
        FiveflowProject fiveflowProject = fiveflowProjectService.findOne(id);
        // Spring's StringUtils.isEmpty is true for null or an empty string, so a missing project
        // makes the method return the plain text 项目不存在 instead of JSON.
        if (org.springframework.util.StringUtils.isEmpty(fiveflowProject)) return "项目不存在";
        String flowType = fiveflowProject.getFlowType();


        // The lookup key joins flow type and process type. Project type "2" with main processes
        // gives "process-2-1".
        Map map = new HashMap<>();
        map.put("type", flowType);
        map.put("processType", "1");
        map.put("key", "process-" + flowType + "-1");
        List<FiveflowProcess> fiveflowProcesses = fiveflowProcessService.findAll(map);//取出所有的基层流程
        String processName = null;
        ArrayList basicDataList = new ArrayList<>();
        //取出相应流程底下的所有基础数据
        if ("1".equals(flowType))
        {
            // For flow type "1", each main process gets the steel-work rows whose unit info id is
            // the project's and whose unit is that process's id. One list is added per process, so
            // basicDataList[i] belongs to fiveflowProcesses[i].
            for (int i = 0; i < fiveflowProcesses.size(); i++)
            {
                processName = fiveflowProcesses.get(i).getName();
                FiveFlowSteelWorkExample steelWorkExample = new FiveFlowSteelWorkExample();
                FiveFlowSteelWorkExample.Criteria steelWorkExampleCriteria = steelWorkExample.createCriteria();
                steelWorkExampleCriteria.andUIdEqualTo(fiveflowProject.getUnitInfoId());
                steelWorkExampleCriteria.andUnitEqualTo(fiveflowProcesses.get(i).getId());
                List<FiveFlowSteelWork> fiveFlowSteelWorkList = fiveFlowSteelWorkService.findAllSteelWork(steelWorkExample);
                basicDataList.add(fiveFlowSteelWorkList);
            }
        }
        else if ("2".equals(flowType) || "3".equals(flowType))
        {
            // For types "2" and "3", each main process gets the project's iron energy rows whose
            // path type is 1 and whose process name contains that process's name. A process named
            // "A" therefore also collects rows for "AB".
            for (int i = 0; i < fiveflowProcesses.size(); i++)
            {
                processName = fiveflowProcesses.get(i).getName();
                FiveflowIronEnergyExample fiveflowIronEnergyExample = new FiveflowIronEnergyExample();
                FiveflowIronEnergyExample.Criteria fiveflowIronEnergyCriteria = fiveflowIronEnergyExample.createCriteria();
                // No wildcards are added to the id, so this LIKE matches the id itself.
                fiveflowIronEnergyCriteria.andProjectIdLike(id);
                fiveflowIronEnergyCriteria.andProcessNameLike("%" + processName + "%");
                fiveflowIronEnergyCriteria.andPathTypeEqualTo(1);
                List<FiveflowIronEnergy> fiveflowIronEnergyList = fiveflowIronEnergyService.findAll(fiveflowIronEnergyExample);
                basicDataList.add(fiveflowIronEnergyList);
            }
        }


        //取出辅助流程
        map = new HashMap<>();
        // Same grouping for auxiliary processes, with path type 2 on the iron energy side. Here
        // too, each inner list lines up with the process at the same index.
        map.put("type", flowType);
        map.put("processType", "2");
        map.put("key", "process-" + flowType + "-2");
        List<FiveflowProcess> auxiliary_fiveflowProcesses = fiveflowProcessService.findAll(map);
        //取出所有辅助流程底下的基础数据
        ArrayList auxiliary_basicDataList = new ArrayList<>();
        if ("1".equals(flowType))
        {
            for (int i = 0; i < auxiliary_fiveflowProcesses.size(); i++)
            {
                processName = auxiliary_fiveflowProcesses.get(i).getName();
                FiveFlowSteelWorkExample steelWorkExample = new FiveFlowSteelWorkExample();
                FiveFlowSteelWorkExample.Criteria steelWorkExampleCriteria = steelWorkExample.createCriteria();
                steelWorkExampleCriteria.andUIdEqualTo(fiveflowProject.getUnitInfoId());
                steelWorkExampleCriteria.andUnitEqualTo(auxiliary_fiveflowProcesses.get(i).getId());
                List<FiveFlowSteelWork> auxiliary_fiveFlowSteelWorkList = fiveFlowSteelWorkService.findAllSteelWork(steelWorkExample);
                auxiliary_basicDataList.add(auxiliary_fiveFlowSteelWorkList);
            }
        }
        else if ("2".equals(flowType) || "3".equals(flowType))
        {
            for (int i = 0; i < auxiliary_fiveflowProcesses.size(); i++)
            {
                processName = auxiliary_fiveflowProcesses.get(i).getName();
                FiveflowIronEnergyExample fiveflowIronEnergyExample = new FiveflowIronEnergyExample();
                FiveflowIronEnergyExample.Criteria fiveflowIronEnergyCriteria = fiveflowIronEnergyExample.createCriteria();
                fiveflowIronEnergyCriteria.andProjectIdLike(id);
                fiveflowIronEnergyCriteria.andProcessNameLike("%" + processName + "%");
                fiveflowIronEnergyCriteria.andPathTypeEqualTo(2);
                List<FiveflowIronEnergy> auxiliary_fiveflowIronEnergyList = fiveflowIronEnergyService.findAll(fiveflowIronEnergyExample);
                auxiliary_basicDataList.add(auxiliary_fiveflowIronEnergyList);
            }
        }

        //取出外购流程
        map = new HashMap<>();
        map.put("type", flowType);
        map.put("processType", "3");
        map.put("key", "process-" + flowType + "-3");
        List<FiveflowProcess> external_fiveflowProcesses = fiveflowProcessService.findAll(map);
        //取出所有外购流程底下的基础数据
        ArrayList external_basicDataList = new ArrayList<>();

        // External processes always read iron energy rows with path type 3, whatever the flow
        // type. For type "1" this uses the same project-id and name filters.
        for (int i = 0; i < external_fiveflowProcesses.size(); i++)
        {
            processName = external_fiveflowProcesses.get(i).getName();
            FiveflowIronEnergyExample fiveflowIronEnergyExample = new FiveflowIronEnergyExample();
            FiveflowIronEnergyExample.Criteria fiveflowIronEnergyCriteria = fiveflowIronEnergyExample.createCriteria();
            fiveflowIronEnergyCriteria.andProjectIdLike(id);
            fiveflowIronEnergyCriteria.andProcessNameLike("%" + processName + "%");
            fiveflowIronEnergyCriteria.andPathTypeEqualTo(3);
            List<FiveflowIronEnergy> external_fiveflowIronEnergyList = fiveflowIronEnergyService.findAll(fiveflowIronEnergyExample);
            external_basicDataList.add(external_fiveflowIronEnergyList);
        }

        //取出物料选项
        FiveflowSteelExample steelExample = new FiveflowSteelExample();
        steelExample.setOrderByClause("created_date");
        List<FiveflowSteel> steelList = steelService.findAll(steelExample);


        // The reply carries the main, auxiliary and external process lists, each with its matching
        // list of detail lists, plus the steel options and the project. The client must pair
        // processDataList[i] with basicDataList[i].
        return "{\"processDataList\":" + JSON.toJSONString(fiveflowProcesses) + ",\"matData\":" + JSON.toJSONString(steelList) + ",\"basicDataList\":" + JSON.toJSONString(basicDataList) + ",\"projectData\":"
                + JSON.toJSONString(fiveflowProject) + ",\"auxiliary_processDataList\":" + JSON.toJSONString(auxiliary_fiveflowProcesses) + ",\"auxiliary_basicDataList\":" + JSON.toJSONString(auxiliary_basicDataList)
                + ",\"external_processDataList\":" + JSON.toJSONString(external_fiveflowProcesses) + ",\"external_basicDataList\":" + JSON.toJSONString(external_basicDataList) + "," + MessageObject.stringify("0",
                I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * Supplies the option lists for creating a project: processes of types "1" to "4" for the
     * given flow type, plus every steel record.
     */
    @RequestMapping("/newProject")
    public final String newProject(@RequestBody String data)
    {
        System.out.println("----------------------------------------------------- new project");
        System.out.println("FiveflowProcessExample.Criteria criteria");
        JSONObject req = JSON.parseObject(data);
        String flowType = req.getString("flowType");
        // A missing or empty flowType falls back to "1".
        if (StringUtils.isEmpty(flowType))
        {
            flowType = "1";
        }
        // One map is reused, and only processType is overwritten between the four lookups. No
        // "key" entry is set here, unlike in the other process lookups.
        Map map = new HashMap<>();
        map.put("type", flowType);
        map.put("processType", "1");
        List<FiveflowProcess> mainProcessDataList = fiveflowProcessService.findAll(map);
        map.put("processType", "2");
        List<FiveflowProcess> energyProcessDataList = fiveflowProcessService.findAll(map);

        map.put("processType", "3");
        List<FiveflowProcess> ironProcessDataList = fiveflowProcessService.findAll(map);

        map.put("processType", "4");
        List<FiveflowProcess> logisticsProcessDataList = fiveflowProcessService.findAll(map);

        FiveflowSteelExample steelExample = new FiveflowSteelExample();
        steelExample.setOrderByClause("created_date");
        List<FiveflowSteel> steelList = steelService.findAll(steelExample);
        return "{\"mainProcessDataList\":" + JSON.toJSONString(mainProcessDataList) + ",\"energyProcessDataList\":" + JSON.toJSONString(energyProcessDataList) + ",\"ironProcessDataList\":"
                + JSON.toJSONString(ironProcessDataList) + ",\"logisticsDataProcessList\":" + JSON.toJSONString(logisticsProcessDataList) + ",\"matData\":" + JSON.toJSONString(steelList) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * Supplies main and auxiliary process lists for a new project, with flowType defaulting to
     * "2".
     */
    @RequestMapping("/newEnergyProject")
    public final String newEnergyProject(@RequestBody String data)
    {
        JSONObject req = JSON.parseObject(data);
        String flowType = req.getString("flowType");
        if (StringUtils.isEmpty(flowType))
        {
            flowType = "2";
        }
        List<FiveflowProcess> main_fiveflowProcesses = new ArrayList<>();
        List<FiveflowProcess> auxiliary_fiveflowProcesses = new ArrayList<>();
        Map map = new HashMap<>();
        map.put("type", flowType);
        map.put("processType", "1");
        map.put("key", "process-" + flowType + "-1");
        main_fiveflowProcesses = fiveflowProcessService.findAll(map);
        map = new HashMap<>();
        map.put("type", flowType);
        map.put("processType", "2");
        map.put("key", "process-" + flowType + "-2");
        auxiliary_fiveflowProcesses = fiveflowProcessService.findAll(map);

        // others_datalist is sent the same auxiliary process list as auxiliary_processDataList.
        return "{\"main_processDataList\":" + JSON.toJSONString(main_fiveflowProcesses) + ",\"auxiliary_processDataList\":" + JSON.toJSONString(auxiliary_fiveflowProcesses) + ",\"others_datalist\":"
                + JSON.toJSONString(auxiliary_fiveflowProcesses) + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * Supplies main, auxiliary and external process lists for a new project, with flowType
     * defaulting to "3". Each list uses its own map with a key such as "process-3-2".
     */
    @RequestMapping("/newIronProject")
    public final String newIronProject(@RequestBody String data)
    {
        JSONObject req = JSON.parseObject(data);
        String flowType = req.getString("flowType");
        if (StringUtils.isEmpty(flowType))
        {
            flowType = "3";
        }
        List<FiveflowProcess> main_fiveflowProcesses = new ArrayList<>();
        List<FiveflowProcess> auxiliary_fiveflowProcesses = new ArrayList<>();
        List<FiveflowProcess> external_fiveflowProcesses = new ArrayList<>();
        Map map = new HashMap<>();
        map.put("type", flowType);
        map.put("processType", "1");
        map.put("key", "process-" + flowType + "-1");
        main_fiveflowProcesses = fiveflowProcessService.findAll(map);
        map = new HashMap<>();
        map.put("type", flowType);
        map.put("processType", "2");
        map.put("key", "process-" + flowType + "-2");
        auxiliary_fiveflowProcesses = fiveflowProcessService.findAll(map);
        map = new HashMap<>();
        map.put("type", flowType);
        map.put("processType", "3");
        map.put("key", "process-" + flowType + "-3");
        external_fiveflowProcesses = fiveflowProcessService.findAll(map);
        return "{\"main_processDataList\":" + JSON.toJSONString(main_fiveflowProcesses) + ",\"auxiliary_processDataList\":" + JSON.toJSONString(auxiliary_fiveflowProcesses)
                + ",\"external_processDataList\":" + JSON.toJSONString(external_fiveflowProcesses) + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * Edit view with flowType fixed to "1". It returns the steel options, all steel-work rows of
     * the project's unit info, and the four process lists.
     */
    @RequestMapping("/modifyMaterialProject")
    public final String modifyMProject(@RequestBody String data)
    {
        JSONObject req = JSON.parseObject(data);
        String flowType = "1";
        String id = req.getString("id");
        FiveflowProjectCode fiveflowProjectCode = fiveflowProjectService.findOne(id);

        //取出物料选项
        FiveflowSteelExample steelExample = new FiveflowSteelExample();
        steelExample.setOrderByClause("created_date");
        List<FiveflowSteel> steelList = steelService.findAll(steelExample);
        //取出物料所有工序信息
        FiveFlowSteelWorkExample steelWorkExample = new FiveFlowSteelWorkExample();
        FiveFlowSteelWorkExample.Criteria steelWorkExampleCriteria = steelWorkExample.createCriteria();
        // Only the unit info id filters the steel-work rows here, so rows of every process come
        // back in one flat list, unlike the per-process grouping in modifyProject.
        steelWorkExampleCriteria.andUIdEqualTo(fiveflowProjectCode.getUnitInfoId());
        List<FiveFlowSteelWork> steelWorkList = fiveFlowSteelWorkService.findAllSteelWork(steelWorkExample);
        //取出所有流程信息
        Map map = new HashMap<>();
        map.put("type", flowType);
        map.put("processType", "1");
        List<FiveflowProcess> mainProcessDataList = fiveflowProcessService.findAll(map);
        map.put("processType", "2");
        List<FiveflowProcess> energyProcessDataList = fiveflowProcessService.findAll(map);
        // The map is rebuilt for process types 3 and 4 without a "key" entry, like the first two
        // lookups.
        map = new HashMap<>();
        map.put("type", flowType);
        map.put("processType", "3");
        List<FiveflowProcess> ironProcessDataList = fiveflowProcessService.findAll(map);
        map.put("processType", "4");
        List<FiveflowProcess> logisticsProcessDataList = fiveflowProcessService.findAll(map);

        return "{\"mainProcessDataList\":" + JSON.toJSONString(mainProcessDataList) + ",\"energyProcessDataList\":" + JSON.toJSONString(energyProcessDataList) + ",\"ironProcessDataList\":"
                + JSON.toJSONString(ironProcessDataList) + "," + "\"logisticsProcessDataList\":" + JSON.toJSONString(logisticsProcessDataList) + ",\"matData\":" + JSON.toJSONString(steelList) + ","
                + "\"steelWorkList\":" + JSON.toJSONString(steelWorkList) + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * Edit view with flowType fixed to "3". It groups the iron energy rows by main, auxiliary and
     * external process, using path types 1, 2 and 3, and adds the steel options.
     */
    @RequestMapping("/modifyIronProject")
    public final String modifyIronProject(@RequestBody String data)
    {
        JSONObject req = JSON.parseObject(data);
        String id = req.getString("id");
        String flowType = "3";
        List<FiveflowSteel> steelList = new ArrayList<>();
        List<FiveflowProcess> main_fiveflowProcesses = new ArrayList<>();
        List<FiveflowProcess> auxiliary_fiveflowProcesses = new ArrayList<>();
        ArrayList main_basicDataList = new ArrayList<>();
        ArrayList auxiliary_basicDataList = new ArrayList<>();
        Map map = new HashMap<>();
        map.put("type", flowType);
        map.put("processType", "1");
        map.put("key", "process-" + flowType + "-1");
        main_fiveflowProcesses = fiveflowProcessService.findAll(map);//取出所有的基层流程
        String processName = null;
        for (int i = 0; i < main_fiveflowProcesses.size(); i++)
        {
            processName = main_fiveflowProcesses.get(i).getName();
            FiveflowIronEnergyExample fiveflowIronEnergyExample = new FiveflowIronEnergyExample();
            FiveflowIronEnergyExample.Criteria fiveflowIronEnergyCriteria = fiveflowIronEnergyExample.createCriteria();
            // The project id is used without wildcards and the process name is wrapped in %, the
            // same matching rule as in modifyProject.
            fiveflowIronEnergyCriteria.andProjectIdLike(id);
            fiveflowIronEnergyCriteria.andProcessNameLike("%" + processName + "%");
            fiveflowIronEnergyCriteria.andPathTypeEqualTo(1);
            List<FiveflowIronEnergy> fiveflowIronEnergyList = fiveflowIronEnergyService.findAll(fiveflowIronEnergyExample);
            main_basicDataList.add(fiveflowIronEnergyList);
        }

        //取出辅助流程
        map = new HashMap<>();
        map.put("type", flowType);
        map.put("processType", "2");
        map.put("key", "process-" + flowType + "-2");
        auxiliary_fiveflowProcesses = fiveflowProcessService.findAll(map);
        //取出所有辅助流程底下的基础数据
        for (int i = 0; i < auxiliary_fiveflowProcesses.size(); i++)
        {
            processName = auxiliary_fiveflowProcesses.get(i).getName();
            FiveflowIronEnergyExample fiveflowIronEnergyExample = new FiveflowIronEnergyExample();
            FiveflowIronEnergyExample.Criteria fiveflowIronEnergyCriteria = fiveflowIronEnergyExample.createCriteria();
            fiveflowIronEnergyCriteria.andProjectIdLike(id);
            fiveflowIronEnergyCriteria.andProcessNameLike("%" + processName + "%");
            fiveflowIronEnergyCriteria.andPathTypeEqualTo(2);
            List<FiveflowIronEnergy> fiveflowIronEnergyList = fiveflowIronEnergyService.findAll(fiveflowIronEnergyExample);
            auxiliary_basicDataList.add(fiveflowIronEnergyList);
        }

        //取出外购流程
        map = new HashMap<>();
        map.put("type", flowType);
        map.put("processType", "3");
        map.put("key", "process-" + flowType + "-3");
        List<FiveflowProcess> external_fiveflowProcesses = fiveflowProcessService.findAll(map);
        //取出所有外购流程底下的基础数据
        ArrayList external_basicDataList = new ArrayList<>();

        for (int i = 0; i < external_fiveflowProcesses.size(); i++)
        {
            processName = external_fiveflowProcesses.get(i).getName();
            FiveflowIronEnergyExample fiveflowIronEnergyExample = new FiveflowIronEnergyExample();
            FiveflowIronEnergyExample.Criteria fiveflowIronEnergyCriteria = fiveflowIronEnergyExample.createCriteria();
            fiveflowIronEnergyCriteria.andProjectIdLike(id);
            fiveflowIronEnergyCriteria.andProcessNameLike("%" + processName + "%");
            fiveflowIronEnergyCriteria.andPathTypeEqualTo(3);
            List<FiveflowIronEnergy> external_fiveflowIronEnergyList = fiveflowIronEnergyService.findAll(fiveflowIronEnergyExample);
            external_basicDataList.add(external_fiveflowIronEnergyList);
        }


        //取出物料选项
        FiveflowSteelExample steelExample = new FiveflowSteelExample();
        steelExample.setOrderByClause("created_date");
        steelList = steelService.findAll(steelExample);

        // The reply keys differ from modifyProject (main_fiveflowProcesses, main_basicDataList and
        // so on). Each basic-data list still lines up by index with its process list.
        return "{\"main_fiveflowProcesses\":" + JSON.toJSONString(main_fiveflowProcesses) + ",\"auxiliary_fiveflowProcesses\":" + JSON.toJSONString(auxiliary_fiveflowProcesses) + ",\"main_basicDataList\":"
                + JSON.toJSONString(main_basicDataList) + ",\"auxiliary_basicDataList\":" + JSON.toJSONString(auxiliary_basicDataList) + ",\"external_fiveflowProcesses\":" + JSON.toJSONString(
                external_fiveflowProcesses) + ",\"external_basicDataList\":" + JSON.toJSONString(external_basicDataList) + ",\"matData\":" + JSON.toJSONString(steelList) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * Edit view with flowType fixed to "2". It returns the main and auxiliary iron energy groups,
     * the steel options, and the two kinds of energy coefficient rows.
     */
    @RequestMapping("/modifyEnergyProject")
    public final String modifyEnergyProject(@RequestBody String data)
    {
        JSONObject req = JSON.parseObject(data);
        String flowType = "2";
        String id = req.getString("id");
        // An empty or missing id returns the plain text 项目id为空 rather than JSON.
        if (StringUtils.isEmpty(id)) return "项目id为空";

        List<FiveflowSteel> steelList = new ArrayList<>();
        List<FiveflowProcess> main_fiveflowProcesses = new ArrayList<>();
        List<FiveflowProcess> auxiliary_fiveflowProcesses = new ArrayList<>();
        List<FiveflowEnergyCoefficient> coefficient_dataList = new ArrayList<>();
        List<FiveflowEnergyCoefficient> energy_datalist = new ArrayList<>();
        ArrayList main_basicDataList = new ArrayList<>();
        ArrayList auxiliary_basicDataList = new ArrayList<>();
        Map map = new HashMap<>();
        map.put("type", flowType);
        map.put("processType", "1");
        map.put("key", "process-" + flowType + "-1");
        main_fiveflowProcesses = fiveflowProcessService.findAll(map);//取出所有的基层流程
        String processName = null;
        for (int i = 0; i < main_fiveflowProcesses.size(); i++)
        {
            processName = main_fiveflowProcesses.get(i).getName();
            FiveflowIronEnergyExample fiveflowIronEnergyExample = new FiveflowIronEnergyExample();
            FiveflowIronEnergyExample.Criteria fiveflowIronEnergyCriteria = fiveflowIronEnergyExample.createCriteria();
            fiveflowIronEnergyCriteria.andProjectIdLike(id);
            fiveflowIronEnergyCriteria.andProcessNameLike("%" + processName + "%");
            fiveflowIronEnergyCriteria.andPathTypeEqualTo(1);
            List<FiveflowIronEnergy> fiveflowIronEnergyList = fiveflowIronEnergyService.findAll(fiveflowIronEnergyExample);
            main_basicDataList.add(fiveflowIronEnergyList);
        }

        //取出辅助流程
        map = new HashMap<>();
        map.put("type", flowType);
        map.put("processType", "2");
        map.put("key", "process-" + flowType + "-2");
        auxiliary_fiveflowProcesses = fiveflowProcessService.findAll(map);
        //取出所有辅助流程底下的基础数据
        for (int i = 0; i < auxiliary_fiveflowProcesses.size(); i++)
        {
            processName = auxiliary_fiveflowProcesses.get(i).getName();
            FiveflowIronEnergyExample fiveflowIronEnergyExample = new FiveflowIronEnergyExample();
            FiveflowIronEnergyExample.Criteria fiveflowIronEnergyCriteria = fiveflowIronEnergyExample.createCriteria();
            fiveflowIronEnergyCriteria.andProjectIdLike(id);
            fiveflowIronEnergyCriteria.andProcessNameLike("%" + processName + "%");
            fiveflowIronEnergyCriteria.andPathTypeEqualTo(2);
            List<FiveflowIronEnergy> fiveflowIronEnergyList = fiveflowIronEnergyService.findAll(fiveflowIronEnergyExample);
            auxiliary_basicDataList.add(fiveflowIronEnergyList);
        }

        //取出物料选项
        FiveflowSteelExample steelExample = new FiveflowSteelExample();
        steelExample.setOrderByClause("created_date");
        steelList = steelService.findAll(steelExample);

        //查询物料流折标系数数据
        coefficient_dataList = fiveflowEnergyCoefficientService.find(id, 1);

        //查询物料能源价格数据
        energy_datalist = fiveflowEnergyCoefficientService.find(id, 2);

        // coefficient_dataList holds kind 1 rows and energy_datalist holds kind 2 rows, the same
        // kinds that saveData writes.
        return "{\"main_fiveflowProcesses\":" + JSON.toJSONString(main_fiveflowProcesses) + ",\"auxiliary_fiveflowProcesses\":" + JSON.toJSONString(auxiliary_fiveflowProcesses) + ",\"main_basicDataList\":"
                + JSON.toJSONString(main_basicDataList) + ",\"auxiliary_basicDataList\":" + JSON.toJSONString(auxiliary_basicDataList) + ",\"coefficient_dataList\":" + JSON.toJSONString(
                coefficient_dataList) + ",\"energy_datalist\":" + JSON.toJSONString(energy_datalist) + ",\"matData\":" + JSON.toJSONString(steelList) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * Imports the rows of one project from a JSON object whose members are keyed by data-set name.
     * The project's flowType chooses which sets are read and which services store them.
     */
    @RequestMapping("/saveData")
    public final String saveData(@RequestBody String data)
    {
        JSONObject req = JSON.parseObject(data);
        String projectData = req.getString("projectData");
        net.sf.json.JSONObject jsonObject = net.sf.json.JSONObject.fromObject(projectData);
        FiveflowProject fiveflowProject = (FiveflowProject) net.sf.json.JSONObject.toBean(jsonObject, FiveflowProject.class);
        String flowType = fiveflowProject.getFlowType();
        JSONObject jsonData = req.getJSONObject("data");
        int successCount = 0;   //  插入成功条数
        int totalCount = 0;  //  总共条数
        List list = new ArrayList<>();
        List list_coefficient = new ArrayList<>();
        List list_energyPrice = new ArrayList<>();

        List<FiveflowProjectCode> fiveflowProjectCodeList = new ArrayList<>();
        // For type "1" the 物质流数据 list is only read and counted. No service stores it here.
        if ("1".equals(flowType))
        {

            list = (List) jsonData.get("物质流数据");
        }
        else if ("2".equals(flowType))
        {
            list = (List) jsonData.get("物质流数据");
            list_coefficient = (List) jsonData.get("物质流折标系数数据");
            list_energyPrice = (List) jsonData.get("物质流能源价格数据");
            // For type "2", the main rows go to the iron energy service. The two coefficient lists
            // go to the coefficient service with kind 1 and kind 2, which modifyEnergyProject
            // later reads back with find(id, 1) and find(id, 2).
            fiveflowIronEnergyService.saveBatch(list, fiveflowProject);
            fiveflowEnergyCoefficientService.saveBatch(list_coefficient, fiveflowProject, 1);
            fiveflowEnergyCoefficientService.saveBatch(list_energyPrice, fiveflowProject, 2);
        }
        else if ("3".equals(flowType))
        {
            list = (List) jsonData.get("铁素流数据");
            fiveflowIronEnergyService.saveBatch(list, fiveflowProject);
        }

        // The total counts all received rows. For example, a type "2" import with 10 material
        // rows, 3 coefficient rows and 2 price rows reports 15.
        totalCount = list.size() + list_coefficient.size() + list_energyPrice.size();
        logger.info("总共传入的数据条数：------------------" + totalCount);
        logger.info("插入成功的数据条数：------------------" + successCount);
        return "{\"data\":" + JSON.toJSONString(totalCount) + ",\"successCount\":" + JSON.toJSONString(successCount) + ","
                + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }


    /**
     * Writes an .xlsx file of the project's rows straight to the response. The sheets are filled
     * by services chosen by the project's flowType.
     */
    @RequestMapping("/exportData")
    protected void exportData(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        SXSSFWorkbook workbook = new SXSSFWorkbook();
        // Clearing the response first drops any headers or buffered output, so the download
        // headers set below are the only ones sent.
        response.reset();
        String id = request.getParameter("id");
        // A missing id returns with no body and no attachment headers.
        if (StringUtils.isEmpty(id)) return;
        FiveflowProject fiveflowProject = fiveflowProjectService.findOne(id);
        response.setContentType("APPLICATION/vnd.ms-excel;charset=UTF-8");
        // The project name plus ".xlsx" is URL-encoded as UTF-8, so non-ASCII names survive in the
        // header. For example, a space becomes "+".
        response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fiveflowProject.getName() + ".xlsx", "UTF-8"));


        OutputStream os = response.getOutputStream();
        CellStyle style = workbook.createCellStyle();
        ;
        style.setFillForegroundColor((short) 40);


        // Type "1" adds no sheets, so its export is a workbook with nothing written by the
        // services.
        String flowType = fiveflowProject.getFlowType();
        int page_size = 100000;

        try
        {
            if ("1".equals(flowType))
            {
            }
            else if ("2".equals(flowType))
            {
                // Each service receives the workbook and returns the one to carry on with. For
                // type "2", the iron energy export's workbook is passed into the coefficient
                // export before writing.
                workbook = fiveflowIronEnergyService.exportData(workbook, fiveflowProject);
                workbook = fiveflowEnergyCoefficientService.exportData(workbook, id);
            }
            else if ("3".equals(flowType))
            {
                workbook = fiveflowIronEnergyService.exportData(workbook, fiveflowProject);
            }
        }
        catch (Exception e)
        {
            // If filling the workbook fails, its temporary files are disposed and the response is
            // reset before the exception is rethrown, so no partial file is sent.
            e.printStackTrace();
            workbook.dispose();
            response.reset();
            throw e;
        }
        try
        {
            // A failure while writing is only printed, because headers and part of the body may
            // already have been sent.
            workbook.write(os);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // The output stream is closed and the streaming workbook's temporary files are deleted
            // whether or not the write succeeded.
            os.close();
            workbook.dispose();
        }
    }

    // 统计指定文本出现次数
    public static int getCount(String text, String target)
    {
        // Counts non-overlapping occurrences by cutting the text just after each match.
        // getCount("a,b,c", ",") gives 2.
        int count = 0;
        // The target must be non-empty. An empty target is found at index 0 and cutting after it
        // leaves the text unchanged, so the loop would never end. A null text throws.
        while (text.indexOf(target) >= 0)
        {
            text = text.substring(text.indexOf(target) + target.length());
            count++;
        }
        return count;
    }


    /**
     * Returns the processes for any flowType and processType pair posted by the client.
     */
    @RequestMapping("/getProcessList")
    public String getProcessList(@RequestBody String data)
    {
        JSONObject req = JSON.parseObject(data);
        String flowType = req.getString("flowType");
        String processType = req.getString("processType");
        Map map = new HashMap<>();
        map.put("type", flowType);
        map.put("processType", processType);
        // The key follows the same pattern as elsewhere. Flow type "3" with process type "2" gives
        // "process-3-2".
        map.put("key", "process-" + flowType + "-" + processType);
        List list = fiveflowProcessService.findAll(map);

        return "{\"data\":" + JSON.toJSONString(list) + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }

    /**
     * Passes the "query" object from the request to the steel-work service as its filter map and
     * returns the matching rows.
     */
    @RequestMapping("/getUnitInfoList")
    public String getUnitInfoList(@RequestBody String data)
    {
        JSONObject req = JSON.parseObject(data);
        // fastjson's JSONObject implements Map, so the query object is passed along as a map. A
        // missing "query" yields null.
        Map map = req.getJSONObject("query");

        List list = fiveFlowSteelWorkService.findAllByUnitId(map);

        return "{\"data\":" + JSON.toJSONString(list) + "," + MessageObject.stringify("0", I18n.getStrings().text("msg_query_success"), true) + "}";
    }


}
