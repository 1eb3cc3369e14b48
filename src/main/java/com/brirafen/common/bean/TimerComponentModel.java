/*
 * Holds the timer card's state and picks its instruction text. setStatus stores the status, sets
 * desc from the status and style, then pushes this same object to the given StateLiveData.
 */
package com.brirafen.common.bean;

import android.text.TextUtils;

import com.brirafen.common.vm.StateLiveData;

public class TimerComponentModel {
    public String timestr;
    public String desc;
    /**
     * "1" selects the exercise texts, and any other value selects the reading texts.
     */
    public String style = "1";
    public int status;

    /**
     * 刷新计时状态
     *
     * @param data 观察
     */
    public void setStatus(StateLiveData<TimerComponentModel> data) {
        // Reapplies the current status, which recomputes desc after a style change and publishes
        // again.
        setStatus(status, data);
    }

    /**
     * 刷新计时状态
     *
     * @param status 状态
     * @param data   观察
     */
    public void setStatus(int status, StateLiveData<TimerComponentModel> data) {
        this.status = status;
        // A status other than 0, 1 or 2 leaves desc unchanged but is still stored and published.
        switch (status) {
            case 0:
                if (TextUtils.equals(style, "1")) {
                    desc = "请在打印后点击开始计时\n并在线下完成练习";
                } else {
                    desc = "请翻到对应纸质书的对应章节\n点击【开始计时】后开始阅读";
                }
                break;
            case 1:
                if (TextUtils.equals(style, "1")) {
                    desc = "请认真完成练习后点击【完成】\n如有特殊情况可暂停，最多暂停3次";
                } else {
                    desc = "请在纸质书上阅读完成后，请点击【完成】\n如有特殊情况需暂停，最多可暂停3次";
                }
                break;
            case 2:
                if (TextUtils.equals(style, "1")) {
                    desc = "如继续完成练习可点击【继续计时】\n如重新开始练习点击【重新开始】";
                } else {
                    desc = "如继续阅读可点击【继续计时】\n如重新开始阅读可点击【重新开始】";
                }
                break;
        }
        // Publishes this object itself, so data must be non-null.
        data.setSuccess(this);
    }
}
