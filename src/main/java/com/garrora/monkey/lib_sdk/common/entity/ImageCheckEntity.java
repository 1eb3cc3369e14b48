package com.garrora.monkey.lib_sdk.common.entity;

/**
 * Answer of the image check; the check's outcome is the answer's code, so it has no fields.
 */
public class ImageCheckEntity implements BaseEntity {
}
