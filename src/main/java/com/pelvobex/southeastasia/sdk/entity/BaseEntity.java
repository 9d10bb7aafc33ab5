package com.pelvobex.southeastasia.sdk.entity;

/**
 * Base of the SDK's JSON entities.
 */
public abstract class BaseEntity {
}
