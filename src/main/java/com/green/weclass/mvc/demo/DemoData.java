package com.green.weclass.mvc.demo;

/**
 * Canned JSON responses for the app screens, kept as raw strings that callers parse themselves.
 * Only HOME_SERVICE_LIST is static; every other sample is an instance field, so it needs a
 * DemoData object.
 */
public class DemoData {

    //登录返回结果及首页服务功能列表示例数据
    public static String HOME_SERVICE_LIST="{\"code\":\"0\",\"message\":\"登陆成功\",\"token\":\"YOUR_TOKEN\",\"result\":[{\"userId\":\"20230001\",\"userName\":\"20230001\",\"realName\":\"李四\",\"xgh\":\"20230001\",\"password\":\"YOUR_PASSWORD_HASH\",\"headPhoto\":\"\",\"loginCount\":\"80\",\"lastTime\":{\"nanos\":0,\"time\":1525658220000,\"minutes\":57,\"seconds\":0,\"hours\":9,\"month\":4,\"year\":118,\"timezoneOffset\":-480,\"day\":1,\"date\":7},\"lastIp\":\"10.15.9.2\"}]," +
            "\"functions\":[{\"icon\":\"moblie_system_server\",\"name\":\"应用服务\",\"id\":\"moblie_system_server\",\"leve\":0,\"functionorder\":\"10\",\"list\":[{\"icon\":\"icon_sys_webnet\",\"name\":\"我的网盘\",\"id\":\"BFD97FCCD22F4373BB3FC98712308A58\",\"leve\":1,\"functionorder\":\"1\"},{\"icon\":\"icon_sys_search\",\"name\":\"全文检索\",\"id\":\"BDEB349CDD9D44CDA88A105FCC07CAD7\",\"leve\":1,\"functionorder\":\"2\"}]}," +
             "{\"icon\":\"zixun_server\",\"name\":\"资讯服务\",\"id\":\"zixun_server\",\"leve\":0,\"functionorder\":\"2\",\"list\":[{\"icon\":\"icon_xyzx\",\"name\":\"校园资讯\",\"id\":\"993F01686F6644C5BA1C37ED3BCB1ECF\",\"leve\":1,\"functionorder\":\"1\"},{\"icon\":\"icon_tzgg\",\"name\":\"通知公告\",\"id\":\"CA6CB5D4A69940A7B4F83A0B02FCBA58\",\"leve\":1,\"functionorder\":\"2\"}," +
            "{\"icon\":\"icon_outnews\",\"name\":\"校外新闻\",\"id\":\"E1F13DA32435429FA449353A2AA988E3\",\"leve\":1,\"functionorder\":\"3\"}," +
              "{\"icon\":\"icon_school_sx\",\"name\":\"就业实习信息\",\"id\":\"9549E46119454F448DDD214D542C69E1\",\"leve\":1,\"functionorder\":\"5\"}," +
            "{\"icon\":\"icon_school_sechand\",\"name\":\"二手信息\",\"id\":\"4B1A7D3C008247F1AC87C31FA9F1388B\",\"leve\":1,\"functionorder\":\"6\"}," +
            "{\"icon\":\"icon_my_collect\",\"name\":\"我的收藏\",\"id\":\"0E4C99A0CB6444F792414F96F03EF531\",\"leve\":1,\"functionorder\":\"7\"}" +
            "]},{\"icon\":\"school_server\",\"name\":\"在校服务\",\"id\":\"school_server\",\"leve\":0,\"functionorder\":\"4\",\"list\":[" +
            "{\"icon\":\"icon_school_zjbb\",\"name\":\"证件补办\",\"id\":\"C604EA30F27F49EBBB977E7BDDAD328A\",\"leve\":1,\"functionorder\":\"10\"}," +
            "{\"icon\":\"icon_school_change\",\"name\":\"学籍异动\",\"id\":\"C11FE5C968EA4A67B6485C296743D7D8\",\"leve\":1,\"functionorder\":\"11\"}," +
            "{\"icon\":\"icon_lost_or_found\",\"name\":\"失物招领\",\"id\":\"BA4DFA54982645A7A068BC305BB9EA10\",\"leve\":1,\"functionorder\":\"12\"}," +
            "{\"icon\":\"icon_school_map\",\"name\":\"校园地图\",\"id\":\"12248B792E3A4805AF9E6C8785FB2068\",\"leve\":1,\"functionorder\":\"14\"}," +
            "{\"icon\":\"icon_check_work_attendance\",\"name\":\"我的考勤\",\"id\":\"BFBB5BCE863542A59C9A162CFED7F19F\",\"leve\":1,\"functionorder\":\"15\"}," +
            "{\"icon\":\"icon_school_car\",\"name\":\"校车时刻\",\"id\":\"12C207CBD38C43748EA1B952F8B161BA\",\"leve\":1,\"functionorder\":\"16\"}," +
            "{\"icon\":\"icon_school_card\",\"name\":\"一卡通信息\",\"id\":\"186992AC0B634CF89C9086EB03ADEE21\",\"leve\":1,\"functionorder\":\"2\"}," +
            "{\"icon\":\"icon_school_qj\",\"name\":\"我的请假\",\"id\":\"EE161329691B4F3FA8D2985629252F61\",\"leve\":1,\"functionorder\":\"3\"}," +
            "{\"icon\":\"icon_school_fee\",\"name\":\"学费缴费\",\"id\":\"6D7AA5C60BA246AFAEE2245BA5981792\",\"leve\":1,\"functionorder\":\"4\"}," +
            "{\"icon\":\"icon_school_rewards\",\"name\":\"我的奖学金\",\"id\":\"D89C3F5311EE4F9FBDECEBBA5B9216AC\",\"leve\":1,\"functionorder\":\"5\"}," +
            "{\"icon\":\"icon_school_zizhu\",\"name\":\"我的资助\",\"id\":\"88D724192E664B9C874A0A9B66599F29\",\"leve\":1,\"functionorder\":\"6\"}," +
            "{\"icon\":\"icon_school_mybook\",\"name\":\"我的图书\",\"id\":\"402812F01DCC4C91B58C3D2A2CB158AC\",\"leve\":1,\"functionorder\":\"8\"}," +
            "{\"icon\":\"icon_school_wdwg\",\"name\":\"我的违纪\",\"id\":\"D43C4597BE6D4D3091658A26413F90A2\",\"leve\":1,\"functionorder\":\"8\"}," +
            "{\"icon\":\"icon_school_qgzx\",\"name\":\"勤工助学\",\"id\":\"C7DF8BC0647C4FEDAE22D23CD67C7912\",\"leve\":1,\"functionorder\":\"9\"}," +
            "{\"icon\":\"icon_school_xyt\",\"name\":\"校园淘宝\",\"id\":\"C7DF8BC0647C4FEDAE22D23CD67C7912\",\"leve\":1,\"functionorder\":\"25\"}" +
            "]}," +
            "{\"icon\":\"person_server\",\"name\":\"个人服务\",\"id\":\"person_server\",\"leve\":0,\"functionorder\":\"6\",\"list\":[" +
            "{\"icon\":\"icon_notice\",\"name\":\"我的提醒\",\"id\":\"862D011E6418475DBE6022D56101630C\",\"leve\":1,\"functionorder\":\"1\"}," +
            "{\"icon\":\"icon_myricheng\",\"name\":\"我的日程\",\"id\":\"8222AA4184F44155A2715172B33672C6\",\"leve\":1,\"functionorder\":\"2\"}," +
            "{\"icon\":\"icon_hn_student_ls\",\"name\":\"离校申请\",\"id\":\"402881826222fae0016223803f4d0042\",\"leve\":1,\"functionorder\":\"3\"}," +
            "{\"icon\":\"icon_hn_student_qj\",\"name\":\"请假申请\",\"id\":\"402881826222fae00162237b81370040\",\"leve\":1,\"functionorder\":\"3\"}," +
            "{\"icon\":\"icon_contacts1\",\"name\":\"通讯录\",\"id\":\"88DC523F3C0E49BB972EF0E137B907CC\",\"leve\":1,\"functionorder\":\"3\"}," +
            "{\"icon\":\"icon_per_room\",\"name\":\"校友圈\",\"id\":\"2A3E785E53274ABC9FC476B45CE3A10C\",\"leve\":1,\"functionorder\":\"6\"}," +
            "{\"icon\":\"icon_elc_doc\",\"name\":\"数字档案\",\"id\":\"80D410B6D1D34C738C281F2A00547636\",\"leve\":1,\"functionorder\":\"7\"}" +
            "]}," +
            "{\"icon\":\"study_server\",\"name\":\"学习服务\",\"id\":\"study_server\",\"leve\":0,\"functionorder\":\"7\",\"list\":[" +
            "{\"icon\":\"icon_study_course\",\"name\":\"我的课表\",\"id\":\"0252D4AFF7014AD398073613C135EB2F\",\"leve\":1,\"functionorder\":\"1\"}," +
            "{\"icon\":\"icon_study_exam\",\"name\":\"我的考试\",\"id\":\"654CAF59945B48938A82984BB86736DA\",\"leve\":1,\"functionorder\":\"2\"}," +
            "{\"icon\":\"icon_study_kscj\",\"name\":\"我的成绩\",\"id\":\"5A9CF09B6389437D860436E7D26287AA\",\"leve\":1,\"functionorder\":\"4\"}," +
            "{\"icon\":\"icon_school_wspj\",\"name\":\"网上评教\",\"id\":\"0252D4AFF7014AD398073613C135EB2F\",\"leve\":1,\"functionorder\":\"7\"}" +
            "]}," +
            "{\"icon\":\"study_online_server\",\"name\":\"在线学习\",\"id\":\"study_online_server\",\"leve\":0,\"functionorder\":\"8\",\"list\":[" +
            "{\"icon\":\"icon_cour_online\",\"name\":\"在线课程\",\"id\":\"A9BAE09AE3A24089BCCFBB839FE2960E\",\"leve\":1,\"functionorder\":\"1\"}," +
            "{\"icon\":\"icon_test\",\"name\":\"在线考试\",\"id\":\"45B7365939734215A343F5DDD2AD9ADC\",\"leve\":1,\"functionorder\":\"2\"}," +
            "{\"icon\":\"icon_homework\",\"name\":\"电子作业\",\"id\":\"557B0326F0D54A44A6D4A1B1218E9A39\",\"leve\":1,\"functionorder\":\"3\"}," +
            "{\"icon\":\"icon_stu_document\",\"name\":\"在线学习档案\",\"id\":\"E3FD59F4B1244B32A565BF802710E808\",\"leve\":1,\"functionorder\":\"4\"}" +
            "]}" +
            "]}";


    //写入接口的返回示例
public String  write_interface="{\"success\":true,\"status\":\"ok\",\"msg\":\"成功\"}";


    //校园信息服务统一接口=>获取一卡通卡号余额
   public String zhxyXyfwYktSave_interfaceGetYktye="{\"code\":\"0\",\"result\":{\"yktye\":\"            787.76\"}}";


    //校园信息服务统一接口=>获取一卡通的状态信息
    public String zhxyXyfwYktFkxx_interfaceGetAllNotice="{\"result\":[{\"customerid\":4608,\"outid\":\"2015095\",\"opendt\":\"2016-02-25\",\"asn\":\"3732326584665\",\"status\":\"正常\",\"updatedt\":\"2016-06-26\",\"downdt\":\"\"},{\"customerid\":4608,\"outid\":\"2015095\",\"opendt\":\"2016-02-25\",\"asn\":\"3732326584665\",\"status\":\"正常\",\"updatedt\":\"2016-10-23\",\"downdt\":\"\"},{\"customerid\":4608,\"outid\":\"2015095\",\"opendt\":\"2016-02-25\",\"asn\":\"3732326584665\",\"status\":\"正常\",\"updatedt\":\"2017-09-06\",\"downdt\":\"\"}]}";

    //校园信息服务统一接口=>获取一卡通交易记录
    public String zhxyXyfwYktSave_interfaceGetAllJyjl="{\"code\":\"0\",\"pagesize\":71,\"result\":[{\"numrow\":1,\"termname\":\"学术餐厅05#\",\"termaddr\":\"127.0.0.1\",\"dptname\":\"餐厅\",\"jylx\":\"消费\",\"oddfare\":\"            787.76\",\"opfare\":\"             10\",\"dscrp\":\"餐费支出\",\"opdt\":\"2018-04-27 07:53:06\"},{\"numrow\":2,\"termname\":\"Follow me 奶茶01#\",\"termaddr\":\"127.0.0.1\",\"dptname\":\"Follow me 奶茶\",\"jylx\":\"消费\",\"oddfare\":\"            797.76\",\"opfare\":\"            100\",\"dscrp\":\"商场购物\",\"opdt\":\"2018-04-25 18:29:43\"},{\"numrow\":3,\"termname\":\" 水果店01# \",\"termaddr\":\"127.0.0.1\",\"dptname\":\"后勤水果店\",\"jylx\":\"消费\",\"oddfare\":\"            897.76\",\"opfare\":\"             41\",\"dscrp\":\"餐费支出\",\"opdt\":\"2018-04-25 17:30:13\"},{\"numrow\":4,\"termname\":\"学生超市05#\",\"termaddr\":\"127.0.0.1\",\"dptname\":\"学生超市\",\"jylx\":\"消费\",\"oddfare\":\"            938.76\",\"opfare\":\"             10\",\"dscrp\":\"商场购物\",\"opdt\":\"2018-04-25 17:28:43\"},{\"numrow\":5,\"termname\":\"学生超市05#\",\"termaddr\":\"127.0.0.1\",\"dptname\":\"学生超市\",\"jylx\":\"消费\",\"oddfare\":\"            948.76\",\"opfare\":\"             30\",\"dscrp\":\"商场购物\",\"opdt\":\"2018-04-25 17:27:27\"},{\"numrow\":6,\"termname\":\"二楼1#\",\"termaddr\":\"10.34.13.51\",\"dptname\":\"特色饼屋\",\"jylx\":\"消费\",\"oddfare\":\"            978.76\",\"opfare\":\"              1.50\",\"dscrp\":\"餐费支出\",\"opdt\":\"2018-04-25 16:59:52\"}]}";


  //zhxyXyfwYktMjkq 接口 getAllNotice 的示例数据（空）
  public String zhxyXyfwYktMjkq_interfaceGetAllNotice="";

  //我的公文
  public String zhxyZxfwWdgw_interfaceGetWdgw="{\"code\":\"0\",\"pagesize\":1,\"result\":[{\"id\":\"5e9306c75c0f2334015c2e4b6aad028d\",\"bt\":\"关于报送“送金融知识进校园活动”联络员的通知\",\"wh\":\"省教17183\",\"gwlb\":\"S\",\"ydsj\":\"2017-05-25\",\"ydbz\":\"1\",\"lcid\":\"swsplc\",\"sfbs\":\"N\",\"sfcy\":\"Y\",\"sfqs\":\"Y\"},{\"id\":\"5e9306c75c0f2334015c2f08c6a902eb\",\"bt\":\"省教育厅党组关于转发《中共教育部党组关于深入学习贯彻习近平总书记在中国政法大学考察时重要讲话精神》的通知\",\"wh\":\"省教17188\",\"gwlb\":\"S\",\"ydsj\":\"2017-05-24\",\"ydbz\":\"1\",\"lcid\":\"swsplc\",\"sfbs\":\"N\",\"sfcy\":\"Y\",\"sfqs\":\"Y\"},{\"id\":\"5e9306c75c0f2334015c103b23e5001a\",\"bt\":\"关于印发《关于加强民法总则学习宣传工作的实施意见》的通知\",\"wh\":\"遵法宣办通[2017]6号\",\"gwlb\":\"S\",\"ydsj\":\"2017-05-25\",\"ydbz\":\"1\",\"lcid\":\"swsplc\",\"sfbs\":\"N\",\"sfcy\":\"Y\",\"sfqs\":\"Y\"},{\"id\":\"5e5d857d5b4b32c5015b4c2477b6016a\",\"bt\":\"张三\",\"wh\":\"张三\",\"gwlb\":\"S\",\"ydsj\":\"2017-04-11\",\"ydbz\":\"1\",\"lcid\":\"swsplc\",\"sfbs\":\"N\",\"sfcy\":\"Y\",\"sfqs\":\"Y\"},{\"id\":\"ff8080815aeb5384015afed4f0f708c4\",\"bt\":\"关于研究生复试的安排\",\"wh\":\"123654\",\"gwlb\":\"S\",\"ydsj\":\"2017-03-24\",\"ydbz\":\"1\",\"lcid\":\"swsplc\",\"sfbs\":\"Y\",\"sfcy\":\"Y\",\"sfqs\":\"Y\"},{\"id\":\"ff8080815aeb5384015af38c284f033e\",\"bt\":\"市府17034-关于开展“畅谈十八大以来变化展望十九大胜利召开”“建言十九大”征文活动的通知（遵市离退通[2017]7号）\",\"wh\":\"3334444\",\"gwlb\":\"S\",\"ydsj\":\"2017-03-22\",\"ydbz\":\"1\",\"lcid\":\"swsplc\",\"sfbs\":\"Y\",\"sfcy\":\"Y\",\"sfqs\":\"Y\"},{\"id\":\"f50742fd5a88cc14015a88d464db000b\",\"bt\":\"关于申报2017年度山东省政府+“齐鲁友谊奖”的通知\",\"wh\":\"342234\",\"gwlb\":\"F\",\"ydsj\":\"2017-03-01\",\"ydbz\":\"1\",\"lcid\":\"gwzysplc\",\"sfbs\":\"N\",\"sfcy\":\"Y\",\"sfqs\":\"Y\"},{\"id\":\"f50742fd5a498e7a015a49da695c000f\",\"bt\":\"关于组织2017年上半年汉语教师志愿者报名的通知\",\"wh\":\"235544\",\"gwlb\":\"F\",\"ydsj\":\"2017-02-24\",\"ydbz\":\"1\",\"lcid\":\"gwzysplc\",\"sfbs\":\"N\",\"sfcy\":\"Y\",\"sfqs\":\"Y\"},{\"id\":\"f50742fd5a498e7a015a49dcfc1d0013\",\"bt\":\"师范学院档案馆办公家具采购公告\",\"wh\":\"4234234\",\"gwlb\":\"F\",\"ydsj\":\"2017-02-24\",\"ydbz\":\"1\",\"lcid\":\"gwzysplc\",\"sfbs\":\"Y\",\"sfcy\":\"Y\",\"sfqs\":\"Y\"}]}";

}
