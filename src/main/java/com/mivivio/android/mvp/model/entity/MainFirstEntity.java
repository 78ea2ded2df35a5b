/*
 * Maps the home page payload onto eleven lists of small read-only beans, on top of the status and
 * info it inherits from BaseEntity. Each getter returns its field as is, so a key missing from the
 * payload leaves null, not an empty list, and callers must check before iterating. No class here
 * has setters, so values arrive only through deserialization, which with Gson matches JSON keys to
 * these exact field names; renaming a field drops its data.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

/**
 * Home page data: banners, the text-link line, and the lists of the home sections. All values are text.
 */
public class MainFirstEntity extends BaseEntity {

    /**
     * Returned without copying, so a caller that changes this list changes the entity's own list.
     */
    private List<AdPicBean> adPic;

    public List<AdPicBean> getAdPic() {
        return adPic;
    }

    private List<HomeTextFlowBean> homeTextFlow;

    public List<HomeTextFlowBean> getHomeTextFlow() {
        return homeTextFlow;
    }

    private List<AngelListBean> angelList;

    public List<AngelListBean> getAngelList() {
        return angelList;
    }

    private List<BabyArticlesBean> babyArticles;

    public List<BabyArticlesBean> getBabyArticles() {
        return babyArticles;
    }

    private List<ExamListBean> examList;

    public List<ExamListBean> getExamList() {
        return examList;
    }

    private List<NiwenWodaBean> niwenWoda;

    public List<NiwenWodaBean> getNiwenWoda() {
        return niwenWoda;
    }

    private List<YouYouXueTangBean> youYouXueTang;

    public List<YouYouXueTangBean> getYouYouXueTang() {
        return youYouXueTang;
    }

    private List<ParentChildClassBean> parentChildClass;

    public List<ParentChildClassBean> getParentChildClass() {
        return parentChildClass;
    }

    private List<AdPosition1Bean> adPosition1;

    public List<AdPosition1Bean> getAdPosition1() {
        return adPosition1;
    }

    private List<AdPosition2Bean> adPosition2;

    public List<AdPosition2Bean> getAdPosition2() {
        return adPosition2;
    }

    private List<AdPosition3Bean> adPosition3;

    public List<AdPosition3Bean> getAdPosition3() {
        return adPosition3;
    }

    /**
     * Banner entry; unlike the three AdPosition beans it also carries adtitle and adcontent
     * besides imgUrl and url.
     */
    public static class AdPicBean {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        private String adtitle;

        public String getAdtitle() {
            return adtitle;
        }

        private String adcontent;

        public String getAdcontent() {
            return adcontent;
        }

        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * Each item pairs a title with a url, both as plain text.
     */
    public static class HomeTextFlowBean {

        private String title;

        public String getTitle() {
            return title;
        }

        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * Its key field is spelled ID in capitals, unlike the a_id used by the article beans; Gson
     * matching is case-sensitive, so the spelling must stay as is.
     */
    public static class AngelListBean {

        private String faceImg;

        public String getFaceImg() {
            return faceImg;
        }

        private String name;

        public String getName() {
            return name;
        }

        private String jobstyle;

        public String getJobstyle() {
            return jobstyle;
        }

        private String jobforte;

        public String getJobforte() {
            return jobforte;
        }

        private String timeco;

        public String getTimeco() {
            return timeco;
        }

        private String ID;

        public String getID() {
            return ID;
        }
    }

    /**
     * Holds hits as a String, so sorting or adding counts needs parsing and a guard against
     * non-numeric text.
     */
    public static class BabyArticlesBean {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        private String title;

        public String getTitle() {
            return title;
        }

        private String spt_name;

        public String getSpt_name() {
            return spt_name;
        }

        private String hits;

        public String getHits() {
            return hits;
        }

        private String a_id;

        public String getA_id() {
            return a_id;
        }
    }

    /**
     * examInt is declared as a String, so numeric use needs Integer.parseInt and handling for text
     * that is not a number.
     */
    public static class ExamListBean {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        private String subject;

        public String getSubject() {
            return subject;
        }

        private String scontent;

        public String getScontent() {
            return scontent;
        }

        private String examInt;

        public String getExamInt() {
            return examInt;
        }

        private String viewID;

        public String getViewID() {
            return viewID;
        }

        private String api_name;

        public String getApi_name() {
            return api_name;
        }
    }

    /**
     * The only home list bean with no image field; it holds ask_title, hits and ID.
     */
    public static class NiwenWodaBean {

        private String ask_title;

        public String getAsk_title() {
            return ask_title;
        }

        private String hits;

        public String getHits() {
            return hits;
        }

        private String ID;

        public String getID() {
            return ID;
        }
    }

    /**
     * Has the fields of BabyArticlesBean except spt_name.
     */
    public static class YouYouXueTangBean {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        private String title;

        public String getTitle() {
            return title;
        }

        private String hits;

        public String getHits() {
            return hits;
        }

        private String a_id;

        public String getA_id() {
            return a_id;
        }
    }

    /**
     * Has every field of BabyArticlesBean plus scontent.
     */
    public static class ParentChildClassBean {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        private String title;

        public String getTitle() {
            return title;
        }

        private String scontent;

        public String getScontent() {
            return scontent;
        }

        private String spt_name;

        public String getSpt_name() {
            return spt_name;
        }

        private String hits;

        public String getHits() {
            return hits;
        }

        private String a_id;

        public String getA_id() {
            return a_id;
        }
    }

    /**
     * AdPosition1Bean, AdPosition2Bean and AdPosition3Bean share one shape but are separate
     * classes, so a list of one cannot be assigned to another's field.
     */
    public static class AdPosition1Bean {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class AdPosition2Bean {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class AdPosition3Bean {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
