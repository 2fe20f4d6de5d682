/*
 * Holds the text shown for each of four steps, copied as is from JSON keys with the same names as
 * the fields.
 */
package com.android.shihuo.entity.data;

import com.google.gson.annotations.Expose;

/**
 * 获取四步说明汉字
 *
 */
public class DataStepNotice {

    @Expose
    private String qualify_content; // 第1步说明
    /**
     * Like the first step's text, each of the other three fields is null when the response leaves
     * out its key.
     */
    @Expose
    private String ordernum_content;

    @Expose
    private String receive_content;
    @Expose
    private String payback_content;

    public String getQualify_content() {
        return qualify_content;
    }

    public void setQualify_content(String qualify_content) {
        this.qualify_content = qualify_content;
    }

    public String getOrdernum_content() {
        return ordernum_content;
    }

    public void setOrdernum_content(String ordernum_content) {
        this.ordernum_content = ordernum_content;
    }

    public String getReceive_content() {
        return receive_content;
    }

    public void setReceive_content(String receive_content) {
        this.receive_content = receive_content;
    }


    public String getPayback_content() {
        return payback_content;
    }

    public void setPayback_content(String payback_content) {
        this.payback_content = payback_content;
    }


}
