package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.ZhxyEmptyDataBeanResult;

/**
 * The answer to a save: whether it succeeded and the server's message.
 */
public class SaveBeanResult extends ZhxyEmptyDataBeanResult {
}
