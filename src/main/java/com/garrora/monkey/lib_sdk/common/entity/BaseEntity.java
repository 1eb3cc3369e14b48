package com.garrora.monkey.lib_sdk.common.entity;

import java.io.Serializable;

/**
 * Marks an entity that the SDK parses from its server's answers.
 */
public interface BaseEntity extends Serializable {
}
