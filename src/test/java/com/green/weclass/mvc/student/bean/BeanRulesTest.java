package com.green.weclass.mvc.student.bean;

import static org.junit.Assert.assertEquals;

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
}
