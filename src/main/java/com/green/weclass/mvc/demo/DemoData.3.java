package com.green.weclass.mvc.demo;

/**
 * Canned response bodies, one per public field. Each initializer joins only string literals with
 * +, which is a constant expression. The compiler therefore folds it into a single literal, and no
 * concatenation runs when an instance is built. That literal lives in the class constant pool,
 * which limits one string to 65535 bytes in modified UTF-8, where each Chinese character takes
 * three bytes. A page of ten records is well under that limit. Growing one field by many more
 * records can stop compilation with a constant-too-long error, so spread large data over separate
 * fields. The fields are neither final nor static: any holder of an instance can reassign them,
 * and each instance has its own references.
 */
public class DemoData
{
    /**
     * These three hold empty text rather than a JSON object with code and result keys like the
     * activity pages below. Their numeric suffixes begin at 5; this class declares no
     * lower-numbered fields of the same name.
     */
    public String zhxyKycgWdlw_interfaceGetWdcg_5 = "";
    public String zhxyKycgWdlw_interfaceGetWdcg_6 = "";
    public String zhxyKycgWdlw_interfaceGetWdcg_7 = "";

    // Demo responses for the academic activity list, one string per page
    public String zhxyJxfwWdxshd_interfaceGetWdxshd_0 =
    "{" +
        "\"code\":\"0\"," +
        "\"pagesize\":10," +
        "\"result\":" +
        "[" +
            "{" +
                "\"hymc\":\"体育锻炼与生活质量的关系研究\", " +
                "\"hyzt\":\"学术会议\"," +
                "\"ssdw\":\"示例学院\"," +
                "\"hydd\":\"示例学院图书馆报告厅\"," +
                "\"hylx\":\"1\"," +
                "\"hysj\":\"2016/04/29\"," +
                "\"shzt\":\"已审核\"," +
                "\"qcr\":\"校外人士\"," +
                "\"yxbz\":\"Y\"," +
                "\"timestamp\":\"\"," +
                "\"bz\":\"\"," +
                "\"yhz\":\"10012\"" +
            "}," +
            "{" +
                "\"hymc\":\"从现实生活中的实际问题到数学模型\", " +
                "\"hyzt\":\"学术会议\"," +
                "\"ssdw\":\"示例学院\"," +
                "\"hydd\":\"示例学院图书馆报告厅\"," +
                "\"hylx\":\"1\"," +
                "\"hysj\":\"2016/04/29\"," +
                "\"shzt\":\"已审核\"," +
                "\"qcr\":\"校外人士\"," +
                "\"yxbz\":\"Y\"," +
                "\"timestamp\":\"\"," +
                "\"bz\":\"\"," +
                "\"yhz\":\"10012\"" +
            "}," +
            "{" +
                "\"hymc\":\"中国传统文化的当代价值\", " +
                "\"hyzt\":\"学术会议\"," +
                "\"ssdw\":\"示例学院\"," +
                "\"hydd\":\"示例学院图书馆报告厅\"," +
                "\"hylx\":\"1\"," +
                "\"hysj\":\"2016/02/29\"," +
                "\"shzt\":\"待审核\"," +
                "\"qcr\":\"校外人士\"," +
                "\"yxbz\":\"Y\"," +
                "\"timestamp\":\"\"," +
                "\"bz\":\"\"," +
                "\"yhz\":\"10012\"" +
            "}," +
            "{" +
                "\"hymc\":\"学术会议前的碰头会\", " +
                "\"hyzt\":\"学术会议\"," +
                "\"ssdw\":\"示例学院\"," +
                "\"hydd\":\"示例学院图书馆报告厅\"," +
                "\"hylx\":\"1\"," +
                "\"hysj\":\"2016/02/29\"," +
                "\"shzt\":\"已审核\"," +
                "\"qcr\":\"校外人士\"," +
                "\"yxbz\":\"Y\"," +
                "\"timestamp\":\"\"," +
                "\"bz\":\"\"," +
                "\"yhz\":\"10012\"" +
            "}," +
            "{" +
                "\"hymc\":\"中国传统文化的当代价值\", " +
                "\"hyzt\":\"学术会议\"," +
                "\"ssdw\":\"示例学院\"," +
                "\"hydd\":\"示例学院图书馆报告厅\"," +
                "\"hylx\":\"1\"," +
                "\"hysj\":\"2016/04/29\"," +
                "\"shzt\":\"待审核\"," +
                "\"qcr\":\"校外人士\"," +
                "\"yxbz\":\"Y\"," +
                "\"timestamp\":\"\"," +
                "\"bz\":\"\"," +
                "\"yhz\":\"10012\"" +
            "}," +
            "{" +
                "\"hymc\":\"语言跨平台的前景与钱景\", " +
                "\"hyzt\":\"学术会议\"," +
                "\"ssdw\":\"示例学院\"," +
                "\"hydd\":\"示例学院图书馆报告厅\"," +
                "\"hylx\":\"1\"," +
                "\"hysj\":\"2012/05/29\"," +
                "\"shzt\":\"已审核\"," +
                "\"qcr\":\"校外人士\"," +
                "\"yxbz\":\"Y\"," +
                "\"timestamp\":\"\"," +
                "\"bz\":\"\"," +
                "\"yhz\":\"10012\"" +
            "}," +
            "{" +
                "\"hymc\":\"2016 IEEE 可视化会议\", " +
                "\"hyzt\":\"学术会议\"," +
                "\"ssdw\":\"示例学院\"," +
                "\"hydd\":\"示例学院图书馆报告厅\"," +
                "\"hylx\":\"1\"," +
                "\"hysj\":\"2012/05/29\"," +
                "\"shzt\":\"已审核\"," +
                "\"qcr\":\"校外人士\"," +
                "\"yxbz\":\"Y\"," +
                "\"timestamp\":\"\"," +
                "\"bz\":\"\"," +
                "\"yhz\":\"10012\"" +
            "}," +
            "{" +
                "\"hymc\":\"关于校园安全的倡议\", " +
                "\"hyzt\":\"学术会议\"," +
                "\"ssdw\":\"示例学院\"," +
                "\"hydd\":\"示例学院图书馆报告厅\"," +
                "\"hylx\":\"1\"," +
                "\"hysj\":\"2016/10/23\"," +
                "\"shzt\":\"已审核\"," +
                "\"qcr\":\"校外人士\"," +
                "\"yxbz\":\"Y\"," +
                "\"timestamp\":\"\"," +
                "\"bz\":\"\"," +
                "\"yhz\":\"10012\"" +
            "}," +
            "{" +
                "\"hymc\":\"移动互联网时代无线校园网建设与应用研讨会\", " +
                "\"hyzt\":\"学术会议\"," +
                "\"ssdw\":\"示例学院\"," +
                "\"hydd\":\"示例学院图书馆报告厅\"," +
                "\"hylx\":\"1\"," +
                "\"hysj\":\"2016/04/29\"," +
                "\"shzt\":\"已审核\"," +
                "\"qcr\":\"校外人士\"," +
                "\"yxbz\":\"Y\"," +
                "\"timestamp\":\"\"," +
                "\"bz\":\"\"," +
                "\"yhz\":\"10012\"" +
            "}," +
            "{" +
                "\"hymc\":\"数字校园十二五规划研讨会\", " +
                "\"hyzt\":\"学术会议\"," +
                "\"ssdw\":\"示例学院\"," +
                "\"hydd\":\"示例学院图书馆报告厅\"," +
                "\"hylx\":\"1\"," +
                "\"hysj\":\"2016/04/29\"," +
                "\"shzt\":\"已审核\"," +
                "\"qcr\":\"校外人士\"," +
                "\"yxbz\":\"Y\"," +
                "\"timestamp\":\"\"," +
                "\"bz\":\"\"," +
                "\"yhz\":\"10012\"" +
            "}" +
        "]" +
    "}";

    /**
     * Same layout as page 0. "code" is the string "0", not a number. "pagesize" is the number 10,
     * and the result array holds exactly ten records. If a record is added or removed, the two no
     * longer match, so change both together. Titles repeat across pages and within this page: the
     * same hymc value appears twice here. The hysj dates are slash-separated text in no sorted
     * order, running 2016/04/29, 2016/02/29, 2012/05/29, 2016/10/23. Nothing in these records can
     * serve as a unique key or be relied on for ordering. Every record carries the same twelve
     * keys, with timestamp and bz left as empty strings.
     */
    public String zhxyJxfwWdxshd_interfaceGetWdxshd_1 =
    "{" +
            "\"code\":\"0\"," +
            "\"pagesize\":10," +
            "\"result\":" +
            "[" +
                "{" +
                    "\"hymc\":\"2010年全国数字校园建设与创新发展高峰论坛\", " +
                    "\"hyzt\":\"学术会议\"," +
                    "\"ssdw\":\"示例学院\"," +
                    "\"hydd\":\"示例学院图书馆报告厅\"," +
                    "\"hylx\":\"1\"," +
                    "\"hysj\":\"2016/04/29\"," +
                    "\"shzt\":\"已审核\"," +
                    "\"qcr\":\"校外人士\"," +
                    "\"yxbz\":\"Y\"," +
                    "\"timestamp\":\"\"," +
                    "\"bz\":\"\"," +
                    "\"yhz\":\"10012\"" +
                "}," +
                "{" +
                    "\"hymc\":\"语言跨平台的前景与钱景\", " +
                    "\"hyzt\":\"学术会议\"," +
                    "\"ssdw\":\"示例学院\"," +
                    "\"hydd\":\"示例学院图书馆报告厅\"," +
                    "\"hylx\":\"1\"," +
                    "\"hysj\":\"2016/04/29\"," +
                    "\"shzt\":\"已审核\"," +
                    "\"qcr\":\"校外人士\"," +
                    "\"yxbz\":\"Y\"," +
                    "\"timestamp\":\"\"," +
                    "\"bz\":\"\"," +
                    "\"yhz\":\"10012\"" +
                "}," +
                "{" +
                    "\"hymc\":\"关于校园安全的倡议\", " +
                    "\"hyzt\":\"学术会议\"," +
                    "\"ssdw\":\"示例学院\"," +
                    "\"hydd\":\"示例学院图书馆报告厅\"," +
                    "\"hylx\":\"1\"," +
                    "\"hysj\":\"2016/02/29\"," +
                    "\"shzt\":\"待审核\"," +
                    "\"qcr\":\"校外人士\"," +
                    "\"yxbz\":\"Y\"," +
                    "\"timestamp\":\"\"," +
                    "\"bz\":\"\"," +
                    "\"yhz\":\"10012\"" +
                "}," +
                "{" +
                    "\"hymc\":\"移动互联网时代无线校园网建设与应用研讨会\", " +
                    "\"hyzt\":\"学术会议\"," +
                    "\"ssdw\":\"示例学院\"," +
                    "\"hydd\":\"示例学院图书馆报告厅\"," +
                    "\"hylx\":\"1\"," +
                    "\"hysj\":\"2016/02/29\"," +
                    "\"shzt\":\"已审核\"," +
                    "\"qcr\":\"校外人士\"," +
                    "\"yxbz\":\"Y\"," +
                    "\"timestamp\":\"\"," +
                    "\"bz\":\"\"," +
                    "\"yhz\":\"10012\"" +
                "}," +
                "{" +
                    "\"hymc\":\"2012年度全国中小学数字校园建设学术研讨会\", " +
                    "\"hyzt\":\"学术会议\"," +
                    "\"ssdw\":\"示例学院\"," +
                    "\"hydd\":\"示例学院图书馆报告厅\"," +
                    "\"hylx\":\"1\"," +
                    "\"hysj\":\"2016/04/29\"," +
                    "\"shzt\":\"待审核\"," +
                    "\"qcr\":\"校外人士\"," +
                    "\"yxbz\":\"Y\"," +
                    "\"timestamp\":\"\"," +
                    "\"bz\":\"\"," +
                    "\"yhz\":\"10012\"" +
                "}," +
                "{" +
                    "\"hymc\":\"数字校园十二五规划研讨会\", " +
                    "\"hyzt\":\"学术会议\"," +
                    "\"ssdw\":\"示例学院\"," +
                    "\"hydd\":\"示例学院图书馆报告厅\"," +
                    "\"hylx\":\"1\"," +
                    "\"hysj\":\"2012/05/29\"," +
                    "\"shzt\":\"已审核\"," +
                    "\"qcr\":\"校外人士\"," +
                    "\"yxbz\":\"Y\"," +
                    "\"timestamp\":\"\"," +
                    "\"bz\":\"\"," +
                    "\"yhz\":\"10012\"" +
                "}," +
                "{" +
                    "\"hymc\":\"2010年全国数字校园建设与创新发展高峰论坛\", " +
                    "\"hyzt\":\"学术会议\"," +
                    "\"ssdw\":\"示例学院\"," +
                    "\"hydd\":\"示例学院图书馆报告厅\"," +
                    "\"hylx\":\"1\"," +
                    "\"hysj\":\"2012/05/29\"," +
                    "\"shzt\":\"已审核\"," +
                    "\"qcr\":\"校外人士\"," +
                    "\"yxbz\":\"Y\"," +
                    "\"timestamp\":\"\"," +
                    "\"bz\":\"\"," +
                    "\"yhz\":\"10012\"" +
                "}," +
                "{" +
                    "\"hymc\":\"语言跨平台的前景与钱景\", " +
                    "\"hyzt\":\"学术会议\"," +
                    "\"ssdw\":\"示例学院\"," +
                    "\"hydd\":\"示例学院图书馆报告厅\"," +
                    "\"hylx\":\"1\"," +
                    "\"hysj\":\"2016/10/23\"," +
                    "\"shzt\":\"已审核\"," +
                    "\"qcr\":\"校外人士\"," +
                    "\"yxbz\":\"Y\"," +
                    "\"timestamp\":\"\"," +
                    "\"bz\":\"\"," +
                    "\"yhz\":\"10012\"" +
                "}," +
                "{" +
                    "\"hymc\":\"关于校园安全的倡议\", " +
                    "\"hyzt\":\"学术会议\"," +
                    "\"ssdw\":\"示例学院\"," +
                    "\"hydd\":\"示例学院图书馆报告厅\"," +
                    "\"hylx\":\"1\"," +
                    "\"hysj\":\"2016/04/29\"," +
                    "\"shzt\":\"已审核\"," +
                    "\"qcr\":\"校外人士\"," +
                    "\"yxbz\":\"Y\"," +
                    "\"timestamp\":\"\"," +
                    "\"bz\":\"\"," +
                    "\"yhz\":\"10012\"" +
                "}," +
                "{" +
                    "\"hymc\":\"移动互联网时代无线校园网建设与应用研讨会\", " +
                    "\"hyzt\":\"学术会议\"," +
                    "\"ssdw\":\"示例学院\"," +
                    "\"hydd\":\"示例学院图书馆报告厅\"," +
                    "\"hylx\":\"1\"," +
                    "\"hysj\":\"2016/04/29\"," +
                    "\"shzt\":\"已审核\"," +
                    "\"qcr\":\"校外人士\"," +
                    "\"yxbz\":\"Y\"," +
                    "\"timestamp\":\"\"," +
                    "\"bz\":\"\"," +
                    "\"yhz\":\"10012\"" +
                "}" +
            "]" +
        "}";

}
