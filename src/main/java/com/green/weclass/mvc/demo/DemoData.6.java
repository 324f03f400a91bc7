package com.green.weclass.mvc.demo;

/**
 * Holds canned JSON responses, one per interface, each wrapped as code "0", a pagesize and a
 * result array. The fields are public, non-static and non-final, so a caller needs an instance and
 * can replace a payload on it.
 */
public class DemoData {
    /**
     * Dates here use yyyy-MM-dd while the other payloads use slashes, so one date pattern cannot
     * parse every field. pagesize is 1 with three results.
     */
    public String zhxyJxfwKyqk_interfaceGetAllKyxx =
            "{\"code\":\"0\",\"pagesize\":1,\"result\":[{\"xmmc\":\"创业企业成长与“嵌入悖论”破解\",\"pzjg\":\"山东省中青年科学家奖励基金\",\"lxsj\":\"2012-07-01\",\"zzwc\":\"主持\",\"wcqk\":\"在研\"},{\"xmmc\":\"社会资本二重性作用机制研究：以战略柔性/战略惯性为中介的视角\",\"pzjg\":\"国家自然科学基金委\",\"lxsj\":\"2014-09-01\",\"zzwc\":\"主持\",\"wcqk\":\"在研\"},{\"xmmc\":\"提高我省科技创新资源使用效率研究\",\"pzjg\":\"山东省科技发展计划\",\"lxsj\":\"2013-11-14\",\"zzwc\":\"主持\",\"wcqk\":\"在研\"}]}";
    /**
     * Amounts mix integer text ("1000") and two-decimal text ("2000.00"), so they need a decimal
     * parse rather than an integer one.
     */
    public String zhxyJxfwXmjfLs_interfaceGetXmjf =
            "{\"code\":\"0\",\"pagesize\":1,\"result\":[{\"xnbh\":\"1\",\"xmmc\":\"校区规划\",\"fzr\":\"张明\",\"cdbm\":\"规划部\",\"zcje\":\"1000\",\"htzjf\":\"2000.00\",\"dzje\":\"1500.00\",\"zcsj\":\"2017/07/12\",\"sfdybxd\":\"N\",\"sfxd\":\"N\",\"xdsj\":\"2017/07/20\",\"jfUrl\":\"\"}]}";
    /**
     * Here pagesize is 1 while result holds eight entries, so take the entry count from the array
     * length, not from pagesize. Every qcr is JSON null rather than a string, and khsj uses the
     * yyyy/MM/dd HH:mm:ss pattern.
     */
    public String zhxyJxfwWdhy_interfaceGetWdhy =
            "{\"code\":\"0\",\"pagesize\":1,\"result\":[{\"id\":\"18\",\"hydd\":\"办公楼202\",\"khsj\":\"2016/10/30 17:00:00\",\"qcr\":null,\"bt\":\"教育科学学院辅导员碰头会\"},{\"id\":\"19\",\"hydd\":\"办公楼202\",\"khsj\":\"2016/10/29 17:00:00\",\"qcr\":null,\"bt\":\"教育科学学院教师工作安排相关会议\"},{\"id\":\"16\",\"hydd\":\"图书馆二楼报告厅\",\"khsj\":\"2016/10/24 14:00:00\",\"qcr\":null,\"bt\":\"2015-2016学年度下学期工作汇报\"},{\"id\":\"15\",\"hydd\":\"图书馆一楼报告厅\",\"khsj\":\"2016/10/19 14:00:00\",\"qcr\":null,\"bt\":\"探讨开展文明礼貌月活动相关事宜\"},{\"id\":\"20\",\"hydd\":\"新学期动员大会\",\"khsj\":\"2016/09/31 14:00:00\",\"qcr\":null,\"bt\":\"例常班会\"},{\"id\":\"14\",\"hydd\":\"合班楼110\",\"khsj\":\"2016/09/15 09:00:00\",\"qcr\":null,\"bt\":\"探讨教学工作经验\"},{\"id\":\"12\",\"hydd\":\"图书馆二楼报告厅\",\"khsj\":\"2016/09/05 09:00:00\",\"qcr\":null,\"bt\":\"新学期动员大会\"},{\"id\":\"13\",\"hydd\":\"图书馆一楼报告厅\",\"khsj\":\"2006/10/08 09:00:00\",\"qcr\":null,\"bt\":\"讨论学校百年校庆相关准备事宜\"}]}";
    /**
     * Unlike the other payloads, jz is a JSON number, not a string; the six values total 6930.
     */
    public String zhxyJxfwWdzc_interfaceGetWdzc =
            "{\"code\":\"0\",\"pagesize\":1,\"result\":[{\"id\":\"6\",\"sybm\":\"教学办公室\",\"zcbh\":\"FZ-ZF-007\",\"flmc\":\"办公桌\",\"flh\":\"05010110\",\"zcmc\":\"办公桌\",\"syzk\":\"在用\",\"jz\":980},{\"id\":\"7\",\"sybm\":\"教学办公室\",\"zcbh\":\"FZ-ZF-008\",\"flmc\":\"办公椅\",\"flh\":\"05010111\",\"zcmc\":\"办公椅\",\"syzk\":\"在用\",\"jz\":450},{\"id\":\"8\",\"sybm\":\"教学办公室\",\"zcbh\":\"FZ-ZF-009\",\"flmc\":\"文件柜\",\"flh\":\"05010112\",\"zcmc\":\"文件柜\",\"syzk\":\"在用\",\"jz\":650},{\"id\":\"1\",\"sybm\":\"辅导员办公室\",\"zcbh\":\"ZF-ZJ-096\",\"flmc\":\"主机\",\"flh\":\"05010103\",\"zcmc\":\"台式机主机\",\"syzk\":\"在用\",\"jz\":1000},{\"id\":\"2\",\"sybm\":\"辅导员办公室\",\"zcbh\":\"ZF-XS-096\",\"flmc\":\"液晶显示器\",\"flh\":\"03230162\",\"zcmc\":\"液晶显示器\",\"syzk\":\"在用\",\"jz\":3800},{\"id\":\"3\",\"sybm\":\"辅导员办公室\",\"zcbh\":\"ZF-JP-097\",\"flmc\":\"键盘\",\"flh\":\"05010103\",\"zcmc\":\"键盘\",\"syzk\":\"在用\",\"jz\":50}]}";
    /**
     * pagesize 10 matches the ten records here, and qjxss is a string of whole hours.
     */
    public String zhxyJxfwJwdqj_interfaceGetWdqj =
            "{\"code\":\"0\",\"pagesize\":10,\"result\":[{\"bt\":\"王芳请假申请\", \"jgh\":\"10012\",\"qjkssj\":\"2016/02/28 09:00:00\",\"qjjssj\":\"2016/02/28 18:00:00\",\"qjxss\":\"8\",\"qjlx\":\"病假\",\"qjsy\":\"重感冒，身体不适，去医院打针\",\"yxbz\":\"Y\",\"bz\":\"\"},{\"bt\":\"王芳请假申请\", \"jgh\":\"10012\",\"qjkssj\":\"2016/02/29 15:00:00\",\"qjjssj\":\"2016/02/29 18:00:00\",\"qjxss\":\"3\",\"qjlx\":\"事假\",\"qjsy\":\"家中有急事\",\"yxbz\":\"Y\",\"bz\":\"\"},{\"bt\":\"王芳请假申请\", \"jgh\":\"10012\",\"qjkssj\":\"2016/01/29 15:00:00\",\"qjjssj\":\"2016/01/29 17:00:00\",\"qjxss\":\"2\",\"qjlx\":\"事假\",\"qjsy\":\"孩子开家长会\",\"yxbz\":\"Y\",\"bz\":\"\"},{\"bt\":\"王芳请假申请\", \"jgh\":\"10012\",\"qjkssj\":\"2016/01/15 15:00:00\",\"qjjssj\":\"2016/01/15 18:00:00\",\"qjxss\":\"3\",\"qjlx\":\"事假\",\"qjsy\":\"计算机故障，去售后修电脑\",\"yxbz\":\"Y\",\"bz\":\"\"},{\"bt\":\"赵强请假申请\", \"jgh\":\"10012\",\"qjkssj\":\"2016/02/28 09:00:00\",\"qjjssj\":\"2016/02/28 18:00:00\",\"qjxss\":\"2\",\"qjlx\":\"事假\",\"qjsy\":\"孩子开家长会\",\"yxbz\":\"Y\",\"bz\":\"\"},{\"bt\":\"王芳请假申请\", \"jgh\":\"10012\",\"qjkssj\":\"2016/02/28 09:00:00\",\"qjjssj\":\"2016/02/28 18:00:00\",\"qjxss\":\"8\",\"qjlx\":\"事假\",\"qjsy\":\"重感冒，身体不适，去医院打针\",\"yxbz\":\"Y\",\"bz\":\"\"},{\"bt\":\"王芳请假申请\", \"jgh\":\"10012\",\"qjkssj\":\"2016/02/28 09:00:00\",\"qjjssj\":\"2016/02/28 18:00:00\",\"qjxss\":\"3\",\"qjlx\":\"事假\",\"qjsy\":\"家中有急事\",\"yxbz\":\"Y\",\"bz\":\"\"},{\"bt\":\"王芳请假申请\", \"jgh\":\"10012\",\"qjkssj\":\"2016/02/28 09:00:00\",\"qjjssj\":\"2016/02/29 18:00:00\",\"qjxss\":\"2\",\"qjlx\":\"事假\",\"qjsy\":\"孩子开家长会\",\"yxbz\":\"Y\",\"bz\":\"\"},{\"bt\":\"王芳请假申请\", \"jgh\":\"10012\",\"qjkssj\":\"2016/01/29 15:00:00\",\"qjjssj\":\"2016/01/29 17:00:00\",\"qjxss\":\"3\",\"qjlx\":\"事假\",\"qjsy\":\"计算机故障，去售后修电脑\",\"yxbz\":\"Y\",\"bz\":\"\"},{\"bt\":\"王芳请假申请\", \"jgh\":\"10012\",\"qjkssj\":\"2016/02/28 09:00:00\",\"qjjssj\":\"2016/01/15 18:00:00\",\"qjxss\":\"8\",\"qjlx\":\"事假\",\"qjsy\":\"重感冒，身体不适，去医院打针\",\"yxbz\":\"Y\",\"bz\":\"\"}]}";
    /**
     * Every record keeps its totals consistent: yfhj 5500 = jbgz 3000 + gwgz 1000 + jxgz 1000 +
     * jiabgz 0 + bzgz 500, kkhj 500 = qqkk 0 + grsb 400 + dks 100, and sfhj 5000 = 5500 - 500. If
     * you edit one amount, update the totals with it. All amounts are JSON strings, so consumers
     * must parse them.
     */
    public String zhxyXyfwCxgz_interfaceGetAllGzxx =
            "{\"code\":\"0\",\"pagesize\":10,\"result\":[{\"jgh\":\"demo1\",\"fgzny\":\"2018/04/20\",\"jbgz\":\"3000\",\"gwgz\":\"1000\",\"jxgz\":\"1000\",\"jiabgz\":\"0\",\"bzgz\":\"500\",\"yfhj\":\"5500\",\"qqkk\":\"0\",\"grsb\":\"400\",\"dks\":\"100\",\"kkhj\":\"500\",\"sfhj\":\"5000\",\"yxbz\":\"Y\",\"timestamp\":\"\",\"bz\":\"\"},{\"jgh\":\"demo1\",\"fgzny\":\"2018/03/20\",\"jbgz\":\"3000\",\"gwgz\":\"1000\",\"jxgz\":\"1000\",\"jiabgz\":\"0\",\"bzgz\":\"500\",\"yfhj\":\"5500\",\"qqkk\":\"0\",\"grsb\":\"400\",\"dks\":\"100\",\"kkhj\":\"500\",\"sfhj\":\"5000\",\"yxbz\":\"Y\",\"timestamp\":\"\",\"bz\":\"\"},{\"jgh\":\"demo1\",\"fgzny\":\"2018/02/20\",\"jbgz\":\"3000\",\"gwgz\":\"1000\",\"jxgz\":\"1000\",\"jiabgz\":\"0\",\"bzgz\":\"500\",\"yfhj\":\"5500\",\"qqkk\":\"0\",\"grsb\":\"400\",\"dks\":\"100\",\"kkhj\":\"500\",\"sfhj\":\"5000\",\"yxbz\":\"Y\",\"timestamp\":\"\",\"bz\":\"\"},{\"jgh\":\"demo1\",\"fgzny\":\"2018/01/20\",\"jbgz\":\"3000\",\"gwgz\":\"1000\",\"jxgz\":\"1000\",\"jiabgz\":\"0\",\"bzgz\":\"500\",\"yfhj\":\"5500\",\"qqkk\":\"0\",\"grsb\":\"400\",\"dks\":\"100\",\"kkhj\":\"500\",\"sfhj\":\"5000\",\"yxbz\":\"Y\",\"timestamp\":\"\",\"bz\":\"\"},{\"jgh\":\"demo1\",\"fgzny\":\"2017/12/20\",\"jbgz\":\"3000\",\"gwgz\":\"1000\",\"jxgz\":\"1000\",\"jiabgz\":\"0\",\"bzgz\":\"500\",\"yfhj\":\"5500\",\"qqkk\":\"0\",\"grsb\":\"400\",\"dks\":\"100\",\"kkhj\":\"500\",\"sfhj\":\"5000\",\"yxbz\":\"Y\",\"timestamp\":\"\",\"bz\":\"\"},{\"jgh\":\"demo1\",\"fgzny\":\"2017/11/20\",\"jbgz\":\"3000\",\"gwgz\":\"1000\",\"jxgz\":\"1000\",\"jiabgz\":\"0\",\"bzgz\":\"500\",\"yfhj\":\"5500\",\"qqkk\":\"0\",\"grsb\":\"400\",\"dks\":\"100\",\"kkhj\":\"500\",\"sfhj\":\"5000\",\"yxbz\":\"Y\",\"timestamp\":\"\",\"bz\":\"\"},{\"jgh\":\"demo1\",\"fgzny\":\"2017/10/20\",\"jbgz\":\"3000\",\"gwgz\":\"1000\",\"jxgz\":\"1000\",\"jiabgz\":\"0\",\"bzgz\":\"500\",\"yfhj\":\"5500\",\"qqkk\":\"0\",\"grsb\":\"400\",\"dks\":\"100\",\"kkhj\":\"500\",\"sfhj\":\"5000\",\"yxbz\":\"Y\",\"timestamp\":\"\",\"bz\":\"\"},{\"jgh\":\"demo1\",\"fgzny\":\"2017/09/20\",\"jbgz\":\"3000\",\"gwgz\":\"1000\",\"jxgz\":\"1000\",\"jiabgz\":\"0\",\"bzgz\":\"500\",\"yfhj\":\"5500\",\"qqkk\":\"0\",\"grsb\":\"400\",\"dks\":\"100\",\"kkhj\":\"500\",\"sfhj\":\"5000\",\"yxbz\":\"Y\",\"timestamp\":\"\",\"bz\":\"\"},{\"jgh\":\"demo1\",\"fgzny\":\"2017/08/20\",\"jbgz\":\"3000\",\"gwgz\":\"1000\",\"jxgz\":\"1000\",\"jiabgz\":\"0\",\"bzgz\":\"500\",\"yfhj\":\"5500\",\"qqkk\":\"0\",\"grsb\":\"400\",\"dks\":\"100\",\"kkhj\":\"500\",\"sfhj\":\"5000\",\"yxbz\":\"Y\",\"timestamp\":\"\",\"bz\":\"\"},{\"jgh\":\"demo1\",\"fgzny\":\"2017/07/20\",\"jbgz\":\"3000\",\"gwgz\":\"1000\",\"jxgz\":\"1000\",\"jiabgz\":\"0\",\"bzgz\":\"500\",\"yfhj\":\"5500\",\"qqkk\":\"0\",\"grsb\":\"400\",\"dks\":\"100\",\"kkhj\":\"500\",\"sfhj\":\"5000\",\"yxbz\":\"Y\",\"timestamp\":\"\",\"bz\":\"\"}]}";
}
