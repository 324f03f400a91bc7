package com.green.weclass.mvc.student.bean;

/**
 * A course list answer (ApiClient.getCourseBeanResult); nothing reads its fields.
 */
public class CourseBeanResult {
}
