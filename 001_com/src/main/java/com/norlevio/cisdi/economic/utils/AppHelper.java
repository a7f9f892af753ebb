/*
 * Helpers for controller responses and paging: onSuccess and onError build result maps, while
 * startPage and endPage bracket a paged query, first reading page_no and page_size from the
 * request, then publishing the total as a response header.
 */
package com.norlevio.cisdi.economic.utils;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

public class AppHelper {

  public static Map onSuccess(Object reply) {
    Map map = new HashMap();
    map.put("code", 0);
    map.put("reply", reply);
    return map;
  }

  public static Map onError(int errorCode, String errorMsg) {
    Map map = new HashMap();
    map.put("code", errorCode);
    map.put("msg", errorMsg);
    return map;
  }

  /**
   * Defaults to page 1 with 10 rows, overridden only when both parameters are present; a blank
   * page_size still means 10, so page_no=3&page_size= gives page 3 of 10, while a blank or
   * non-numeric page_no throws NumberFormatException.
   */
  public static void startPage(HttpServletRequest req) {
    Integer pageNo = 1; //默认页码
    Integer pageSize = 10; //默认页容量

    if (req.getParameter("page_no") != null && req.getParameter("page_size") != null) {
      pageNo = Integer.parseInt(req.getParameter("page_no"));
      pageSize = Integer.parseInt(StringUtils.isBlank(req.getParameter("page_size"))
        ? "10" : req.getParameter("page_size"));
    }
    PageHelper.startPage(pageNo, pageSize);
  }

  public static void endPage(List list, HttpServletResponse resp) {
    PageInfo pageInfo = new PageInfo(list);
    resp.addHeader("x-page-num", pageInfo.getPageNum() + "");
    resp.addHeader("access-control-expose-headers", "x-total-count");
    resp.addHeader("x-total-count", pageInfo.getTotal() + "");
  }
}
