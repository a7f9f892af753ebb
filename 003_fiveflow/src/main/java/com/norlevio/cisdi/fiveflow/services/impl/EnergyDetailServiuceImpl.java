/*
 * Answers the energy-flow queries (sankey tables, node and link lists, usage rates and values,
 * input and output costs, per-ton figures, purchase and external totals) by forwarding each call
 * to one query on the injected EnergyDetailModelMapper and returning that result unchanged.
 * Methods that take a type pick between a production-unit query and a process query. The two money
 * methods then also pick between a Ton and a Pro variant. Every method carries DataSourceName with
 * "cisdi-fiveflow", and the class keeps no state besides the mapper, so calls may come in any
 * order.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.EnergyDetailModelMapper;
import com.norlevio.cisdi.fiveflow.services.EnergyDetailService;
import com.x3platform.data.DataSourceName;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EnergyDetailServiuceImpl implements EnergyDetailService {
    /**
     * Sole collaborator: every method's result comes straight from one of its queries, so the List
     * contents and String formats are whatever the mapper returns.
     */
    @Autowired
    private EnergyDetailModelMapper mapper;

    /**
     * 桑基图数据接口
     */


    @Override
    @DataSourceName("cisdi-fiveflow")

    public List sankeyEnrgyTable(String id, String className, String type) {

        // Only the exact string "production_unit" selects the unit query, and any other value,
        // including one in a different case, falls through to the process query. For example, type
        // "production_unit" calls sankeyEnrgyTable and type "process" calls
        // sankeyEnrgyProcessTable. A null type throws NullPointerException because equals is
        // called on it.
        if (type.equals("production_unit")) {

            return mapper.sankeyEnrgyTable(id, className);
        }

        return mapper.sankeyEnrgyProcessTable(id, className);
    }

    /***
     * 柱状图使用率
     */
    @Override
    @DataSourceName("cisdi-fiveflow")

    public String energyUseRate(String id, String className, String type) {
        if (type.equals("production_unit")) {
            return mapper.energyUseRate(id, className);
        }
        return mapper.energyProcessUseRate(id, className);
    }

    /***
     * 使用值
     */
    @Override

    @DataSourceName("cisdi-fiveflow")
    public String energyUseValue(String id, String className, String type) {
        if (type.equals("production_unit")) {

            return mapper.energyUseValue(id, className);
        }
        return mapper.energyProcessUseValue(id, className);
    }

    /**
     * 总使用情况
     */
    @Override

    @DataSourceName("cisdi-fiveflow")
    public List energyUseState(String id, String className, String type) {
        if (type.equals("production_unit")) {

            return mapper.energyUseState(id, className);
        }
        return mapper.energyProcessUseState(id, className);

    }

    /**
     * From here on, several methods take only an id and have no unit/process switch, unlike the
     * type-based methods above.
     */
    @Override

    @DataSourceName("cisdi-fiveflow")
    public List energyNodes(String id) {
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
        // Takes no arguments, so the mapper query gets nothing to filter by.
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
    public List energyUnitAndProcessInMoney(String money, String id, String className, String type) {
        // Selection happens in two levels: type picks unit or process, then money picks the query,
        // and only "energy_ton" selects the Ton variant. Example: type "production_unit" with
        // money "energy_ton" gives energyUnitInMoneyTon, and type "process" with money "x" gives
        // energyProcessInMoneyPro. A null type or money throws NullPointerException.
        if (type.equals("production_unit")) {

            if (money.equals("energy_ton")) {

                return mapper.energyUnitInMoneyTon(id, className);
            }
            return mapper.energyUnitInMoneyPro(id, className);
        }

        if (money.equals("energy_ton")) {

            return mapper.energyProcessInMoneyTon(id, className);
        }
        return mapper.energyProcessInMoneyPro(id, className);


    }

    /***
     * 输入吨钢
     */

    @Override

    @DataSourceName("cisdi-fiveflow")
    public String energyInUnitAndProcessTonsOfSteel(String id, String className, String type) {
        if (type.equals("production_unit")) {
            return mapper.energyInUnitTonsOfSteel(id, className);
        }
        return mapper.energyInProcessTonsOfSteel(id, className);
    }

    /***
     * 输入吨产品
     */

    @Override

    @DataSourceName("cisdi-fiveflow")
    public String energyInUnitAndProcessTonsProduct(String id, String className, String type) {
        if (type.equals("production_unit")) {
            return mapper.energyInUnitTonsProduct(id, className);
        }
        return mapper.energyInProcessTonsProduct(id, className);
    }

    @Override

    @DataSourceName("cisdi-fiveflow")
    public List energyUnitAndProcessOutMoney(String money, String id, String className, String type) {
        // Uses the same two-level type and money selection as energyUnitAndProcessInMoney, here
        // over the Out queries.
        if (type.equals("production_unit")) {

            if (money.equals("energy_ton")) {

                return mapper.energyUnitOutMoneyTon(id, className);
            }
            return mapper.energyUnitOutMoneyPro(id, className);

        }
        if (money.equals("energy_ton")) {

            return mapper.energyProcessOutMoneyTon(id, className);
        }
        return mapper.energyProcessOutMoneyPro(id, className);


    }

    /***
     * 输出吨钢
     */

    @Override

    @DataSourceName("cisdi-fiveflow")
    public String energyOutUnitAndProcessTonsOfSteel(String id, String className, String type) {
        if (type.equals("production_unit")) {
            return mapper.energyOutUnitTonsOfSteel(id, className);
        }
        return mapper.energyOutProcessTonsOfSteel(id, className);

    }

    /***
     * 输出吨产品
     */

    @Override

    @DataSourceName("cisdi-fiveflow")
    public String energyOutUnitAndProcessTonsProduct(String id, String className, String type) {
        if (type.equals("production_unit")) {
            return mapper.energyOutUnitTonsProduct(id, className);
        }
        return mapper.energyOutProcessTonsProduct(id, className);
    }

    @Override

    @DataSourceName("cisdi-fiveflow")
    public String processConsumption(String id, String className, String type) {
        // Although the method is named for processes, a production_unit type routes to
        // mapper.unitConsumption, and only other types reach mapper.processConsumption.
        if (type.equals("production_unit")) {

            return mapper.unitConsumption(id, className);
        }
        return mapper.processConsumption(id, className);
    }

    /**
     * The cost totals below take only an id, and each Ton figure is its own mapper query rather
     * than a value derived here.
     */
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

    /**
     * processNodes and processLinks are separate queries, and nothing in this class joins nodes to
     * links.
     */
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

    /**
     * The remaining methods pass the id through unchanged and have no type switch.
     */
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
