package com.green.weclass.mvc.student.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class BeanRulesTest {

    /** The pickers title a folder with the last part of its path, the "all" entry included. */
    @Test
    public void folderIsNamedByTheLastPartOfItsPath() {
        FileFloder folder = new FileFloder();
        folder.setDir("/storage/emulated/0/DCIM/Camera");
        assertEquals("Camera", folder.getName());
        folder.setDir("/所有图片");
        assertEquals("所有图片", folder.getName());
    }

    /** A dictionary spinner shows each entry's text, not its code. */
    @Test
    public void dictionaryEntryShowsItsText() {
        assertEquals("已处理", new DataDictionary("2", "已处理").toString());
    }

    /** The alumni circle reads posts with attachments; a picture held in memory is no JSON. */
    @Test
    public void dynamicsWithAttachmentsParse() {
        PerZoneDynamicBeanResult result = new Gson().fromJson("{\"code\":\"0\",\"pagesize\":1,\"result\":"
                + "[{\"id\":\"7\",\"up\":2,\"isUp\":true,\"fjlist\":[{\"fjname\":\"a.jpg\",\"rowkey\":\"r1\"}]}]}",
                PerZoneDynamicBeanResult.class);
        PerZoneDynamicBean post = result.getResult().get(0);
        assertEquals(2, post.getUp());
        assertTrue(post.isUp());
        assertEquals("r1", post.getFjlist().get(0).getRowkey());
    }
}
