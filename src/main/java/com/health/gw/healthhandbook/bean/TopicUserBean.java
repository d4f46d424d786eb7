/*
 * A Serializable bean with no fields, so its instances carry no data of their own.
 */
package com.health.gw.healthhandbook.bean;

import java.io.Serializable;

public class TopicUserBean implements Serializable {
}
