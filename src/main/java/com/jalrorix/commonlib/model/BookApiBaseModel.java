/*
 * Generic API response wrapper. The payload sits in data. Two status checks read different fields:
 * retcode for isSuceesss and err_code for isSuceesssToken. message can be shown as a toast.
 */
package com.jalrorix.commonlib.model;

import android.text.TextUtils;

import com.quavatec.os.app.baselib.utils.ToastUtils;
import com.brirafen.tools.app.ActivityUtil;

public class BookApiBaseModel<T> {

    public T data;

    public String retcode;
    public Object message;
    public String error;

    public int err_code;


    /**
     * True only when retcode is exactly "SUCC"; a null or empty retcode gives false.
     */
    public boolean isSuceesss(){
        if(TextUtils.isEmpty(retcode)){
            return false;
        }
        return TextUtils.equals(retcode, "SUCC");
    }

    public void toastMessage(){
        // message is an Object, so its toString form is shown, and nothing happens when it is null
        // or prints as empty.
        if(message!=null && !TextUtils.isEmpty(message.toString())){
            ToastUtils.INSTANCE.toastNormal(ActivityUtil.application, message.toString());
        }

    }

    /**
     * An unset err_code keeps the int default 0, so it counts as success here.
     */
    public boolean isSuceesssToken(){
        return err_code == 0;
    }

}
