/*
 * Empty Serializable base type with no fields of its own.
 */
package com.health.gw.healthhandbook.friends.circledemo.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
