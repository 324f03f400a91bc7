package com.green.weclass.mvc.student.bean;

/**
 * A teaching resources answer (ApiClient.getTeachResResult); nothing reads its fields.
 */
public class TeachResBeanResult {
}
