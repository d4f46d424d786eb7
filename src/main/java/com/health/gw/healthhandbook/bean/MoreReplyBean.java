/*
 * Empty Serializable type with no fields or methods of its own.
 */
package com.health.gw.healthhandbook.bean;

import java.io.Serializable;

public class MoreReplyBean implements Serializable {
}
