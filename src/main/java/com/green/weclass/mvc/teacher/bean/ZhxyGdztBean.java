/*
 * Records one processing step of a handled case: reply content, time, step order, case and item
 * ids, operator, current node and handler, remark and type. Every value is a String stored and
 * returned unchanged by its accessor pair, and no field is computed from another.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyGdztBean extends BaseBean {
    private String op_content;//办理回复内容
    private String opdate;//操作时间
    /**
     * The step order is text, so sorting steps needs a numeric parse; compared as Strings, "10"
     * sorts before "9".
     */
    private String append_order;//操作顺序
    /**
     * bmf_id and bm_id are distinct ids that differ by one letter, so keep them apart when mapping
     * values in.
     */
    private String bmf_id;//办件ID
    private String bm_id;//事项ID
    /**
     * op_type and typename carry the same inline label but are separate fields, and setting one
     * leaves the other untouched.
     */
    private String op_type;//操作阶段
    private String oprealname;//操作者
    private String opuser;//信息用户名
    private String append_id;//流水编号
    private String process_node;//当前办理节点
    private String process_user;//当前办理人
    private String remark;//备注
    private String append_type;//操作类型
    private String typename;//操作阶段

    /**
     * Accessors are ordered differently from the fields. None of them validates, trims or defaults
     * its value, so unset fields read as null.
     */
    public String getAppend_id() {
        return append_id;
    }

    public void setAppend_id(String append_id) {
        this.append_id = append_id;
    }

    public String getOprealname() {
        return oprealname;
    }

    public void setOprealname(String oprealname) {
        this.oprealname = oprealname;
    }

    public String getOpuser() {
        return opuser;
    }

    public void setOpuser(String opuser) {
        this.opuser = opuser;
    }

    public String getProcess_user() {
        return process_user;
    }

    public void setProcess_user(String process_user) {
        this.process_user = process_user;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAppend_type() {
        return append_type;
    }

    public void setAppend_type(String append_type) {
        this.append_type = append_type;
    }

    public String getOpdate() {
        return opdate;
    }

    public void setOpdate(String opdate) {
        this.opdate = opdate;
    }

    public String getAppend_order() {
        return append_order;
    }

    public void setAppend_order(String append_order) {
        this.append_order = append_order;
    }

    public String getOp_content() {
        return op_content;
    }

    public void setOp_content(String op_content) {
        this.op_content = op_content;
    }

    public String getBmf_id() {
        return bmf_id;
    }

    public void setBmf_id(String bmf_id) {
        this.bmf_id = bmf_id;
    }

    public String getBm_id() {
        return bm_id;
    }

    public void setBm_id(String bm_id) {
        this.bm_id = bm_id;
    }

    public String getOp_type() {
        return op_type;
    }

    public void setOp_type(String op_type) {
        this.op_type = op_type;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getProcess_node() {
        return process_node;
    }

    public void setProcess_node(String process_node) {
        this.process_node = process_node;
    }
}
