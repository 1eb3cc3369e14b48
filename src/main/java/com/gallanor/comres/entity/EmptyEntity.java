package com.gallanor.comres.entity;

/**
 * Result of a cloud call that answers with no payload.
 */
public class EmptyEntity {
}
