package com.green.weclass.mvc.student.bean;

/**
 * A demand list answer (ApiClient.getDemandResult); nothing reads its fields.
 */
public class DemandBeanResult {
}
