package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.EnergyDetailModelMapper;
import com.norlevio.cisdi.fiveflow.services.EnergyDetailService;
import com.x3platform.data.DataSourceName;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Every method forwards to one mapper query and chooses that query from its string arguments;
 * nothing is computed here. All methods carry the same data source name, so they all read from the
 * "cisdi-fiveflow" source.
 */
@Service
public class EnergyDetailServiuceImpl implements EnergyDetailService {
    @Autowired
    private EnergyDetailModelMapper mapper;

    /**
     * 桑基图数据接口
     */


    @Override
    @DataSourceName("cisdi-fiveflow")

    public List sankeyEnrgyTable(String id, String projectName, String type) {

        // Only the exact value "production_unit" selects the unit query. Any other value,
        // including an unknown one, gets the process query, and a null type throws
        // NullPointerException.
        if (type.equals("production_unit")) {

            return mapper.sankeyEnrgyTable(id, projectName);
        }

        return mapper.sankeyEnrgyProcessTable(id, projectName);
    }

    /***
     * 柱状图使用率
     */
    @Override
    @DataSourceName("cisdi-fiveflow")

    public String energyUseRate(String id, String projectName, String type) {
        // Same unit/process choice as sankeyEnrgyTable. Any type other than "production_unit"
        // falls through to the process query.
        if (type.equals("production_unit")) {
            return mapper.energyUseRate(id, projectName);
        }
        return mapper.energyProcessUseRate(id, projectName);
    }

    /***
     * 使用值
     */
    @Override

    @DataSourceName("cisdi-fiveflow")
    public String energyUseValue(String id, String projectName, String type) {
        if (type.equals("production_unit")) {

            return mapper.energyUseValue(id, projectName);
        }
        return mapper.energyProcessUseValue(id, projectName);
    }

    /**
     * 总使用情况
     */
    @Override

    @DataSourceName("cisdi-fiveflow")
    public List energyUseState(String id, String projectName, String type) {
        if (type.equals("production_unit")) {

            return mapper.energyUseState(id, projectName);
        }
        return mapper.energyProcessUseState(id, projectName);

    }

    @Override

    @DataSourceName("cisdi-fiveflow")
    public List energyNodes(String id) {
        // There is no type switch here. Nodes, and the links in energyLinks, come from single
        // queries keyed only by id.
        return mapper.energyNodes(id);

    }

    /**
     * 能源树结构
     */

    @Override

    @DataSourceName("cisdi-fiveflow")
    public List energyLinks(String id) {
        return mapper.energyLinks(id);
    }

    @Override

    @DataSourceName("cisdi-fiveflow")
    public List energySelectMap() {
        return mapper.energySelectMap();
    }

    @Override

    @DataSourceName("cisdi-fiveflow")
    public String energyProjectName(String id) {
        return mapper.energyProjectName(id);
    }


    @Override

    @DataSourceName("cisdi-fiveflow")
    public List energyInCostSituation(String id) {
        return mapper.energyInCostSituation(id);
    }

    /**
     * 投入总消耗
     */
    @Override

    @DataSourceName("cisdi-fiveflow")
    public String energyInputTotalCost(String id) {
        return mapper.energyInputTotalCost(id);
    }


    @Override

    @DataSourceName("cisdi-fiveflow")
    public List energyOutCostSituation(String id) {

        return mapper.energyOutCostSituation(id);
    }

    /**
     * 输出总消耗
     */

    @Override

    @DataSourceName("cisdi-fiveflow")
    public String energyOutputTotalCost(String id) {

        return mapper.energyOutputTotalCost(id);
    }

    @Override

    @DataSourceName("cisdi-fiveflow")
    public List energyUnitAndProcessInMoney(String money, String id, String projectName, String type) {
        // This is a two-level choice: type picks the unit or process queries, then money picks
        // within them. Only "energy_ton" selects the per-ton query, and any other money value
        // selects the "Pro" query. A null type or money throws NullPointerException.
        if (type.equals("production_unit")) {

            if (money.equals("energy_ton")) {

                return mapper.energyUnitInMoneyTon(id, projectName);
            }
            return mapper.energyUnitInMoneyPro(id, projectName);
        }

        // Reached for every type other than "production_unit", so the process queries are the
        // default.
        if (money.equals("energy_ton")) {

            return mapper.energyProcessInMoneyTon(id, projectName);
        }
        return mapper.energyProcessInMoneyPro(id, projectName);


    }

    /***
     * 输入吨钢
     */

    @Override

    @DataSourceName("cisdi-fiveflow")
    public String energyInUnitAndProcessTonsOfSteel(String id, String projectName, String type) {
        if (type.equals("production_unit")) {
            return mapper.energyInUnitTonsOfSteel(id, projectName);
        }
        return mapper.energyInProcessTonsOfSteel(id, projectName);
    }

    /***
     * 输入吨产品
     */

    @Override

    @DataSourceName("cisdi-fiveflow")
    public String energyInUnitAndProcessTonsProduct(String id, String projectName, String type) {
        if (type.equals("production_unit")) {
            return mapper.energyInUnitTonsProduct(id, projectName);
        }
        return mapper.energyInProcessTonsProduct(id, projectName);
    }

    @Override

    @DataSourceName("cisdi-fiveflow")
    public List energyUnitAndProcessOutMoney(String money, String id, String projectName, String type) {
        // Same two-level choice as energyUnitAndProcessInMoney, applied to the output queries.
        if (type.equals("production_unit")) {

            if (money.equals("energy_ton")) {

                return mapper.energyUnitOutMoneyTon(id, projectName);
            }
            return mapper.energyUnitOutMoneyPro(id, projectName);

        }
        if (money.equals("energy_ton")) {

            return mapper.energyProcessOutMoneyTon(id, projectName);
        }
        return mapper.energyProcessOutMoneyPro(id, projectName);


    }

    /***
     * 输出吨钢
     */

    @Override

    @DataSourceName("cisdi-fiveflow")
    public String energyOutUnitAndProcessTonsOfSteel(String id, String projectName, String type) {
        if (type.equals("production_unit")) {
            return mapper.energyOutUnitTonsOfSteel(id, projectName);
        }
        return mapper.energyOutProcessTonsOfSteel(id, projectName);

    }

    /***
     * 输出吨产品
     */

    @Override

    @DataSourceName("cisdi-fiveflow")
    public String energyOutUnitAndProcessTonsProduct(String id, String projectName, String type) {
        if (type.equals("production_unit")) {
            return mapper.energyOutUnitTonsProduct(id, projectName);
        }
        return mapper.energyOutProcessTonsProduct(id, projectName);
    }

    @Override

    @DataSourceName("cisdi-fiveflow")
    public String processConsumption(String id, String projectName, String type) {
        // The unit branch calls unitConsumption, although the method is named after the process
        // variant.
        if (type.equals("production_unit")) {

            return mapper.unitConsumption(id, projectName);
        }
        return mapper.processConsumption(id, projectName);
    }

    @Override

    @DataSourceName("cisdi-fiveflow")
    public String totalBuyCost(String id) {
        return mapper.totalBuyCost(id);
    }

    @Override

    @DataSourceName("cisdi-fiveflow")
    public String totalBuyCostTon(String id) {
        return mapper.totalBuyCostTon(id);
    }

    @Override

    @DataSourceName("cisdi-fiveflow")
    public String externalCost(String id) {
        return mapper.externalCost(id);
    }

    @Override

    @DataSourceName("cisdi-fiveflow")
    public String externalCostTon(String id) {
        return mapper.externalCostTon(id);
    }

    @Override

    @DataSourceName("cisdi-fiveflow")
    public List processNodes(String id) {
        return mapper.processNodes(id);
    }

    @Override

    @DataSourceName("cisdi-fiveflow")
    public List processLinks(String id) {
        return mapper.processLinks(id);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List energyFlowratio(String id) {
        return mapper.energyFlowratio(id);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public String energySumpurChase(String id) {
        return mapper.energySumpurChase(id);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public String energySumUse(String id) {
        return mapper.energySumUse(id);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public String externaLenergy(String id) {
        return mapper.externaLenergy(id);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public String consumpTionenergy(String id) {
        return mapper.consumpTionenergy(id);
    }
}
