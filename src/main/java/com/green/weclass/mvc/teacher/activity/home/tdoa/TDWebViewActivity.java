/*
 * Declares an empty class with no fields or methods.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa;

public class TDWebViewActivity {
}
