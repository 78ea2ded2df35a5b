/*
 * Holds a search result as plain data: the searched text and a list of category groups. Each group
 * carries a category name, id and total, plus up to four typed lists of article, ask, exam and
 * teacher entries. Every type here only stores and returns values through getters and setters,
 * with no logic, validation or copying. A list handed to a setter is therefore the same object its
 * getter later returns. Fields keep Java defaults (null references, 0 for ints, false for
 * booleans) until a setter runs, so readers should expect null lists.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class SearchInfo {

    /**
     * Outer list of category groups. It is null until setList runs, and an empty list is stored
     * exactly as given rather than replaced.
     */
    private List<ListBean> list;
    /**
     * Kept alongside the results; nothing in this class ties it to what list contains.
     */
    private String searchtxt;

    public List<ListBean> getList() {
        return list;
    }

    public String getSearchtxt() {
        return searchtxt;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setSearchtxt(String searchtxt) {
        this.searchtxt = searchtxt;
    }

    /**
     * One category group. Its four lists are independent fields, so a group may fill some of them
     * and leave the rest null.
     */
    public static class ListBean {

        private String category;
        private int category_id;
        /**
         * Stored as given; nothing here computes it from, or checks it against, the sizes of the
         * four lists.
         */
        private int total;
        private List<ArticleListBean> articleList;
        private List<AskListBean> askList;
        private List<ExamListBean> examList;
        private List<TeacherlistBean> teacherlist;

        public String getCategory() {
            return category;
        }

        public int getCategory_id() {
            return category_id;
        }

        public int getTotal() {
            return total;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public List<AskListBean> getAskList() {
            return askList;
        }

        public List<ExamListBean> getExamList() {
            return examList;
        }

        public List<TeacherlistBean> getTeacherlist() {
            return teacherlist;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setArticleList(List<ArticleListBean> articleList) {
            this.articleList = articleList;
        }

        public void setAskList(List<AskListBean> askList) {
            this.askList = askList;
        }

        public void setExamList(List<ExamListBean> examList) {
            this.examList = examList;
        }

        public void setTeacherlist(List<TeacherlistBean> teacherlist) {
            this.teacherlist = teacherlist;
        }

        /**
         * A single article entry. Every field except isRight is a String, so a caller needing a
         * number from Price or hits must parse it and handle text that does not parse.
         */
        public static class ArticleListBean {

            /**
             * Unlike its neighbours this field starts with a capital letter; it is reached only
             * through getPrice and setPrice.
             */
            private String Price;
            private String a_id;
            private String hits;
            private String imgUrl;
            /**
             * A primitive boolean, so an entry whose flag was never set reads as false, never
             * null.
             */
            private boolean isRight;
            private String spt_name;
            private String title;
            private String url;

            public String getPrice() {
                return Price;
            }

            public String getA_id() {
                return a_id;
            }

            public String getHits() {
                return hits;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            /**
             * Accessor for the field isRight. The doubled prefix comes from applying the is-getter
             * pattern to a field already named isRight, so callers must use this exact name.
             */
            public boolean isIsRight() {
                return isRight;
            }

            public String getSpt_name() {
                return spt_name;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setPrice(String Price) {
                this.Price = Price;
            }

            public void setA_id(String a_id) {
                this.a_id = a_id;
            }

            public void setHits(String hits) {
                this.hits = hits;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setIsRight(boolean isRight) {
                this.isRight = isRight;
            }

            public void setSpt_name(String spt_name) {
                this.spt_name = spt_name;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * An ask entry. replyCnt is its only int field and reads 0 when unset; the other three are
         * Strings that read null.
         */
        public static class AskListBean {

            private String id;
            private int replyCnt;
            private String title;
            private String url;

            public String getId() {
                return id;
            }

            public int getReplyCnt() {
                return replyCnt;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setReplyCnt(int replyCnt) {
                this.replyCnt = replyCnt;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * An exam entry made of eleven String fields, all null until set, with getters and setters
         * as the only access.
         */
        public static class ExamListBean {

            private String ExamType;
            private String ExamType_Title;
            private String Price;
            private String api_name;
            private String examID;
            private String examInt;
            private String examUrl;
            private String hits;
            private String imgUrl;
            private String viewID;
            /**
             * Declared last and read through the one-line getSubject. Like ExamType and Price it
             * keeps its capital initial as the field name.
             */
            private String Subject;

            public String getApi_name() {
                return api_name;
            }

            public String getExamID() {
                return examID;
            }

            public String getExamInt() {
                return examInt;
            }

            public String getExamType() {
                return ExamType;
            }

            public String getExamType_Title() {
                return ExamType_Title;
            }

            public String getExamUrl() {
                return examUrl;
            }

            public String getHits() {
                return hits;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getPrice() {
                return Price;
            }

            public String getSubject() { return Subject; }

            public String getViewID() {
                return viewID;
            }

            public void setApi_name(String api_name) {
                this.api_name = api_name;
            }

            public void setExamID(String examID) {
                this.examID = examID;
            }

            public void setExamInt(String examInt) {
                this.examInt = examInt;
            }

            public void setExamType(String ExamType) {
                this.ExamType = ExamType;
            }

            public void setExamType_Title(String ExamType_Title) {
                this.ExamType_Title = ExamType_Title;
            }

            public void setExamUrl(String examUrl) {
                this.examUrl = examUrl;
            }

            public void setHits(String hits) {
                this.hits = hits;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setPrice(String Price) {
                this.Price = Price;
            }

            public void setSubject(String Subject) {
                this.Subject = Subject;
            }

            public void setViewID(String viewID) {
                this.viewID = viewID;
            }
        }

        /**
         * A teacher entry of seven String fields with plain accessors and no derived values.
         */
        public static class TeacherlistBean {

            private String faceimg;
            private String id;
            private String jobforte;
            private String jobstyle;
            private String name;
            private String timeco;
            private String url;

            public String getFaceimg() {
                return faceimg;
            }

            public String getId() {
                return id;
            }

            public String getJobforte() {
                return jobforte;
            }

            public String getJobstyle() {
                return jobstyle;
            }

            public String getName() {
                return name;
            }

            public String getTimeco() {
                return timeco;
            }

            public String getUrl() {
                return url;
            }

            public void setFaceimg(String faceimg) {
                this.faceimg = faceimg;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setJobforte(String jobforte) {
                this.jobforte = jobforte;
            }

            public void setJobstyle(String jobstyle) {
                this.jobstyle = jobstyle;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTimeco(String timeco) {
                this.timeco = timeco;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
