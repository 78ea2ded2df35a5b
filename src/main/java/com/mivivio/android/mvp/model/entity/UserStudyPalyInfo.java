/*
 * Holds a lesson record: its id, name and description plus four sections, three of which keep
 * their list as an untyped Object. Those three turn it into typed elements only when getList is
 * called. The conversion serialises the stored object back to JSON with Gson and parses it against
 * a TypeToken of the element type, so each call builds a fresh list and costs a full round trip.
 * LessonQuestionBean hands back the raw Object instead. LessonWorkBean also carries a result whose
 * members bind to non-ASCII JSON keys.
 */
package com.mivivio.android.mvp.model.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class UserStudyPalyInfo {

    private String ID;
    private String lessionName;
    private String pv_id;
    private String lessionDescr;
    private VedioBean vedio;
    private LessonNoteBean lessonNote;
    private LessonQuestionBean lessonQuestion;
    private LessonWorkBean lessonWork;

    public String getID() {
        return ID;
    }

    public String getLessionDescr() {
        return lessionDescr;
    }

    public String getLessionName() {
        return lessionName;
    }

    public LessonNoteBean getLessonNote() {
        return lessonNote;
    }

    public LessonQuestionBean getLessonQuestion() {
        return lessonQuestion;
    }

    public LessonWorkBean getLessonWork() {
        return lessonWork;
    }

    public String getPv_id() {
        return pv_id;
    }

    public VedioBean getVedio() {
        return vedio;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setLessionDescr(String lessionDescr) {
        this.lessionDescr = lessionDescr;
    }

    public void setLessionName(String lessionName) {
        this.lessionName = lessionName;
    }

    public void setLessonNote(LessonNoteBean lessonNote) {
        this.lessonNote = lessonNote;
    }

    public void setLessonQuestion(LessonQuestionBean lessonQuestion) {
        this.lessonQuestion = lessonQuestion;
    }

    public void setLessonWork(LessonWorkBean lessonWork) {
        this.lessonWork = lessonWork;
    }

    public void setPv_id(String pv_id) {
        this.pv_id = pv_id;
    }

    public void setVedio(VedioBean vedio) {
        this.vedio = vedio;
    }

    public static class VedioBean {

        /**
         * Declared Object so the stored value can have any shape; only getList gives it a type.
         */
        private Object list;
        private int total;

        // The list arrives untyped; it is converted by a Gson round trip, malformed data yields an empty list.
        public List<ListBean> getList() {
            // The empty list assigned here is always replaced inside try. When list is null, Gson
            // writes the text null and fromJson reads it back as null, so the method then returns
            // null rather than an empty list.
            List<ListBean> listBeans=new ArrayList<>();
            try {
                // The anonymous TypeToken subclass keeps List<VedioBean.ListBean> available at
                // runtime, which List.class could not do because generic arguments are erased.
                java.lang.reflect.Type type1=new TypeToken<List<VedioBean.ListBean>>(){}.getType();
                // For example, a stored array of two objects becomes two ListBean instances with
                // fields matched by key. A stored single object fails because Gson expects an
                // array, and control lands in the catch.
                listBeans=new Gson().fromJson(new Gson().toJson(list),type1);
            }catch (JsonSyntaxException e){
                // Only JsonSyntaxException is caught here; any other runtime failure from the
                // round trip propagates to the caller.
                listBeans=new ArrayList<>();
            }
            return listBeans;
        }

        public int getTotal() {
            return total;
        }

        public void setList(Object list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Element type for VedioBean.getList. Gson fills these four String fields by matching
         * field names to JSON keys, so renaming a field stops it from being filled.
         */
        public static class ListBean {

            private String vb_id;
            private String vb_title;
            private String polyv_id;
            private String vp_images;

            public String getPolyv_id() {
                return polyv_id;
            }

            public String getVb_id() {
                return vb_id;
            }

            public String getVb_title() {
                return vb_title;
            }

            public String getVp_images() {
                return vp_images;
            }

            public void setPolyv_id(String polyv_id) {
                this.polyv_id = polyv_id;
            }

            public void setVb_id(String vb_id) {
                this.vb_id = vb_id;
            }

            public void setVb_title(String vb_title) {
                this.vb_title = vb_title;
            }

            public void setVp_images(String vp_images) {
                this.vp_images = vp_images;
            }
        }
    }

    /**
     * Same untyped-list pattern as VedioBean, but with ListBeanX as the element type and its own
     * TypeToken.
     */
    public static class LessonNoteBean {

        private Object list;
        private int total;

        // The list arrives untyped; it is converted by a Gson round trip, malformed data yields an empty list.
        public List<ListBeanX> getList() {
            List<ListBeanX> listBeans=new ArrayList<>();
            try{
                // Each section needs its own token; reusing VedioBean's would parse notes into the
                // wrong element class.
                java.lang.reflect.Type type=new TypeToken<List<ListBeanX>>(){}.getType();
                listBeans=new Gson().fromJson(new Gson().toJson(list),type);
            }catch (JsonSyntaxException e){
                listBeans=new ArrayList<>();
            }
            return listBeans;
        }

        public int getTotal() {
            return total;
        }

        public void setList(Object list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Element type for LessonNoteBean.getList. All eight fields are Strings bound by name, and
         * any key missing from the JSON leaves its field null.
         */
        public static class ListBeanX {

            private String ID;
            private String ln_pvid;
            private String ln_uid;
            private String ln_category;
            private String ln_note;
            private String ln_time;
            private String ln_public;
            private String nickname;

            public String getID() {
                return ID;
            }

            public String getLn_category() {
                return ln_category;
            }

            public String getLn_note() {
                return ln_note;
            }

            public String getLn_public() {
                return ln_public;
            }

            public String getLn_pvid() {
                return ln_pvid;
            }

            public String getLn_time() {
                return ln_time;
            }

            public String getLn_uid() {
                return ln_uid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public void setLn_category(String ln_category) {
                this.ln_category = ln_category;
            }

            public void setLn_note(String ln_note) {
                this.ln_note = ln_note;
            }

            public void setLn_public(String ln_public) {
                this.ln_public = ln_public;
            }

            public void setLn_pvid(String ln_pvid) {
                this.ln_pvid = ln_pvid;
            }

            public void setLn_time(String ln_time) {
                this.ln_time = ln_time;
            }

            public void setLn_uid(String ln_uid) {
                this.ln_uid = ln_uid;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }

    /**
     * Unlike its siblings, this section has no typed getter. isList returns the stored Object
     * unconverted, so callers must check its runtime type themselves.
     */
    public static class LessonQuestionBean {

        private Object list;
        private int total;

        public int getTotal() {
            return total;
        }

        public Object isList() {
            return list;
        }

        public void setList(Object list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * Converts its untyped list to ListBeanXXX on demand, like the other sections. total, result
     * and sd_id are stored exactly as set.
     */
    public static class LessonWorkBean {

        private Object list;
        private int total;
        /**
         * Typed directly as ResultBean, so unlike list it needs no round trip; it is null until
         * set.
         */
        private ResultBean result;
        private String sd_id;

        // The list arrives untyped; it is converted by a Gson round trip, malformed data yields an empty list.
        public List<ListBeanXXX> getList() {
            List<ListBeanXXX> listBeans=new ArrayList<>();
            try{
                java.lang.reflect.Type type=new TypeToken<List<ListBeanXXX>>(){}.getType();
                // With a null list, this returns null rather than an empty list, the same as in
                // the other two sections.
                listBeans=new Gson().fromJson(new Gson().toJson(list),type);
            }catch (JsonSyntaxException e){
                listBeans=new ArrayList<>();
            }
            return listBeans;
        }

        public ResultBean getResult() {
            return result;
        }

        public String getSd_id() {
            return sd_id;
        }

        public int getTotal() {
            return total;
        }

        public void setList(Object list) {
            this.list = list;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public void setSd_id(String sd_id) {
            this.sd_id = sd_id;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Pairs a status string with one ListBeanXX whose two members carry non-ASCII names.
         */
        public static class ResultBean {

            /**
             * A single ListBeanXX object rather than a collection.
             */
            private ListBeanXX list;
            private String status;

            public ListBeanXX getList() {
                return list;
            }

            public String getStatus() {
                return status;
            }

            public void setList(ListBeanXX list) {
                this.list = list;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public static class ListBeanXX {

                // Field names double as the JSON keys.
                private 课堂笔记Bean 课堂笔记;
                private 学习心得Bean 学习心得;

                public 学习心得Bean get学习心得() {
                    return 学习心得;
                }

                public 课堂笔记Bean get课堂笔记() {
                    return 课堂笔记;
                }

                public void set学习心得(学习心得Bean 学习心得) {
                    this.学习心得 = 学习心得;
                }

                public void set课堂笔记(课堂笔记Bean 课堂笔记) {
                    this.课堂笔记 = 课堂笔记;
                }

                public static class 学习心得Bean {

                    @SerializedName(value = "完成学分（必修）")
                    private String credit;
                    /**
                     * This field has no annotation, so its own name is the key it binds to.
                     */
                    private String 等级;

                    public String getCredit() {
                        return credit;
                    }

                    public String get等级() {
                        return 等级;
                    }

                    public void setCredit(String credit) {
                        this.credit = credit;
                    }

                    public void set等级(String 等级) {
                        this.等级 = 等级;
                    }
                }

                /**
                 * Same shape and same annotated key as 学习心得Bean. The two are separate classes, so
                 * a value of one cannot be assigned to the other member of ListBeanXX.
                 */
                public static class 课堂笔记Bean {

                    @SerializedName(value = "完成学分（必修）")
                    private String credit;


                    private String 等级;

                    public String getCredit() {
                        return credit;
                    }

                    public String get等级() {
                        return 等级;
                    }

                    public void setCredit(String credit) {
                        this.credit = credit;
                    }

                    public void set等级(String 等级) {
                        this.等级 = 等级;
                    }
                }


            }
        }

        /**
         * Element type for LessonWorkBean.getList. Gson builds homework_answer as a nested object
         * in the same pass, and it stays null when that key is absent.
         */
        public static class ListBeanXXX {

            private String ph_question;
            private String ph_id;
            private String ph_tip;
            private HomeworkAnswerBean homework_answer;

            public HomeworkAnswerBean getHomework_answer() {
                return homework_answer;
            }

            public String getPh_id() {
                return ph_id;
            }

            public String getPh_question() {
                return ph_question;
            }

            public String getPh_tip() {
                return ph_tip;
            }

            public void setHomework_answer(HomeworkAnswerBean homework_answer) {
                this.homework_answer = homework_answer;
            }

            public void setPh_id(String ph_id) {
                this.ph_id = ph_id;
            }

            public void setPh_question(String ph_question) {
                this.ph_question = ph_question;
            }

            public void setPh_tip(String ph_tip) {
                this.ph_tip = ph_tip;
            }

            /**
             * Three String fields bound by name; nothing here checks that the answer matches the
             * enclosing entry's ph_id.
             */
            public static class HomeworkAnswerBean {

                private String pha_id;
                private String pha_answer;
                private String pha_comment;

                public String getPha_answer() {
                    return pha_answer;
                }

                public String getPha_comment() {
                    return pha_comment;
                }

                public String getPha_id() {
                    return pha_id;
                }

                public void setPha_answer(String pha_answer) {
                    this.pha_answer = pha_answer;
                }

                public void setPha_comment(String pha_comment) {
                    this.pha_comment = pha_comment;
                }

                public void setPha_id(String pha_id) {
                    this.pha_id = pha_id;
                }
            }
        }
    }
}
