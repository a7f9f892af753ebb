package com.x3platform.data;

/**
 * 平台替身: 代替 x3platform 的分页信息
 */
public class DataPaging {
    private int currentPage = 1;

    private int pageSize = 10;

    private long total;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
