package com.green.weclass.mvc.student.bean;

/**
 * An article list answer (ApiClient.getPerZoneArticleBeanResult); nothing reads its fields.
 */
public class PerZoneArticleBeanResult {
}
