package com.gallanor.ginger.printer;

public interface IppJobStatusListener {//job 状态查询的监听

    /**
     *
     * @param result 操作是否成功
     * @param status 操作原始返回
     * @param statusCode 操作状态码
     * @param jobStateInt 获取当前 Job 的状态
     * @param jobStateReasonsStr 获取当前 Job 状态的原因
     * @param pageCount 当前Job 打印的页数
     */
    void onJobStatus(boolean result, String status, int statusCode, final String jobStateInt, final String jobStateReasonsStr, final int pageCount);
}
