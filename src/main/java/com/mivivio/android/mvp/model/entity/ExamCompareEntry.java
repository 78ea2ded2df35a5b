/*
 * Holds four lists: scoreList, pingjiaList, stageList and Ylist. ScoreListBean carries a
 * stage_times label, a color and its own nested StageListBeanX list, a different type from the
 * top-level StageListBean although both sit under a field named stageList. All scores and bounds
 * are strings, and only YlistBean holds a number, a double valueAtY. No method links the lists, so
 * any pairing of entries by position or id is up to the caller.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class ExamCompareEntry {

    private List<ScoreListBean> scoreList;
    private List<PingjiaListBean> pingjiaList;
    private List<StageListBean> stageList;
    /**
     * Capital Y in the field name; a name-based binder such as Gson's default looks for the key
     * spelled exactly Ylist.
     */
    private List<YlistBean> Ylist;

    public List<PingjiaListBean> getPingjiaList() {
        return pingjiaList;
    }

    public List<ScoreListBean> getScoreList() {
        return scoreList;
    }

    public List<StageListBean> getStageList() {
        return stageList;
    }

    public List<YlistBean> getYlist() {
        return Ylist;
    }

    public void setPingjiaList(List<PingjiaListBean> pingjiaList) {
        this.pingjiaList = pingjiaList;
    }

    public void setScoreList(List<ScoreListBean> scoreList) {
        this.scoreList = scoreList;
    }

    public void setStageList(List<StageListBean> stageList) {
        this.stageList = stageList;
    }

    public void setYlist(List<YlistBean> ylist) {
        Ylist = ylist;
    }

    public static class ScoreListBean {

        private String stage_times;
        private String color;
        /**
         * Same field name as the outer stageList but typed StageListBeanX, so the two lists cannot
         * be swapped or shared.
         */
        private List<StageListBeanX> stageList;

        public String getColor() {
            return color;
        }

        public List<StageListBeanX> getStageList() {
            return stageList;
        }

        public String getStage_times() {
            return stage_times;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setStageList(List<StageListBeanX> stageList) {
            this.stageList = stageList;
        }

        public void setStage_times(String stage_times) {
            this.stage_times = stage_times;
        }

        public static class StageListBeanX {

            private String ID;
            /**
             * scoreup and tatalScore are strings, used as spelled; parse them before any
             * comparison, since as text "10" sorts before "9".
             */
            private String scoreup;
            private String tatalScore;
            private String name;

            public String getID() {
                return ID;
            }

            public String getName() {
                return name;
            }

            public String getScoreup() {
                return scoreup;
            }

            public String getTatalScore() {
                return tatalScore;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setScoreup(String scoreup) {
                this.scoreup = scoreup;
            }

            public void setTatalScore(String tatalScore) {
                this.tatalScore = tatalScore;
            }
        }
    }

    /**
     * Holds a name with two bound strings, scoredown and scoreup; nothing here checks that
     * scoredown is below scoreup or that either is numeric.
     */
    public static class PingjiaListBean {

        private String scoredown;
        private String scoreup;
        private String name;

        public String getName() {
            return name;
        }

        public String getScoredown() {
            return scoredown;
        }

        public String getScoreup() {
            return scoreup;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScoredown(String scoredown) {
            this.scoredown = scoredown;
        }

        public void setScoreup(String scoreup) {
            this.scoreup = scoreup;
        }
    }

    public static class StageListBean {

        private String stage_times;
        private String score;
        /**
         * MaxScore is capitalised, and its setter assigns without this because the parameter
         * maxScore differs in case.
         */
        private String MaxScore;
        private String stage_id;

        public String getMaxScore() {
            return MaxScore;
        }

        public String getScore() {
            return score;
        }

        public String getStage_id() {
            return stage_id;
        }

        public String getStage_times() {
            return stage_times;
        }

        public void setMaxScore(String maxScore) {
            MaxScore = maxScore;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setStage_id(String stage_id) {
            this.stage_id = stage_id;
        }

        public void setStage_times(String stage_times) {
            this.stage_times = stage_times;
        }

    }

    public static class YlistBean {

        /**
         * The only numeric field in this file, so an absent value reads as 0.0 rather than null.
         */
        private double valueAtY;

        public double getValueAtY() {
            return valueAtY;
        }

        public void setValueAtY(double valueAtY) {
            this.valueAtY = valueAtY;
        }
    }
}
