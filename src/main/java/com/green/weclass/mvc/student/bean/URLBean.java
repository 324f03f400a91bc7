/*
 * Holds server addresses and login values as public, non-final instance fields with initial
 * values, so each URLBean carries its own copy and any holder can reassign a field at runtime.
 * Field names are a prefix (SC, ZY, HN, BY, CS, DEMO) followed by a service tag. Each address is a
 * bare host or host:port with no scheme or path, so callers must add those when they build a
 * request URL.
 */
package com.green.weclass.mvc.student.bean;

public class URLBean {

    public String SC_ZHXY_BASE_IP = "203.0.113.10:8090";

    /**
     * Three ZY entries share one host and port, while ZY_GLJF_BASE_IP uses another, so editing one
     * does not move the others.
     */
    public String ZY_ZHXY_BASE_IP = "203.0.113.20:8090";
    public String ZY_GLOA_BASE_IP = "203.0.113.20:8090";
    public String ZY_TDOA_BASE_IP = "203.0.113.20:8090";
    public String ZY_GLJF_BASE_IP = "203.0.113.30:4080";

    /**
     * In this group only HN_ZHXY_XS_BASE_IP names a port; the other entries are bare hosts and
     * fall back to the scheme's default port.
     */
    public String HN_ZHXY_BASE_IP = "d.campus.example";
    public String HN_ZHXY_XS_BASE_IP = "biz.campus.example:8090";
    public String HN_GLOA_BASE_IP = "oa.campus.example";
    public String HN_TDOA_BASE_IP = "oa.campus.example";
    public String HN_GLXG_BASE_IP = "d.campus.example";
    public String HN_HQ_BASE_IP = "d.campus.example";



    /**
     * All nine BY entries hold the same value but are separate fields, so a change to one must be
     * repeated in each.
     */
    public String BY_ZHXY_BASE_IP = "pay.college.example:8090";
    public String BY_ZHXY_XS_BASE_IP = "pay.college.example:8090";
    public String BY_GLOA_BASE_IP = "pay.college.example:8090";
    public String BY_TDOA_BASE_IP = "pay.college.example:8090";
    public String BY_GLXG_BASE_IP = "pay.college.example:8090";
    public String BY_HQ_BASE_IP = "pay.college.example:8090";
    public String BY_RS_BASE_IP = "pay.college.example:8090";
    public String BY_ZC_BASE_IP = "pay.college.example:8090";
    public String BY_JW_BASE_IP = "pay.college.example:8090";



    /**
     * The two OA entries in this group use a different port from the other three.
     */
    public String CS_ZHXY_BASE_IP = "192.168.1.2:8090";
    public String CS_GLOA_BASE_IP = "192.168.1.2:80";
    public String CS_TDOA_BASE_IP = "192.168.1.2:80";
    public String CS_GLXG_BASE_IP = "192.168.1.2:8090";
    public String CS_HQ_BASE_IP = "192.168.1.2:8090";


    public String DEMO_ZHXY_BASE_IP = "d.campus.example";
    public String DEMO_GLOA_BASE_IP = "oa.campus.example";
    public String DEMO_TDOA_BASE_IP = "oa.campus.example";
    public String DEMO_GLOA_ZHXY_BASE_IP = "d.campus.example";
    public String DEMO_TDOA_ZHXY_BASE_IP = "d.campus.example";
    public String DEMO_GLXG_BASE_IP = "d.campus.example";
    public String DEMO_HQ_BASE_IP = "d.campus.example";


    public String DEMO_GLKQ_BASE_IP = "d.campus.example";
    public String DEMO_GLKQ_BASE_DSJ_IP = "d.campus.example";

    public String DEMO_GLJF_BASE_IP = "d.campus.example";



    // account*password
    public String DEMO_ZHXY_JSZH = "teacher01*YOUR_PASSWORD";
    /**
     * Uses the same account*password layout as DEMO_ZHXY_JSZH, with one asterisk between the
     * account and the password.
     */
    public String DEMO_ZHXY_XSZH = "student01*YOUR_PASSWORD";






    /**
     * Unlike the DEMO account strings, these pairs keep the name and the password in separate
     * fields.
     */
    public String BIGDATA_USER = "demo_user";
    public String BIGDATA_PASSWORD = "YOUR_PASSWORD";

    public String OA_LOGIN_NAME = "oa_user";
    public String OA_LOGIN_PASSWORD = "YOUR_PASSWORD";
    public String HN_LOGIN_NAME = "admin";
    public String HN_LOGIN_PASSWORD = "YOUR_PASSWORD";
}
