/*
 * IotCallback with three optional job-creation hooks whose default bodies do nothing; override
 * only those needed.
 */
package com.gallanor.miotservice.callback;

public abstract class IotCreateJobCallback<T> extends IotCallback<T> {

    /**
     * 创建任务前回调
     */
    public void onPreCreate() {
    }

    public void onCreateJobSuccess(T t) {

    }

    public void onCreateJobFail(int errCode, String errDesc) {

    }
}
