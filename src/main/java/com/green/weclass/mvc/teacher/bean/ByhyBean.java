/*
 * Carries one meeting request as plain string fields, each with a matching getter and setter, plus
 * two lists of ByhyRyBean entries. No method checks, parses or derives any value, so times,
 * status, the sign-in flag and attachment data stay as the text they were set to. Every field
 * starts null until its setter runs, and each getter returns exactly what was last stored.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

import java.util.List;

public class ByhyBean extends BaseBean
{

    private String M_ID;// 会议ID
    private String M_NAME;// 会议名
    private String M_TOPIC;// 议题
    private String M_DESC;// 内容描述
    private String M_PROPOSER;// 申请人
    /**
     * Kept as a String, like M_START and M_END, so callers must parse it themselves before
     * comparing or ordering times.
     */
    private String M_REQUEST_TIME;// 申请时间
    private String M_START;// 开始时间
    private String M_END;// 结束时间
    private String M_ROOM;// 会议室
    /**
     * Held as raw text; no set of allowed statuses is defined or checked here.
     */
    private String M_STATUS;// 审批状态
    private String M_MANAGER;// 会议管理员
    private String M_TYPE;//会议类型
    private String USER_NAME2;
    private String USER_NAME3;
    /**
     * A String rather than a boolean, so any text, or null, can be stored, and callers decide
     * which values mean yes.
     */
    private String ISSING;//是否需要签到
    private String ATTACHMENT;//附件
    private String ATTACHMENT_ID;//附件id
    private String ATTACHMENT_NAME;//附件名
    private String ATTACH_LINKS;
    private String CONTEXT;//内容
    /**
     * Both lists hold ByhyRyBean entries and are null, not empty, until their setters run.
     */
    private List<ByhyRyBean> CHLIST;//参会人员信息
    private List<ByhyRyBean> DHLIST;

    public String getM_ID()
    {
        return M_ID;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment reaches the field
     * without this; the same holds for the other setters with lower-case parameters.
     */
    public void setM_ID(String m_ID)
    {
        M_ID = m_ID;
    }

    public String getM_NAME()
    {
        return M_NAME;
    }

    public void setM_NAME(String m_NAME)
    {
        M_NAME = m_NAME;
    }

    public String getM_TOPIC()
    {
        return M_TOPIC;
    }

    public void setM_TOPIC(String m_TOPIC)
    {
        M_TOPIC = m_TOPIC;
    }

    public String getM_DESC()
    {
        return M_DESC;
    }

    public void setM_DESC(String m_DESC)
    {
        M_DESC = m_DESC;
    }

    public String getM_PROPOSER()
    {
        return M_PROPOSER;
    }

    public void setM_PROPOSER(String m_PROPOSER)
    {
        M_PROPOSER = m_PROPOSER;
    }

    public String getM_REQUEST_TIME()
    {
        return M_REQUEST_TIME;
    }

    public void setM_REQUEST_TIME(String m_REQUEST_TIME)
    {
        M_REQUEST_TIME = m_REQUEST_TIME;
    }

    public String getM_START()
    {
        return M_START;
    }

    public void setM_START(String m_START)
    {
        M_START = m_START;
    }

    public String getM_END()
    {
        return M_END;
    }

    public void setM_END(String m_END)
    {
        M_END = m_END;
    }

    public String getM_ROOM()
    {
        return M_ROOM;
    }

    public void setM_ROOM(String m_ROOM)
    {
        M_ROOM = m_ROOM;
    }

    public String getM_STATUS()
    {
        return M_STATUS;
    }

    public void setM_STATUS(String m_STATUS)
    {
        M_STATUS = m_STATUS;
    }

    public String getM_MANAGER()
    {
        return M_MANAGER;
    }

    public void setM_MANAGER(String m_MANAGER)
    {
        M_MANAGER = m_MANAGER;
    }

    public String getATTACHMENT()
    {
        return ATTACHMENT;
    }

    public void setATTACHMENT(String ATTACHMENT)
    {
        this.ATTACHMENT = ATTACHMENT;
    }

    public String getM_TYPE()
    {
        return M_TYPE;
    }

    public void setM_TYPE(String m_TYPE)
    {
        M_TYPE = m_TYPE;
    }

    public String getUSER_NAME2()
    {
        return USER_NAME2;
    }

    public void setUSER_NAME2(String USER_NAME2)
    {
        this.USER_NAME2 = USER_NAME2;
    }

    public String getUSER_NAME3()
    {
        return USER_NAME3;
    }

    public void setUSER_NAME3(String USER_NAME3)
    {
        this.USER_NAME3 = USER_NAME3;
    }

    public String getISSING()
    {
        return ISSING;
    }

    public void setISSING(String ISSING)
    {
        this.ISSING = ISSING;
    }

    public String getATTACHMENT_ID()
    {
        return ATTACHMENT_ID;
    }

    public void setATTACHMENT_ID(String ATTACHMENT_ID)
    {
        this.ATTACHMENT_ID = ATTACHMENT_ID;
    }

    public String getATTACHMENT_NAME()
    {
        return ATTACHMENT_NAME;
    }

    public void setATTACHMENT_NAME(String ATTACHMENT_NAME)
    {
        this.ATTACHMENT_NAME = ATTACHMENT_NAME;
    }

    public String getATTACH_LINKS()
    {
        return ATTACH_LINKS;
    }

    public void setATTACH_LINKS(String ATTACH_LINKS)
    {
        this.ATTACH_LINKS = ATTACH_LINKS;
    }

    public String getCONTEXT()
    {
        return CONTEXT;
    }

    public void setCONTEXT(String CONTEXT)
    {
        this.CONTEXT = CONTEXT;
    }

    /**
     * Returns the list reference last passed to setCHLIST, or null; changes made through it alter
     * this bean's list.
     */
    public List<ByhyRyBean> getCHLIST()
    {
        return CHLIST;
    }

    /**
     * Stores the caller's list reference as is, without copying, so later edits to that list show
     * up here.
     */
    public void setCHLIST(List<ByhyRyBean> CHLIST)
    {
        this.CHLIST = CHLIST;
    }

    public List<ByhyRyBean> getDHLIST()
    {
        return DHLIST;
    }

    public void setDHLIST(List<ByhyRyBean> DHLIST)
    {
        this.DHLIST = DHLIST;
    }
}
