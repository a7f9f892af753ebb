/*
 * Spring service that answers energy analysis and two-project comparison requests by passing every
 * call to EnergyAnalysisMapper and returning its raw List unchanged. Every method carries
 * @DataSourceName("cisdi-fiveflow"), so each query runs against that named data source. The
 * process-evaluation methods use submitType to choose between a process-level and a unit-level
 * mapper query, and only the exact string "gx" picks the process query. The input and output
 * comparison methods also use type to choose a per-ton or a per-product query. No state is held
 * apart from the injected mapper, and no call order is required.
 */
package com.norlevio.cisdi.fiveflow.services.impl;

import com.norlevio.cisdi.fiveflow.mappers.EnergyAnalysisMapper;
import com.norlevio.cisdi.fiveflow.services.EnergyAnalysisService;
import com.x3platform.data.DataSourceName;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EnergyAnalysisServiceImpl implements EnergyAnalysisService {

    /**
     * Injected mapper that runs every query; arguments are forwarded in the order received, so the
     * one/two pairing of ids is preserved.
     */
    @Autowired
    private EnergyAnalysisMapper energyAnalysisMapper;

    /**
     * Single-project lookups take only one project id and pass it straight through; the one and
     * two variants call separate mapper queries.
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List energyOneProcessMap(String oneProjectId) {
        return energyAnalysisMapper.energyOneProcessMap(oneProjectId);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List energyTwoProcessMap(String twoProjectId) {
        return energyAnalysisMapper.energyTwoProcessMap(twoProjectId);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List energyTwoUnitMap(String twoProjectId) {
        return energyAnalysisMapper.energyTwoUnitMap(twoProjectId);
    }
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List energyOneUnitMap(String oneProjectId) {
        return energyAnalysisMapper.energyOneUnitMap(oneProjectId);
    }

    /**
     * Plant-level comparisons pass both project ids to a single mapper query with no branching.
     */
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List plantInEnergyCost(String oneProjectId, String twoProjectId) {
        return energyAnalysisMapper.plantInEnergyCost(oneProjectId,twoProjectId);
    }

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List plantOutEnergyCost(String oneProjectId, String twoProjectId) {
        return energyAnalysisMapper.plantOutEnergyCost(oneProjectId,twoProjectId);
    }

    //能源总价出厂
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List plantEnergyTotalOutMoneyCost(String oneProjectId, String twoProjectId) {
        return energyAnalysisMapper.plantEnergyTotalOutMoneyCost(oneProjectId,twoProjectId);
    }

    //能源总价进厂
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List plantEnergyTotalInMoneyCost(String oneProjectId, String twoProjectId) {
        return energyAnalysisMapper.plantEnergyTotalInMoneyCost(oneProjectId,twoProjectId);
    }
    //流程评估项目内
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List processInEnergyCost(String oneProjectId, String twoProjectId, String oneProcessId, String twoProcessId,String submitType) {
        // String.equals is case-sensitive and is called on submitType. "gx" selects the process
        // query, and any other value, including "GX", selects the unit query. A null submitType
        // throws NullPointerException before any query runs.
        if (submitType.equals("gx")){
            return energyAnalysisMapper.processInEnergyCost(oneProjectId,twoProjectId,oneProcessId,twoProcessId);
        }else {
            return energyAnalysisMapper.unitInEnergyCost(oneProjectId,twoProjectId,oneProcessId,twoProcessId);
        }
    }
    //流程评估总价进出评估/吨
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List processInPutEnergyCostComparison(String type, String oneProjectId, String twoProjectId, String oneProcessId, String twoProcessId,String submitType) {
        // Two-level choice: submitType picks process or unit, then type picks per-ton or
        // per-product, giving four mapper queries. For example, submitType "gx" with type
        // "energy_ton" runs processInPutEnergyTonCostComparison, while any other submitType with
        // any other type runs unitInPutEnergyProductCostComparison.
        if (submitType.equals("gx")) {
            // Only the exact string "energy_ton" selects the per-ton query; any other non-null
            // type falls through to the per-product query, and a null type throws
            // NullPointerException.
            if (type.equals("energy_ton")){
                return energyAnalysisMapper.processInPutEnergyTonCostComparison(oneProjectId,twoProjectId,oneProcessId,twoProcessId);
            }else{
                return energyAnalysisMapper.processInPutEnergyProductCostComparison(oneProjectId,twoProjectId,oneProcessId,twoProcessId);
            }
        } else {
            if (type.equals("energy_ton")){
               return energyAnalysisMapper.unitInPutEnergyTonCostComparison(oneProjectId,twoProjectId,oneProcessId,twoProcessId);
            }else {
               return energyAnalysisMapper.unitInPutEnergyProductCostComparison(oneProjectId,twoProjectId,oneProcessId,twoProcessId);
            }

        }
    }

    //流程评估/总价总价进出评估/吨
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List processOutPutEnergyCostComparison(String type, String oneProjectId, String twoProjectId, String oneProcessId, String twoProcessId,String submitType) {
        // Mirrors the input comparison for output costs, with the same submitType-then-type
        // branching over four mapper queries.
        if (submitType.equals("gx")) {
            if (type.equals("energy_ton")) {
                return energyAnalysisMapper.processOutPutEnergyTonCostComparison(oneProjectId,twoProjectId,oneProcessId,twoProcessId);
            }else {
                return energyAnalysisMapper.processOutPutEnergyProCostComparison(oneProjectId,twoProjectId,oneProcessId,twoProcessId);
            }
        }
        else {
            if (type.equals("energy_ton")) {
                return energyAnalysisMapper.unitOutPutEnergyTonCostComparison(oneProjectId,twoProjectId,oneProcessId,twoProcessId);
            }else {
                return energyAnalysisMapper.unitOutPutEnergyProCostComparison(oneProjectId,twoProjectId,oneProcessId,twoProcessId);
            }
        }
    }

    //流程评估/总价分析/吨--总进
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List processInPutEnergyTotalCostComparisonTon(String oneProjectId, String twoProjectId, String oneProcessId, String twoProcessId,String submitType) {
        // The total-cost variants branch only on submitType, because the choice of per-ton or
        // per-product is fixed by which method is called.
        if (submitType.equals("gx")) {
            return energyAnalysisMapper.processInPutEnergyTotalCostComparisonTon(oneProjectId, twoProjectId, oneProcessId, twoProcessId);
        }else {
            return energyAnalysisMapper.unitInPutEnergyTotalCostComparisonTon(oneProjectId, twoProjectId, oneProcessId, twoProcessId);
        }
    }
    //流程评估/总价分析/产品--总进
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List processInPutEnergyTotalCostComparisonPro(String oneProjectId, String twoProjectId, String oneProcessId, String twoProcessId,String submitType) {
        if (submitType.equals("gx")) {
            return energyAnalysisMapper.processInPutEnergyTotalCostComparisonPro(oneProjectId, twoProjectId, oneProcessId, twoProcessId);
        }
        else {
            return energyAnalysisMapper.unitInPutEnergyTotalCostComparisonPro(oneProjectId, twoProjectId, oneProcessId, twoProcessId);
        }
    }
    //流程评估/总价段分析/吨--总出
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List processOutPutEnergyTotalCostComparisonTon(String oneProjectId, String twoProjectId, String oneProcessId, String twoProcessId,String submitType) {
        if (submitType.equals("gx")) {
            return energyAnalysisMapper.processOutPutEnergyTotalCostComparisonTon(oneProjectId, twoProjectId,oneProcessId, twoProcessId);
        }else {
            return energyAnalysisMapper.unitOutPutEnergyTotalCostComparisonTon(oneProjectId, twoProjectId,oneProcessId, twoProcessId);
        }

    }
    //流程评估/总价段分析/产品--总出
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List processOutPutEnergyTotalCostComparisonPro(String oneProjectId, String twoProjectId, String oneProcessId, String twoProcessId,String submitType) {
       // As in the other total-cost methods, any submitType other than "gx" falls to the
       // unit-level query.
       if (submitType.equals("gx")) {
           return energyAnalysisMapper.processOutPutEnergyTotalCostComparisonPro(oneProjectId, twoProjectId, oneProcessId, twoProcessId);
       }else {
           return energyAnalysisMapper.unitOutPutEnergyTotalCostComparisonPro(oneProjectId, twoProjectId, oneProcessId, twoProcessId);
       }
    }
    //能效利用
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List effectiveUseOfEnergy(String oneProjectId, String twoProjectId, String oneProcessId, String twoProcessId) {
        // Takes process ids but no submitType, so the same mapper query runs whichever level the
        // other evaluations used.
        return energyAnalysisMapper.effectiveUseOfEnergy(oneProjectId, twoProjectId, oneProcessId, twoProcessId);
    }
    //设置项目名称
    @Override
    @DataSourceName("cisdi-fiveflow")
    public List energyCostProjectName(String oneProjectId, String twoProjectId) {
        // Returns the mapper's list for the two project ids as-is, with no filtering here.
        return energyAnalysisMapper.energyCostProjectName(oneProjectId, twoProjectId);
    }

}
