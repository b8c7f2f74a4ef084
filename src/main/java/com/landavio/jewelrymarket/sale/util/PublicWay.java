/*
 * Shared mutable statics: a number set to nine and a list of activities.
 */
package com.landavio.jewelrymarket.sale.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共的静态变量类
 */
public class PublicWay {

  public static int num = 9;
  public static List<Activity> activityList = new ArrayList<Activity>();
}
