package com.garrora.monkey.lib_sdk.common.entity;

/**
 * 空实体
 */
public class EmptyEntity {
}
