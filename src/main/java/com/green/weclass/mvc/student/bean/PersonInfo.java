/*
 * Stores one person's profile as String fields, from identity and enrolment data through contact
 * details to later entries such as 编制类别 and 教职工类别. Every setter writes its argument straight into
 * one field and every getter returns it unchanged, with no validation or conversion, and no
 * accessor depends on another. Any field that is not filled stays null, so code showing the
 * profile must expect null from any getter.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 个人信息的Bean
 */
public class PersonInfo extends BaseBean {

    //头像
    private String image;

    //姓名
    private String name;

    //曾用名
    private String pastname;

    //姓名拼音
    private String namepy;

    //学号
    private String stuid;

    //所属学院
    private String college;

    //专业方向
    private String department;

    //所属班级
    private String classnum;

    //入学日期
    private String enterdate;

    //性别
    private String sex;

    //民族
    private String nation;

    //户籍地
    private String huji;

    //户籍类型
    private String hukoutype;

    //出生日期
    private String birthday;

    //出生地
    private String birthplace;

    //证件类型
    private String idtype;

    //籍贯
    private String jiguan;

    //国籍
    private String guoji;

    //婚姻状况
    private String hyzt;

    //身份证
    private String idcard;

    //政治面貌
    private String politicalstatus;

    //血型
    private String bloodtype;

    //联系电话
    private String cellphone;

    //手机号码
    private String tel;

    //邮箱
    private String email;

    //联系地址
    private String contactsadd;

    //家庭地址
    private String familyadd;

    //通讯地址
    private String address;

    //参加工作年月
    private String cjgzny;

    /**
     * cjny, qxrq and rkzkm carry no label in the code; each is a plain String with one getter and
     * one setter and no other use inside the class.
     */
    private String cjny;

    private String qxrq;

    private String rkzkm;

    //当前状态
    private String dqzt;

    //档案编号
    private String dabh;

    //编制类别
    private String bzlb;

    //档案位置
    private String dawb;

    //教职工类别
    private String jzglb;

    /**
     * tc likewise has no label and is only stored and returned through its accessor pair.
     */
    private String tc;

    //邮政编码
    private String yzbm;

    //办公电话
    private String bgdh;

    //QQ号
    private String qqh;

    //微信号
    private String wxh;

    /**
     * The setters from here down to setAddress come first, with the matching getters after them in
     * the same order; from getCjgzny on, each getter is instead paired with its setter. Both
     * layouts behave the same.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPastname(String pastname) {
        this.pastname = pastname;
    }

    public void setNamepy(String namepy) {
        this.namepy = namepy;
    }

    /**
     * The student number is text, so leading zeros and any other characters are kept exactly as
     * supplied.
     */
    public void setStuid(String stuid) {
        this.stuid = stuid;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setClassnum(String classnum) {
        this.classnum = classnum;
    }

    /**
     * Dates such as the enrolment date are stored as given; the bean neither parses them nor
     * checks that they fall in any range.
     */
    public void setEnterdate(String enterdate) {
        this.enterdate = enterdate;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setHuji(String huji) {
        this.huji = huji;
    }

    public void setHukoutype(String hukoutype) {
        this.hukoutype = hukoutype;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public void setJiguan(String jiguan) {
        this.jiguan = jiguan;
    }

    public void setGuoji(String guoji) {
        this.guoji = guoji;
    }

    public void setHyzt(String hyzt) {
        this.hyzt = hyzt;
    }

    /**
     * The ID number is held and returned as plain text with no masking or format check, so
     * anything that displays it receives the full stored value.
     */
    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setPoliticalstatus(String politicalstatus) {
        this.politicalstatus = politicalstatus;
    }

    public void setBloodtype(String bloodtype) {
        this.bloodtype = bloodtype;
    }

    /**
     * cellphone and tel are two separate fields with separate setters; writing one never updates
     * the other.
     */
    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * contactsadd, familyadd and address are likewise three independent fields, so each must be
     * set on its own.
     */
    public void setContactsadd(String contactsadd) {
        this.contactsadd = contactsadd;
    }

    public void setFamilyadd(String familyadd) {
        this.familyadd = familyadd;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Getters return the stored String reference directly; because String is immutable, a caller
     * cannot change the bean through a value it reads.
     */
    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPastname() {
        return pastname;
    }

    public String getNamepy() {
        return namepy;
    }

    public String getStuid() {
        return stuid;
    }

    public String getCollege() {
        return college;
    }

    public String getDepartment() {
        return department;
    }

    public String getClassnum() {
        return classnum;
    }

    public String getEnterdate() {
        return enterdate;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getHuji() {
        return huji;
    }

    public String getHukoutype() {
        return hukoutype;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public String getIdtype() {
        return idtype;
    }

    public String getJiguan() {
        return jiguan;
    }

    public String getGuoji() {
        return guoji;
    }

    public String getHyzt() {
        return hyzt;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getPoliticalstatus() {
        return politicalstatus;
    }

    public String getBloodtype() {
        return bloodtype;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getTel() {
        return tel;
    }

    public String getEmail() {
        return email;
    }

    public String getContactsadd() {
        return contactsadd;
    }

    public String getFamilyadd() {
        return familyadd;
    }

    public String getAddress() {
        return address;
    }

    /**
     * cjgzny and every field after it can be changed only through the paired accessors from here
     * on; none of them are touched by the earlier block of setters.
     */
    public String getCjgzny() {
        return cjgzny;
    }

    public void setCjgzny(String cjgzny) {
        this.cjgzny = cjgzny;
    }

    public String getCjny() {
        return cjny;
    }

    public void setCjny(String cjny) {
        this.cjny = cjny;
    }

    public String getQxrq() {
        return qxrq;
    }

    public void setQxrq(String qxrq) {
        this.qxrq = qxrq;
    }

    public String getRkzkm() {
        return rkzkm;
    }

    public void setRkzkm(String rkzkm) {
        this.rkzkm = rkzkm;
    }

    public String getDqzt() {
        return dqzt;
    }

    public void setDqzt(String dqzt) {
        this.dqzt = dqzt;
    }

    public String getDabh() {
        return dabh;
    }

    public void setDabh(String dabh) {
        this.dabh = dabh;
    }

    public String getBzlb() {
        return bzlb;
    }

    public void setBzlb(String bzlb) {
        this.bzlb = bzlb;
    }

    public String getDawb() {
        return dawb;
    }

    public void setDawb(String dawb) {
        this.dawb = dawb;
    }

    public String getJzglb() {
        return jzglb;
    }

    public void setJzglb(String jzglb) {
        this.jzglb = jzglb;
    }

    public String getTc() {
        return tc;
    }

    public void setTc(String tc) {
        this.tc = tc;
    }

    public String getYzbm() {
        return yzbm;
    }

    public void setYzbm(String yzbm) {
        this.yzbm = yzbm;
    }

    public String getBgdh() {
        return bgdh;
    }

    public void setBgdh(String bgdh) {
        this.bgdh = bgdh;
    }

    public String getQqh() {
        return qqh;
    }

    public void setQqh(String qqh) {
        this.qqh = qqh;
    }

    public String getWxh() {
        return wxh;
    }

    public void setWxh(String wxh) {
        this.wxh = wxh;
    }
}
