/*
 * Wraps a list of ZhxyOATxBean together with three String totals. Unlike the neighbouring beans,
 * it does not extend BaseBean.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyOATxBeanResult {
    private List<ZhxyOATxBean> result;

    /**
     * The totals are kept as text and are not computed from result, so they can differ from
     * result.size(). A caller that needs numbers must parse them and handle null.
     */
    private String total;
    private String worksTotal;
    private String smsTotal;

    public List<ZhxyOATxBean> getResult() {
        return result;
    }

    public void setResult(List<ZhxyOATxBean> result) {
        this.result = result;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getWorksTotal() {
        return worksTotal;
    }

    public void setWorksTotal(String worksTotal) {
        this.worksTotal = worksTotal;
    }

    public String getSmsTotal() {
        return smsTotal;
    }

    public void setSmsTotal(String smsTotal) {
        this.smsTotal = smsTotal;
    }
}
