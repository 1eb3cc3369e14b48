/*
 * Defines two int constants for Vip action types and a source-retained IntDef annotation that
 * limits annotated int values to these two constants.
 */
package com.gallanor.mires.service;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserCenterEnum {
    /**
     * 功能
     */
    @IntDef({
            ACTION_TYPE_0_48,
            ACTION_TYPE_1_14,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface VipActionType{}

    /**
     * 首次使用OCR高级功能，连按大力出奇迹Vip次数
     */
    public static final int ACTION_TYPE_0_48 = 1;
    /**
     * 文本编辑时连按大力出奇迹Vip 功能
     */
    public static final int ACTION_TYPE_1_14 = 2;
}
