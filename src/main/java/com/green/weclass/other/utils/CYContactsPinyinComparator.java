package com.green.weclass.other.utils;

/**
 * 公文传阅联系人的排序，规则同 ContactsPinyinComparator
 */
public class CYContactsPinyinComparator extends ContactsPinyinComparator {
}
