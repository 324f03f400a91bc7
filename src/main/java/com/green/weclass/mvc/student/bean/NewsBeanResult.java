package com.green.weclass.mvc.student.bean;

/**
 * A news list answer (ApiClient.getNewsBeanResult, WebSocketService); nothing reads its fields.
 */
public class NewsBeanResult {
}
