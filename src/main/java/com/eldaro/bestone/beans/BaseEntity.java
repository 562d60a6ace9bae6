package com.eldaro.bestone.beans;

/**
 * Base of every reply and bean that ApiClient maps from JSON.
 */
public class BaseEntity {
}
