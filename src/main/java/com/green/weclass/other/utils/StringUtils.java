package com.green.weclass.other.utils;

/**
 * 字符串工具，同 com.android.learning.utils.StringUtils
 */
public class StringUtils extends com.android.learning.utils.StringUtils {
}
