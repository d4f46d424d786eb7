/*
 * Formats the current date with the device's default time zone and locale.
 */
package com.health.gw.healthhandbook.offspringvideo.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {
    /**
     * 今天的日期，如 2018年05月20日
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
    }
}
