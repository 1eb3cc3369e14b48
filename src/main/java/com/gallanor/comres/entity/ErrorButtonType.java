/*
 * Five button kinds; ordinals follow declaration order, ERROR_HELP_VIDEO first.
 */
package com.gallanor.comres.entity;

/**
 * 错误提示页面按钮类型枚举
 */
public enum ErrorButtonType {
    ERROR_HELP_VIDEO,
    ERROR_PROCESSED,
    ERROR_NOT_PROCESSED,
    ERROR_KNEW,
    ERROR_CANCEL_JOB
}
