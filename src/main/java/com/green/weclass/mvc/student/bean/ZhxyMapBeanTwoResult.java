package com.green.weclass.mvc.student.bean;

/**
 * The answer MapXinxiActivity requests; its handler reads no field.
 */
public class ZhxyMapBeanTwoResult {
}
