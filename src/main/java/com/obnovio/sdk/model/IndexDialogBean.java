/*
 * Holds one response: a message, an integer status and a list of DataBean entries, each carrying
 * an id, address and URL strings and several int flags. Every field is public and also has a plain
 * getter and setter, so code can fill it either by field or by property. No method checks or
 * converts a value.
 */
package com.obnovio.sdk.model;

import java.util.List;

public class IndexDialogBean {

    /**
     * msg and status sit beside data at top level, and nothing here ties a status value to whether
     * data is set, so callers check data for null themselves.
     */
    public String msg;
    public int status;
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested, so an instance needs no enclosing IndexDialogBean and can be built or filled
     * on its own.
     */
    public static class DataBean {

        public String address;
        public int dialogId;
        public String dialogUrl;
        public String iconSite;
        public String iconUrl;
        /**
         * isCollect, isShare, showDialog and showIcon are ints rather than booleans, so any int is
         * kept as given and a flag never set reads as 0.
         */
        public int isCollect;
        public int isShare;
        /**
         * personStatus is a String here but an int in UserInfo, so a value moved between the two
         * needs converting.
         */
        public String personStatus;
        public int showDialog;
        public int showIcon;
        public String site;

        public String getAddress() {
            return address;
        }

        public int getDialogId() {
            return dialogId;
        }

        public String getDialogUrl() {
            return dialogUrl;
        }

        public String getIconSite() {
            return iconSite;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public int getIsShare() {
            return isShare;
        }

        public String getPersonStatus() {
            return personStatus;
        }

        public int getShowDialog() {
            return showDialog;
        }

        public int getShowIcon() {
            return showIcon;
        }

        public String getSite() {
            return site;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDialogId(int dialogId) {
            this.dialogId = dialogId;
        }

        public void setDialogUrl(String dialogUrl) {
            this.dialogUrl = dialogUrl;
        }

        public void setIconSite(String iconSite) {
            this.iconSite = iconSite;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        public void setPersonStatus(String personStatus) {
            this.personStatus = personStatus;
        }

        public void setShowDialog(int showDialog) {
            this.showDialog = showDialog;
        }

        public void setShowIcon(int showIcon) {
            this.showIcon = showIcon;
        }

        public void setSite(String site) {
            this.site = site;
        }
    }
}
