/*
 * Gson data holder for one row of the user's try list, carrying order, product, link, status and
 * step-guidance values. Every field is private and reached only through its getter and setter
 * pair, and the setters store values as given with no checks. Absent JSON keys leave the numbers
 * at 0 and the Strings and steps_notice null.
 */
package com.android.shihuo.entity.listitem;

import com.android.shihuo.entity.data.DataStepNotice;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Field names match the JSON keys, so renaming a field breaks the mapping unless a SerializedName
 * is added.
 */
public class ListItemTryMytry {
    @Expose
    private int from;
    @Expose
    private int gid;
    /**
     * Held as a String, so the order number passes through as text and is never parsed as a
     * number.
     */
    @Expose
    private String order_num;
    /**
     * expires_in and expires are separate longs filled from two different keys, and neither is
     * derived from the other here.
     */
    @Expose
    private long expires_in;
    @Expose
    private long expires;
    @Expose
    private int goid;
    @Expose
    private String name;
    @Expose
    private String img;
    @Expose
    private float price;
    @Expose
    private String link;
    @Expose
    private String uc_link;
    @Expose
    private int status;
    @Expose
    private int type;
    @Expose
    private String share_link;
    /**
     * steps_info is plain text, while steps_notice below is a nested object parsed into
     * DataStepNotice.
     */
    @Expose
    private String steps_info;
    @Expose
    private int must_shared;
    @Expose
    private String notice;
    /**
     * Gson builds a DataStepNotice from the nested JSON object under this key; when the key is
     * absent the field stays null.
     */
    @SerializedName(value = "steps_notice")
    private DataStepNotice steps_notice;
    @Expose
    private int goods_type;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    /**
     * The matching getter, getExpires_in, sits further down, after getStatus.
     */
    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public int getGoid() {
        return goid;
    }

    public void setGoid(int goid) {
        this.goid = goid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUc_link() {
        return uc_link;
    }

    public void setUc_link(String uc_link) {
        this.uc_link = uc_link;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public String getSteps_info() {
        return steps_info;
    }

    public void setSteps_info(String steps_info) {
        this.steps_info = steps_info;
    }

    public int getMust_shared() {
        return must_shared;
    }

    public void setMust_shared(int must_shared) {
        this.must_shared = must_shared;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * Returns the held DataStepNotice itself, so changes made through it show up in this item.
     */
    public DataStepNotice getSteps_notice() {
        return steps_notice;
    }

    public void setSteps_notice(DataStepNotice steps_notice) {
        this.steps_notice = steps_notice;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }
}
