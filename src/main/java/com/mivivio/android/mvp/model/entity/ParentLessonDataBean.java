/*
 * Groups lesson data into two parts. worklist holds one ExamStatusBean and a list of
 * WorkStatusBean entries; lessonlist is a list of LessonlistBean entries. WorkStatusBean and
 * LessonlistBean both have fields named pv_name, ID and playID, but nothing in this class links
 * entries of the two lists. Every member only stores and returns its value, with no formatting or
 * defaults.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class ParentLessonDataBean {

    private WorklistBean worklist;
    private List<LessonlistBean> lessonlist;

    public WorklistBean getWorklist() {
        return worklist;
    }

    public List<LessonlistBean> getLessonlist() {
        return lessonlist;
    }

    public void setWorklist(WorklistBean worklist) {
        this.worklist = worklist;
    }

    public void setLessonlist(List<LessonlistBean> lessonlist) {
        this.lessonlist = lessonlist;
    }


    public static class WorklistBean {

        /**
         * The exam status is a single object rather than a list, held next to the list of work
         * statuses.
         */
        private ExamStatusBean examStatus;
        private List<WorkStatusBean> workStatus;

        public ExamStatusBean getExamStatus() {
            return examStatus;
        }

        public List<WorkStatusBean> getWorkStatus() {
            return workStatus;
        }

        public void setExamStatus(ExamStatusBean examStatus) {
            this.examStatus = examStatus;
        }

        public void setWorkStatus(List<WorkStatusBean> workStatus) {
            this.workStatus = workStatus;
        }

        /**
         * Score and Subject are capitalized fields while the others are lower case; status is an
         * int and reads 0 when never set.
         */
        public static class ExamStatusBean {

            private String examID;
            private String info;
            private String url;
            /**
             * Score is a String here but an int in WorkStatusBean, so the two scores cannot be
             * compared without parsing.
             */
            private String Score;
            private int status;
            private String memo;
            private String Subject;

            public String getExamID() {
                return examID;
            }

            public String getInfo() {
                return info;
            }

            public String getUrl() {
                return url;
            }

            public String getScore() {
                return Score;
            }

            public int getStatus() {
                return status;
            }

            public String getMemo() {
                return memo;
            }

            public String getSubject() {
                return Subject;
            }

            public void setExamID(String examID) {
                this.examID = examID;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setScore(String score) {
                // Assigns without this. because the parameter score differs in case from the field
                // Score. If the parameter were renamed to Score, this line would write the
                // parameter to itself and leave the field unchanged.
                Score = score;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setSubject(String subject) {
                // The same case difference as in setScore is what lets this unqualified assignment
                // reach the Subject field.
                Subject = subject;
            }
        }

        /**
         * Mixes lower-case and capitalized field names; Score is a primitive int here and reads 0
         * when never set.
         */
        public static class WorkStatusBean {

            private String pv_name;
            private String AngelFeedback;
            private String AfterClassQuestion;
            private String ID;
            private String playID;
            private String OperationSituation;
            private int Score;

            private String typeID;

            public String getPv_name() {
                return pv_name;
            }

            public String getID() {
                return ID;
            }

            public String getAngelFeedback() {
                return AngelFeedback;
            }

            public String getAfterClassQuestion() {
                return AfterClassQuestion;
            }

            public String getTypeID() {
                return typeID;
            }

            public void setPv_name(String pv_name) {
                this.pv_name = pv_name;
            }

            public void setAngelFeedback(String AngelFeedback) {
                this.AngelFeedback = AngelFeedback;
            }

            public void setAfterClassQuestion(String AfterClassQuestion) {
                this.AfterClassQuestion = AfterClassQuestion;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public void setTypeID(String typeID) {
                this.typeID = typeID;
            }

            public String getPlayID() {
                return playID;
            }

            public void setPlayID(String playID) {
                this.playID = playID;
            }

            public String getOperationSituation() {
                return OperationSituation;
            }

            public void setOperationSituation(String operationSituation) {
                // OperationSituation is reached through the case difference from its parameter,
                // just as in ExamStatusBean.setScore.
                OperationSituation = operationSituation;
            }

            public int getScore() {
                return Score;
            }

            public void setScore(int score) {
                // The field Score and the parameter score differ only in case, which is what lets
                // this unqualified assignment write the field.
                Score = score;
            }

        }
    }

    /**
     * Lesson entry whose values are all returned as stored, so pv_atime stays a raw string and is
     * not passed through a date formatter.
     */
    public static class LessonlistBean {

        private String spt_name;
        private String pv_name;
        private String url;
        private String pv_atime;
        private String ID;
        private String playID;

        private String videoPic;

        public String getSpt_name() {
            return spt_name;
        }

        public String getPv_name() {
            return pv_name;
        }

        public String getUrl() {
            return url;
        }

        public String getPv_atime() {
            return pv_atime;
        }

        public String getVideoPic() {
            return videoPic;
        }

        public void setSpt_name(String spt_name) {
            this.spt_name = spt_name;
        }

        public void setPv_name(String pv_name) {
            this.pv_name = pv_name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setPv_atime(String pv_atime) {
            this.pv_atime = pv_atime;
        }

        public void setVideoPic(String videoPic) {
            this.videoPic = videoPic;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getPlayID() {
            return playID;
        }

        public void setPlayID(String playID) {
            this.playID = playID;
        }
    }
}
