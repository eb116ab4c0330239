/*
 * Holds one page of image entries: the paging values Limit, Offset, Total and HaveMore, a request
 * id, and a list of ItemsBean entries. Each entry has text fields, two links, an image id and a
 * selection flag. Field names start with capitals, unlike the other beans, so any code that maps
 * keys to fields by name must use those exact capitalised names.
 */
package com.calrelin.merchants.bean;

import java.util.ArrayList;
import java.util.List;

public class ImageSearchBean {

    private boolean HaveMore;
    /**
     * The paging numbers are longs that read 0 when unset; HaveMore is stored separately and is
     * not computed from them.
     */
    private long Limit;
    private long Offset;
    private String RequestId;
    private long Total;
    private List<ItemsBean> Items;

    public boolean isHaveMore() {
        return HaveMore;
    }

    public void setHaveMore(boolean HaveMore) {
        this.HaveMore = HaveMore;
    }

    public long getLimit() {
        return Limit;
    }

    public void setLimit(long Limit) {
        this.Limit = Limit;
    }

    public long getOffset() {
        return Offset;
    }

    public void setOffset(long Offset) {
        this.Offset = Offset;
    }

    public String getRequestId() {
        return RequestId == null ? "" : RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public long getTotal() {
        return Total;
    }

    public void setTotal(long Total) {
        this.Total = Total;
    }

    public List<ItemsBean> getItems() {
        // When no list was set, each call returns a new empty ArrayList that is not stored, so
        // anything added to it is lost; call setItems to store items.
        return Items == null ? new ArrayList<>() : Items;
    }

    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    public static class ItemsBean {

        private String Description;
        private long ImageId;
        private String PreviewUrl;
        private String ThumbUrl;
        private String Title;
        private String Vendor;
        /**
         * isChoose starts false for each item, and setChoose changes only that item, so selections
         * on different items are independent.
         */
        private boolean isChoose = false;

        /**
         * Unlike the outer getters, the item getters return null for unset text.
         */
        public String getDescription() {
            return Description;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public long getImageId() {
            return ImageId;
        }

        public void setImageId(long ImageId) {
            this.ImageId = ImageId;
        }

        public String getPreviewUrl() {
            return PreviewUrl;

        }

        public void setPreviewUrl(String PreviewUrl) {
            this.PreviewUrl = PreviewUrl;
        }

        public String getThumbUrl() {
            return ThumbUrl;
        }

        public void setThumbUrl(String ThumbUrl) {
            this.ThumbUrl = ThumbUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getVendor() {
            return Vendor;
        }

        public void setVendor(String Vendor) {
            this.Vendor = Vendor;
        }
    }
}
