/*
 * Holds a training catalog: a video id, a list of categories as id/name pairs and a list of
 * training entries. Both lists are stored and returned by reference without copying, so changes
 * made through a getter affect this object. The nested beans are plain mutable holders with no
 * validation.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class GuardPlanTrainingInfo {

    private String vedio_id;
    /**
     * Null until set; nothing here checks that category IDs are unique or that names are present.
     */
    private List<CatelistBean> catelist;
    private List<TrainlistBean> trainlist;

    public String getVedio_id() {
        return vedio_id;
    }

    public List<CatelistBean> getCatelist() {
        return catelist;
    }

    public List<TrainlistBean> getTrainlist() {
        return trainlist;
    }

    public void setVedio_id(String vedio_id) {
        this.vedio_id = vedio_id;
    }

    public void setCatelist(List<CatelistBean> catelist) {
        this.catelist = catelist;
    }

    public void setTrainlist(List<TrainlistBean> trainlist) {
        this.trainlist = trainlist;
    }

    /**
     * Pairs an identifier with a display name; both stay null until their setters run.
     */
    public static class CatelistBean {

        private String ID;
        private String Name;

        public String getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }

    /**
     * Describes one training offer. Most values are strings, including price, quantity, joined
     * count and open date, so any arithmetic or date comparison needs the caller to parse them and
     * handle null or malformed text.
     */
    public static class TrainlistBean {

        private String ptCycle;
        /**
         * The only non-string field; as a primitive boolean it reads false, not null, when never
         * set.
         */
        private boolean ptHasBuyed;
        private String ptId;
        /**
         * ptJoined and ptJoinedString are stored separately, as are ptOpenDate/ptOpenDateString
         * and ptQuantity/ptQuantityString; setting one of a pair does not update the other, so
         * code that shows both must set both.
         */
        private String ptJoined;
        private String ptJoinedString;
        private String ptName;
        private String ptOpenDate;
        private String ptOpenDateString;
        /**
         * A String, not a number type; a value such as "99.00" must be parsed before summing, and
         * nothing here rounds or checks it.
         */
        private String ptPrice;
        private String ptQuantity;
        private String ptQuantityString;
        private String ptTarget;
        private String ptType;
        private String url;

        public String getPtCycle() {
            return ptCycle;
        }

        public boolean isPtHasBuyed() {
            return ptHasBuyed;
        }

        public String getPtId() {
            return ptId;
        }

        public String getPtJoined() {
            return ptJoined;
        }

        public String getPtJoinedString() {
            return ptJoinedString;
        }

        public String getPtName() {
            return ptName;
        }

        public String getPtOpenDate() {
            return ptOpenDate;
        }

        public String getPtOpenDateString() {
            return ptOpenDateString;
        }

        public String getPtPrice() {
            return ptPrice;
        }

        public String getPtQuantity() {
            return ptQuantity;
        }

        public String getPtQuantityString() {
            return ptQuantityString;
        }

        public String getPtTarget() {
            return ptTarget;
        }

        public String getPtType() {
            return ptType;
        }

        public String getUrl() {
            return url;
        }

        public void setPtCycle(String ptCycle) {
            this.ptCycle = ptCycle;
        }

        public void setPtHasBuyed(boolean ptHasBuyed) {
            this.ptHasBuyed = ptHasBuyed;
        }

        public void setPtId(String ptId) {
            this.ptId = ptId;
        }

        public void setPtJoined(String ptJoined) {
            this.ptJoined = ptJoined;
        }

        public void setPtJoinedString(String ptJoinedString) {
            this.ptJoinedString = ptJoinedString;
        }

        public void setPtName(String ptName) {
            this.ptName = ptName;
        }

        public void setPtOpenDate(String ptOpenDate) {
            this.ptOpenDate = ptOpenDate;
        }

        public void setPtOpenDateString(String ptOpenDateString) {
            this.ptOpenDateString = ptOpenDateString;
        }

        public void setPtPrice(String ptPrice) {
            this.ptPrice = ptPrice;
        }

        public void setPtQuantity(String ptQuantity) {
            this.ptQuantity = ptQuantity;
        }

        public void setPtQuantityString(String ptQuantityString) {
            this.ptQuantityString = ptQuantityString;
        }

        public void setPtTarget(String ptTarget) {
            this.ptTarget = ptTarget;
        }

        public void setPtType(String ptType) {
            this.ptType = ptType;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
}
