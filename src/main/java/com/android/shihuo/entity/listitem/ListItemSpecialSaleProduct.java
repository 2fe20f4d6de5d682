/*
 * Gson data holder for one product row, with each field read from the JSON key of the same name
 * unless a naming policy or annotation says otherwise. Keys missing from the JSON leave the
 * numeric fields at 0 and the String fields null.
 */
package com.android.shihuo.entity.listitem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * Prices and discount are floats, so values such as 19.9 are stored as the nearest float and not
 * exactly.
 */
public class ListItemSpecialSaleProduct {
    /**
     * Expose only takes effect when the Gson instance is built to exclude fields that lack it.
     */
    @Expose
    private int iid;
    @Expose
    private String img;
    @Expose
    private String name;
    @Expose
    private float price;
    @Expose
    private float org_price;
    @Expose
    private float discount;
    @Expose
    private int saled;
    @Expose
    private int free_post;
    /**
     * "new" is a Java keyword and cannot be a field name, so SerializedName binds the JSON key
     * "new" to _new.
     */
    @SerializedName(value = "new")
    private int _new;
    @Expose
    private String link;
    @Expose
    private int from;

    public int getIid() {
        return iid;
    }

    public void setIid(int iid) {
        this.iid = iid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getOrg_price() {
        return org_price;
    }

    public void setOrg_price(float org_price) {
        this.org_price = org_price;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public int getSaled() {
        return saled;
    }

    public void setSaled(int saled) {
        this.saled = saled;
    }

    public int getFree_post() {
        return free_post;
    }

    public void setFree_post(int free_post) {
        this.free_post = free_post;
    }

    /**
     * The accessors keep the underscore, giving get_new and set_new.
     */
    public int get_new() {
        return _new;
    }

    public void set_new(int _new) {
        this._new = _new;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
