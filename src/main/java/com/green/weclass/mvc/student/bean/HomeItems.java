/*
 * Describes one entry with a name, image data held both as ints and as Strings, order and count
 * text, and several URL and app fields, all behind plain getters and setters. One constructor
 * fills the name with an int image value, the other fills name, img and functionorder; every other
 * field keeps its default of null or 0.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 主页item
 *
 */
public class HomeItems extends BaseBean {
    private String name;
    /**
     * imaSrc and imaSrcS are separate fields that are never synced, as are appEwIcon with
     * appEwIconS and appEwIconIOS with appEwIconIOSS; setting one member of a pair leaves the
     * other unchanged.
     */
    private int imaSrc;// 测试用src
    private String img;// url地址,用于加载
    /**
     * Held as text, so a caller that shows or compares it must parse it and handle null, since no
     * default is set.
     */
    private String noreadCount;
    /**
     * If entries are sorted on this String, the ordering is by characters, so "10" sorts before
     * "9".
     */
    private String functionorder;
    // 二维码相关属性
    private int appEwIcon;
    private String appUrl;
    private String appCszh;
    private String appMS;
    private String webUrl;
    private int appEwIconIOS;
    private String  appEwIconS;
    private String appEwIconIOSS;
    private String imaSrcS;
    private String interfaceCzrz;
    private String url;

    public HomeItems() {
    }

    public HomeItems(String name, int imaSrc) {
        super();
        this.name = name;
        this.imaSrc = imaSrc;
    }

    /**
     * imaSrc stays 0 with this constructor, so only img carries the image for such entries.
     */
    public HomeItems(String name, String img, String functionorder) {
        super();
        this.name = name;
        this.img = img;
        this.functionorder = functionorder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImaSrc() {
        return imaSrc;
    }

    public void setImaSrc(int imaSrc) {
        this.imaSrc = imaSrc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getNoreadCount() {
        return noreadCount;
    }

    public void setNoreadCount(String noreadCount) {
        this.noreadCount = noreadCount;
    }

    public String getFunctionorder() {
        return functionorder;
    }

    public void setFunctionorder(String functionorder) {
        this.functionorder = functionorder;
    }

    public int getAppEwIcon() {
        return appEwIcon;
    }

    public void setAppEwIcon(int appEwIcon) {
        this.appEwIcon = appEwIcon;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppMS() {
        return appMS;
    }

    public void setAppMS(String appMS) {
        this.appMS = appMS;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }


    public int getAppEwIconIOS() {
        return appEwIconIOS;
    }

    public void setAppEwIconIOS(int appEwIconIOS) {
        this.appEwIconIOS = appEwIconIOS;
    }

    public String getAppCszh() {
        return appCszh;
    }

    public void setAppCszh(String appCszh) {
        this.appCszh = appCszh;
    }

    public String getAppEwIconS() {
        return appEwIconS;
    }

    public void setAppEwIconS(String appEwIconS) {
        this.appEwIconS = appEwIconS;
    }

    public String getAppEwIconIOSS() {
        return appEwIconIOSS;
    }

    public void setAppEwIconIOSS(String appEwIconIOSS) {
        this.appEwIconIOSS = appEwIconIOSS;
    }

    public String getImaSrcS() {
        return imaSrcS;
    }

    public void setImaSrcS(String imaSrcS) {
        this.imaSrcS = imaSrcS;
    }

    public String getInterfaceCzrz() {
        return interfaceCzrz;
    }

    public void setInterfaceCzrz(String interfaceCzrz) {
        this.interfaceCzrz = interfaceCzrz;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Includes only name and imaSrc, followed by fixed text; for example, new HomeItems("A",
        // 5) prints HomeItems [name=A, imaSrc=5, imaBackground=].
        return "HomeItems [name=" + name + ", imaSrc=" + imaSrc + ", imaBackground=]";
    }
}
