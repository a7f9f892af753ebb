/*
 * Runs the dictionary query on the "cisdi-fiveflow" data source. For the table
 * dic_energy_other_detail it reshapes the flat rows into groups. Each group is keyed by a run of
 * consecutive equal cCode values and holds a configuration map (code, name) and a data list of
 * mCode, mName and unit maps. Every other table's rows are returned unchanged.
 */
package com.norlevio.cisdi.core.services.impl;

import com.norlevio.cisdi.core.mappers.DataDictMapper;
import com.norlevio.cisdi.core.services.DataDictService;
import com.x3platform.data.DataSourceName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class DataDictServiceImpl implements DataDictService {

    @Resource
    private DataDictMapper dataDictMapper;

    @Override
    @DataSourceName("cisdi-fiveflow")
    public List<Map> queryDict(Map req){
        List<Map> list=dataDictMapper.queryDict(req);
        // 按 cCode 分组，每组包含 configuration 与 data 明细
        if("dic_energy_other_detail".equals(req.get("tableName")) && list!=null && !list.isEmpty()){
            Map tempMap=new HashMap<>();
            Map group=new HashMap<>();
            List<Map> groups=new ArrayList<>();
            List<Map> groupData=new ArrayList<>();
            // Grouping only merges adjacent rows, so rows must arrive ordered by cCode; e.g. codes
            // A, A, B give two groups with two and one data items, while A, B, A would give three
            // groups.
            String currentCode=String.valueOf(list.get(0).get("cCode"));
            tempMap.put("code",list.get(0).get("cCode"));
            tempMap.put("name",list.get(0).get("cName"));
            group.put("configuration",tempMap);
            for(int i=0;i<list.size();i++){
                tempMap=new HashMap<>();
                // On a code change the finished group gets its data list and is stored, then a
                // fresh group is seeded with this row's code and name.
                if(!currentCode.equals(list.get(i).get("cCode"))){
                    group.put("data",groupData);
                    groupData=new ArrayList<>();
                    groups.add(group);
                    group=new HashMap<>();
                    currentCode=String.valueOf(list.get(i).get("cCode"));
                    tempMap.put("code",list.get(i).get("cCode"));
                    tempMap.put("name",list.get(i).get("cName"));
                    group.put("configuration",tempMap);
                    tempMap=new HashMap<>();
                }
                tempMap.put("mCode",list.get(i).get("mCode"));
                tempMap.put("mName",list.get(i).get("mName"));
                tempMap.put("unit",list.get(i).get("unit"));
                groupData.add(tempMap);

                // The last row closes the final group, which no code change would otherwise flush.
                if(i==list.size()-1){
                    group.put("data",groupData);
                    groups.add(group);
                }
            }
            // From here the method returns group maps instead of the raw rows.
            list=groups;
        }

        return list;
    }
}
