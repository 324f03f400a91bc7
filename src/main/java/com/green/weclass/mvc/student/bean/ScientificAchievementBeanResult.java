package com.green.weclass.mvc.student.bean;

/**
 * A research results answer (ApiClient.getScientificResult); nothing reads its fields.
 */
public class ScientificAchievementBeanResult {
}
