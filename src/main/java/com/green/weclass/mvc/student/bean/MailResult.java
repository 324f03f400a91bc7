package com.green.weclass.mvc.student.bean;

/**
 * A station-letter list answer (ApiClient.getWebMessageResult); nothing reads its fields.
 */
public class MailResult {
}
