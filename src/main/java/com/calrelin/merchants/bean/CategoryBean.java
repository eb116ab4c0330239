/*
 * Plain holder for a category record: seven string fields, each with one getter and setter and no
 * other logic. Unlike most beans in this package, its getters return null for unset fields rather
 * than an empty string, so callers must check for null before using a value.
 */
package com.calrelin.merchants.bean;

public class CategoryBean {
    private String category_id;
    private String category_content;
    /**
     * is_deleted is kept as a string, so compare it as text, not as a boolean or number.
     */
    private String is_deleted;
    private String store_id;
    private String category_type;
    /**
     * Both timestamps are opaque strings; nothing here parses or orders them.
     */
    private String gmt_create;
    private String gmt_modified;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_content() {
        return category_content;
    }

    public void setCategory_content(String category_content) {
        this.category_content = category_content;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getCategory_type() {
        return category_type;
    }

    public void setCategory_type(String category_type) {
        this.category_type = category_type;
    }

    public String getGmt_create() {
        return gmt_create;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    public String getGmt_modified() {
        return gmt_modified;
    }

    public void setGmt_modified(String gmt_modified) {
        this.gmt_modified = gmt_modified;
    }
}
