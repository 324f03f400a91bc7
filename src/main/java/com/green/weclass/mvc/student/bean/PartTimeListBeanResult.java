package com.green.weclass.mvc.student.bean;

/**
 * A part-time job list answer (ApiClient.getPartTimeResult); nothing reads its fields.
 */
public class PartTimeListBeanResult {
}
