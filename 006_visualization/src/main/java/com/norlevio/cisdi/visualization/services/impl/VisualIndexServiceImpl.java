/*
 * Looks up an indicator row in visual_index by code and reads its stored SQL text. It binds
 * request-supplied number, index_type and index_id values as JDBC parameters and runs the query
 * through DbCmdUtil's pooled data source. The result map holds the request's name and the row
 * list. For one specific code, each row is then enriched by running a second stored statement per
 * row.
 */
package com.norlevio.cisdi.visualization.services.impl;

import com.alibaba.druid.pool.DruidDataSource;
import com.norlevio.cisdi.visualization.services.VisualIndexService;
import com.norlevio.cisdi.visualization.util.DbCmdUtil;
import com.x3platform.data.DataQuery;
import com.x3platform.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VisualIndexServiceImpl implements VisualIndexService {
    /**
     * The quoted form, such as '{number}', is tried first so the quotes are consumed with the
     * braces and the ? left behind is a bare parameter marker; group 1 is set for the quoted form
     * and group 2 for the bare form.
     */
    private static final Pattern PLACEHOLDER_PATTERN =
            Pattern.compile("'\\{(number|index_type|index_id)\\}'|\\{(number|index_type|index_id)\\}");
    @Override
    public Map findOne(String code) {
        DruidDataSource dataSource = DbCmdUtil.createDataSource();
        // The code is escaped and inlined as a literal; only the first matching row comes back,
        // and null is returned when nothing matches or the query throws.
        String sql = "select * from visual_index where code = '" + StringUtil.toSafeSQL(code, true) + "'";
        try {
            return DbCmdUtil.executeQueryForMap(dataSource, sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Map findData(DataQuery query) {

        Map result = new HashMap();
        String code = (String) query.getWhere().get("index_code");
        // String.valueOf turns a missing key into the text "null", which is why the checks below
        // also reject that literal.
        String indexType = String.valueOf(query.getWhere().get("index_type"));
        String indexId = String.valueOf(query.getWhere().get("index_id"));
        String number = (String) query.getWhere().get("number");
        String name = (String) query.getWhere().get("name");


        List<Map<String, Object>> data = null;

        DruidDataSource dataSource = DbCmdUtil.createDataSource();

        // With no index_code no query runs, and data stays null in the result.
        if (!StringUtil.isNullOrEmpty(code)) {
            Map m = findOne(code);
            String sql = (String) m.get("sql_statement");
            try {
                Map<String, String> values = new HashMap<String, String>();

                if (!StringUtil.isNullOrEmpty(number) && !"null".equals(number)) {
                    values.put("number", number);
                }

                if (!StringUtil.isNullOrEmpty(indexType) && !"null".equals(indexType)) {
                    values.put("index_type", indexType);
                }

                if (!StringUtil.isNullOrEmpty(indexId) && !"null".equals(indexId)) {
                    values.put("index_id", indexId);
                }

                List<Object> params = new ArrayList<Object>();
                Matcher matcher = PLACEHOLDER_PATTERN.matcher(sql);
                StringBuffer buffer = new StringBuffer();
                while (matcher.find()) {
                    // Example: for "id = '{index_id}' and n = {number}" with only index_id
                    // supplied, the first match becomes ? and its value goes into params, while
                    // {number} is written back unchanged; params therefore follow placeholder
                    // order in the text.
                    String key = matcher.group(1) != null ? matcher.group(1) : matcher.group(2);
                    String value = values.get(key);
                    if (value == null) {
                        matcher.appendReplacement(buffer, Matcher.quoteReplacement(matcher.group()));
                    } else {
                        matcher.appendReplacement(buffer, "?");
                        params.add(value);
                    }
                }
                matcher.appendTail(buffer);
                sql = buffer.toString();

                data = DbCmdUtil.executeQueryForList(dataSource, sql, params.toArray());
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }

        // 该指标需附加涨跌幅
        if ("HGJJ-QG-0213".equals(code)) {
            data = this.getChangePercent(data);
        }

        result.put("name",name);
        result.put("data",data);
        return result;
    }

    /**
     * Runs the statement stored under another code once per row, replacing its brace tokens with
     * that row's index_id, and copies the first result row's value column into change_percent.
     * Rows are changed in place; a row whose query throws or returns nothing is logged and left
     * out, so the output can be shorter than the input.
     */
    List getChangePercent(List list) {

        List newList = new ArrayList();
        DruidDataSource dataSource = DbCmdUtil.createDataSource();
        Map m = this.findOne("HGJJ-QG-0214");
        String sqlCopy = (String) m.get("sql_statement");

        for (int i = 0; i < list.size(); i++) {
            String sql = sqlCopy;

            Map map = (Map) list.get(i);
            String indexId = String.valueOf(map.get("index_id"));

            // Every {...} token is replaced by the index_id text directly, whatever name is inside
            // the braces.
            sql = sql.replaceAll("\\{([^}]*)\\}", indexId);

            try {
                List rows = DbCmdUtil.executeQueryForList(dataSource, sql);

                map.put("change_percent", ((LinkedHashMap) rows.get(0)).get("value"));
                if ("0000065242".equals(indexId)) {
                    map.put("name", "螺纹钢HRB400(20mm)价格");
                } else if ("0000065243".equals(indexId)) {
                    map.put("name", "中厚板(普碳中板20mm)价格");
                } else if ("0000065244".equals(indexId)) {
                    map.put("name", "高线材HPB300(6．5mm)价格");
                } else if ("0000065245".equals(indexId)) {
                    map.put("name", "冷轧板卷(1mm)价格");
                } else if ("0000065246".equals(indexId)) {
                    map.put("name", "热轧板卷(4．75mm)价格");
                }

                newList.add(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return newList;

    }
}
