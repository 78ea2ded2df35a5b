/*
 * Holds one item made of String ids, a title, a number and a type, an image path, an ImgAttr value
 * typed as Object, and a list of OptionsBean entries. Access is only through plain getters and
 * setters, with no checks or copying. Every reference starts as null until its setter runs.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class ExamSubBean {

    private String ImgPath;
    private String subjectID;
    private String subID;
    private String Title;
    private String subNum;
    private String Type;
    private Object ImgAttr;
    private List<OptionsBean> options;

    public String getImgPath() {
        return ImgPath;
    }

    public String getSubjectID() {
        return subjectID;
    }

    public String getSubID() {
        return subID;
    }

    public String getTitle() {
        return Title;
    }

    public String getSubNum() {
        return subNum;
    }

    public String getType() {
        return Type;
    }

    /**
     * Returns the same ImgAttr field as getImgAttr, typed as Object rather than boolean. Callers
     * must check its runtime type before casting.
     */
    public Object isImgAttr() {
        return ImgAttr;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setImgPath(String imgPath) {
        // This works without this. because ImgPath and imgPath differ only in case. The same holds
        // for setTitle, setType, setImgAttr and the setters for Sort, OptionName and Score.
        ImgPath = imgPath;
    }

    public void setSubjectID(String subjectID) {
        this.subjectID = subjectID;
    }

    public void setSubID(String subID) {
        this.subID = subID;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setSubNum(String subNum) {
        this.subNum = subNum;
    }

    public void setType(String type) {
        Type = type;
    }

    public Object getImgAttr() {
        return ImgAttr;
    }

    public void setImgAttr(Object imgAttr) {
        ImgAttr = imgAttr;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public static class OptionsBean {

        /**
         * Sort and Score are text, so comparing Sort Strings puts "10" before "2". Parse them
         * first for numeric order.
         */
        private String Sort;
        private String OptionName;
        private String Score;
        private String optionsID;

        public String getSort() {
            return Sort;
        }

        public String getOptionName() {
            return OptionName;
        }

        public String getScore() {
            return Score;
        }

        public String getOptionsID() {
            return optionsID;
        }

        public void setSort(String sort) {
            Sort = sort;
        }

        public void setOptionName(String optionName) {
            OptionName = optionName;
        }

        public void setScore(String score) {
            Score = score;
        }

        public void setOptionsID(String optionsID) {
            this.optionsID = optionsID;
        }
    }
}
