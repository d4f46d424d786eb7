/*
 * Empty Serializable type with no fields.
 */
package com.health.gw.healthhandbook.friends.circledemo.bean;

import java.io.Serializable;

public class SelfBean implements Serializable {
}
