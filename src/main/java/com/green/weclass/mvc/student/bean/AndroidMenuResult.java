/*
 * Wraps a list of AndroidMenu objects under a single result field; unlike the beans, it does not
 * extend BaseBean.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class AndroidMenuResult {
    private List<AndroidMenu> result;
    
    public List<AndroidMenu> getResult() {
        return result;
    }
    
    public void setResult(List<AndroidMenu> result) {
        this.result = result;
    }
}
