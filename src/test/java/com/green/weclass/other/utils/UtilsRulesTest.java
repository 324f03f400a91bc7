/*
 * Checks static rules in URLUtils and MyUtils. It covers how setBaseconfig derives each service
 * address from the host fields, and how getIconActivity fills ICON_ACTICITY_MAP from the app's
 * PACKAGE_TYPE meta-data. It also covers how getResult answers from DemoData when FLAG is 1. The
 * tests write shared static fields, so reset puts FLAG and CUR_INTERFACE back after each test,
 * keeping later tests out of demo mode and free of a leftover interface.
 */
package com.green.weclass.other.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.green.weclass.mvc.demo.DemoData;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules the jobs rest on: server addresses from the settings, menu icon -> screen, demo answers. */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @After
    public void reset() {
        URLUtils.FLAG = 0;
        MyUtils.CUR_INTERFACE = "";
    }

    @Test
    public void addressesFollowTheBaseSettings() {
        URLUtils.ZHXY_BASE_IP = "127.0.0.1:9000";
        URLUtils.GLXG_BASE_IP = "127.0.0.1:9001";
        URLUtils.TDOA_BASE_IP = "127.0.0.1:9002";
        URLUtils.JW_BASE_IP = URLUtils.GLKQ_BASE_DSJ_IP = "";
        // The URL fields hold values computed by this call, so a host change takes effect only
        // after setBaseconfig runs again.
        URLUtils.setBaseconfig();
        assertEquals("http://127.0.0.1:9000/zhxy/interface/", URLUtils.ZHXY_SERVICE_URL);
        assertEquals("http://127.0.0.1:9000/zhxy/interface/common/interfaceGetSlt?", URLUtils.getPicUrl);
        assertEquals("ws://127.0.0.1:9000/zhxy/echo", URLUtils.ZHXY_MESSAGE_URL);
        assertEquals("http://127.0.0.1:9001/zhxy/interface/", URLUtils.GLXG_URL);
        assertEquals("http://127.0.0.1:9002/mobile/", URLUtils.TDOA_MOBILE_URL);
        // a subsystem host left empty is the ZHXY host
        assertEquals("http://127.0.0.1:9000/zhxy/interface/", URLUtils.ZHXY_JW_URL);
        assertEquals("http://127.0.0.1:9000/bigdata/face/", URLUtils.BIGDATA_FACE_SERVICE_URL);
        // a changed setting moves every address built from it
        URLUtils.ZHXY_BASE_IP = "127.0.0.1:9100";
        URLUtils.setBaseconfig();
        // The LMS address is also built from the ZHXY host, with its own path.
        assertEquals("http://127.0.0.1:9100/lms/index.php?", URLUtils.LMS_SERVICE_URL);
    }

    @Test
    public void menuIconsOpenTheirScreensByPackageType() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The call reports success and fills the icon-to-class-name map for the package type
        // currently in the app's meta-data.
        assertTrue(MyUtils.getIconActivity(context));
        assertEquals("com.green.weclass.mvc.student.activity.home.zxyfw.ScrollableInsideFragmentActivity",
                MyUtils.ICON_ACTICITY_MAP.get("icon_school_card"));
        assertEquals("com.green.weclass.mvc.student.activity.home.zxyfw.MyLeaveActivity",
                MyUtils.ICON_ACTICITY_MAP.get("icon_school_qj"));
        for (String name : MyUtils.ICON_ACTICITY_MAP.values()) {
            // Each mapped class name must have a source file under src/main/java, so a renamed or
            // moved screen fails here; the path is relative to the directory the tests run from.
            assertTrue(name, new File("src/main/java/" + name.replace('.', '/') + ".java").exists());
        }
        // This icon has no screen in the default package type.
        assertNull(MyUtils.ICON_ACTICITY_MAP.get("icon_dgsx"));

        // Writes PACKAGE_TYPE into the installed package's meta-data through the shadow package
        // manager, so the next getIconActivity call reads the new value and remaps the same icons
        // to teacher screens.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putInt("PACKAGE_TYPE", 23);
        MyUtils.getIconActivity(context);
        assertEquals("com.green.weclass.mvc.teacher.activity.home.zxyfw.ZhxyJxfwJwdqjActivity",
                MyUtils.ICON_ACTICITY_MAP.get("icon_school_qj"));
        assertEquals("com.green.weclass.mvc.teacher.activity.home.zcgl.wdzc.WdzcActivity",
                MyUtils.ICON_ACTICITY_MAP.get("icon_assets"));
    }

    @Test
    public void demoBuildAnswersFromDemoData() {
        // Registers the write interfaces first; without it a save request would not get the shared
        // write answer.
        MyUtils.setWriteInterfaces();
        MyUtils.CUR_INTERFACE = "zhxyXyfwYktSave/interfaceGetYktye?";
        // With FLAG still 0, getResult returns an empty string even for an interface that has
        // sample data.
        assertEquals("", MyUtils.getResult());

        URLUtils.FLAG = 1;
        // The expected DemoData field is named after the interface, with / turned into _ and the
        // trailing ? dropped.
        assertEquals(new DemoData().zhxyXyfwYktSave_interfaceGetYktye, MyUtils.getResult());
        MyUtils.CUR_INTERFACE = "zhxyKycgWdlw/interfaceGetWdcg_1";
        assertEquals(new DemoData().zhxyKycgWdlw_interfaceGetWdcg_1, MyUtils.getResult());
        MyUtils.CUR_INTERFACE = "TQjSqxxGl/interfaceQjsbSaveOrUpdate?";
        // A save-or-update interface answers with the one shared write_interface sample rather
        // than a per-interface field.
        assertEquals(new DemoData().write_interface, MyUtils.getResult());
        // no sample: the request goes to the server
        MyUtils.CUR_INTERFACE = "login/interfaceAuth?";
        assertEquals("", MyUtils.getResult());
    }
}
