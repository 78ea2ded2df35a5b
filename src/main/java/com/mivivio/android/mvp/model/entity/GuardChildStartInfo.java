/*
 * Holds one child record as a tree of plain mutable beans with no logic of their own. Top-level
 * identity and status strings sit beside five stage objects: StageInFamilyInfo, StageInExam,
 * StageInOrder, StageInVisit and StageInVisitAgain. Values enter through setters or field
 * reflection and leave through getters that return the stored references unchanged, so a caller
 * who modifies a returned list or bean also changes this object. Unset object fields read as null
 * and unset ints as 0, and nothing is validated.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-arg constructor leaves every field null or 0
 * until it is filled.
 */
public class GuardChildStartInfo {


    private String childID;
    private String childName;
    /**
     * Kept as a raw string with no date parsing; StageInFamilyInfo's ChildBean has its own
     * birthday, and nothing here keeps the two in step.
     */
    private String childBirthday;
    /**
     * A primitive int, so an absent value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int menuOn;
    private String stageID;
    /**
     * Field names here mix capitalised forms (DocNo, Times, TimesName) with lowercase ones, and no
     * renaming annotation is present. A reflection-based JSON mapper such as Gson would therefore
     * match keys by the exact field name, so renaming a field changes which key fills it.
     */
    private String DocNo;
    /**
     * Raw string; no set of allowed values is enforced.
     */
    private String status;
    private String Times;
    private String TimesName;

    private StageInFamilyInfoBean StageInFamilyInfo;
    /**
     * Exam data is reachable only through the nested SubmitExamInfo; this level has no direct
     * score field.
     */
    private StageInExamBean StageInExam;
    private StageInOrderBean StageInOrder;

    /**
     * StageInVisit and StageInVisitAgain reuse StageInOrderBean, so each holds its own
     * TeacherOnDuty and TeacherOrdered pair; changing StageInOrderBean changes the shape of all
     * three stages at once.
     */
    private StageInOrderBean StageInVisit;
    private StageInOrderBean StageInVisitAgain;

    public String getChildBirthday() {
        return childBirthday;
    }

    public String getChildID() {
        return childID;
    }

    public String getChildName() {
        return childName;
    }

    public String getDocNo() {
        return DocNo;
    }

    public int getMenuOn() {
        return menuOn;
    }

    public String getStageID() {
        return stageID;
    }

    /**
     * Returns the stored bean itself, not a copy, so edits made through it change this record;
     * null when the stage was never set.
     */
    public StageInExamBean getStageInExam() {
        return StageInExam;
    }

    public StageInFamilyInfoBean getStageInFamilyInfo() {
        return StageInFamilyInfo;
    }

    public StageInOrderBean getStageInOrder() {
        return StageInOrder;
    }

    /**
     * Null unless setStageInVisit ran or the field was filled by reflection, so callers must check
     * before reading its teachers.
     */
    public StageInOrderBean getStageInVisit() {
        return StageInVisit;
    }

    public StageInOrderBean getStageInVisitAgain() {
        return StageInVisitAgain;
    }

    public String getStatus() {
        return status;
    }

    public String getTimes() {
        return Times;
    }

    public String getTimesName() {
        return TimesName;
    }

    public void setChildBirthday(String childBirthday) {
        this.childBirthday = childBirthday;
    }

    public void setChildID(String childID) {
        this.childID = childID;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    /**
     * The parameter differs from the field only in letter case, so the bare name on the left is
     * the field; renaming the parameter to DocNo would make this line assign the parameter to
     * itself and leave the field unchanged.
     */
    public void setDocNo(String docNo) {
        DocNo = docNo;
    }

    public void setMenuOn(int menuOn) {
        this.menuOn = menuOn;
    }

    public void setStageID(String stageID) {
        this.stageID = stageID;
    }

    public void setStageInExam(StageInExamBean stageInExam) {
        // Same case-only split as setDocNo: StageInExam is the field and stageInExam the
        // parameter, so no this qualifier is needed.
        StageInExam = stageInExam;
    }

    public void setStageInFamilyInfo(StageInFamilyInfoBean stageInFamilyInfo) {
        StageInFamilyInfo = stageInFamilyInfo;
    }

    public void setStageInOrder(StageInOrderBean stageInOrder) {
        StageInOrder = stageInOrder;
    }

    /**
     * Accepts the same StageInOrderBean type as setStageInOrder; passing one instance to both
     * makes the two stages share it, so an edit through one shows in the other.
     */
    public void setStageInVisit(StageInOrderBean stageInVisit) {
        StageInVisit = stageInVisit;
    }

    public void setStageInVisitAgain(StageInOrderBean stageInVisitAgain) {
        StageInVisitAgain = stageInVisitAgain;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Stores the string as given; Times and TimesName are not checked as numbers or against each
     * other.
     */
    public void setTimes(String times) {
        Times = times;
    }

    public void setTimesName(String timesName) {
        TimesName = timesName;
    }

    /**
     * Wraps a single SubmitExamInfoBean; when none was set, getSubmitExamInfo returns null and
     * callers must handle that before reading a score.
     */
    public static class StageInExamBean {

        private SubmitExamInfoBean SubmitExamInfo;

        public SubmitExamInfoBean getSubmitExamInfo() {
            return SubmitExamInfo;
        }

        public void setSubmitExamInfo(SubmitExamInfoBean submitExamInfo) {
            SubmitExamInfo = submitExamInfo;
        }

        /**
         * score, status and submittime are all strings, so any numeric or time comparison needs
         * the caller to parse them and handle null or malformed text.
         */
        public static class SubmitExamInfoBean {

            /**
             * A DocNo separate from the top-level DocNo of GuardChildStartInfo; no code here
             * compares or syncs the two.
             */
            private String DocNo;
            private String score;
            private String status;
            private String submittime;

            public String getDocNo() {
                return DocNo;
            }

            public String getScore() {
                return score;
            }

            public String getStatus() {
                return status;
            }

            public String getSubmittime() {
                return submittime;
            }

            public void setDocNo(String docNo) {
                DocNo = docNo;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setSubmittime(String submittime) {
                this.submittime = submittime;
            }
        }
    }


    /**
     * Pairs a list-shaped TeacherOnDuty with a single TeacherOrdered record; either may be null
     * independently of the other.
     */
    public static class StageInOrderBean {

        private TeacherOnDutyBean TeacherOnDuty;
        private TeacherOrderedBean TeacherOrdered;

        public TeacherOnDutyBean getTeacherOnDuty() {
            return TeacherOnDuty;
        }

        /**
         * Returns the single ordered record or null; unlike getTeacherOnDuty, it is not a list.
         */
        public TeacherOrderedBean getTeacherOrdered() {
            return TeacherOrdered;
        }

        public void setTeacherOnDuty(TeacherOnDutyBean teacherOnDuty) {
            TeacherOnDuty = teacherOnDuty;
        }

        public void setTeacherOrdered(TeacherOrderedBean teacherOrdered) {
            TeacherOrdered = teacherOrdered;
        }

        /**
         * total and list are set separately and nothing checks total against list.size(), so code
         * that counts or pages should choose one source on purpose.
         */
        public static class TeacherOnDutyBean {

            private int total;
            private List<ListBean> list;

            /**
             * Returns the stored list or null; no empty list is substituted when it is unset.
             */
            public List<ListBean> getList() {
                return list;
            }

            /**
             * Returns the stored count, 0 if never set, even when list holds entries.
             */
            public int getTotal() {
                return total;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * Its fields mostly match TeacherOrderedBean.DataBean, but orderNum is an int here and
             * a String there, so shared code cannot read both through one type.
             */
            public static class ListBean {

                private String attachID;
                private String code;
                /**
                 * faceImg and faceimg are two distinct fields that differ only in letter case;
                 * each has its own getter and setter, and setting one leaves the other untouched.
                 */
                private String faceImg;
                private String faceimg;
                private String ID;
                private String jobback;
                private String jobforte;
                private String jobluos;
                private String jobstyle;
                private String jobward;
                private String name;
                /**
                 * orderNum and ordertime are primitive ints that read as 0 when unset.
                 */
                private int orderNum;
                private int ordertime;
                private String teacherID;
                private String wechatid;

                public String getAttachID() {
                    return attachID;
                }

                public String getCode() {
                    return code;
                }

                public String getFaceImg() {
                    return faceImg;
                }

                /**
                 * Reads the lowercase faceimg field, not the one behind getFaceImg; the two method
                 * names differ by a single letter's case.
                 */
                public String getFaceimg() {
                    return faceimg;
                }

                public String getID() {
                    return ID;
                }

                public String getJobback() {
                    return jobback;
                }

                public String getJobforte() {
                    return jobforte;
                }

                public String getJobluos() {
                    return jobluos;
                }

                public String getJobstyle() {
                    return jobstyle;
                }

                public String getJobward() {
                    return jobward;
                }

                public String getName() {
                    return name;
                }

                public int getOrderNum() {
                    return orderNum;
                }

                public int getOrdertime() {
                    return ordertime;
                }

                public String getTeacherID() {
                    return teacherID;
                }

                public String getWechatid() {
                    return wechatid;
                }

                public void setAttachID(String attachID) {
                    this.attachID = attachID;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setFaceImg(String faceImg) {
                    this.faceImg = faceImg;
                }

                public void setFaceimg(String faceimg) {
                    this.faceimg = faceimg;
                }

                /**
                 * The parameter shares the field's exact name, so the this qualifier is what makes
                 * the assignment reach the field.
                 */
                public void setID(String ID) {
                    this.ID = ID;
                }

                public void setJobback(String jobback) {
                    this.jobback = jobback;
                }

                public void setJobforte(String jobforte) {
                    this.jobforte = jobforte;
                }

                public void setJobluos(String jobluos) {
                    this.jobluos = jobluos;
                }

                public void setJobstyle(String jobstyle) {
                    this.jobstyle = jobstyle;
                }

                public void setJobward(String jobward) {
                    this.jobward = jobward;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOrderNum(int orderNum) {
                    this.orderNum = orderNum;
                }

                public void setOrdertime(int ordertime) {
                    this.ordertime = ordertime;
                }

                public void setTeacherID(String teacherID) {
                    this.teacherID = teacherID;
                }

                public void setWechatid(String wechatid) {
                    this.wechatid = wechatid;
                }
            }
        }

        /**
         * Holds one ordered record: teacher details in data, plus DocNo, OrderDate, OrderTime and
         * status strings. OrderTime is a String here, while DataBean.ordertime is an int.
         */
        public static class TeacherOrderedBean {

            /**
             * Null when no teacher details were set; callers reach the teacher only through this
             * field.
             */
            private DataBean data;
            private String ID;
            private String OrderTime;
            private String DocNo;
            private String OrderDate;
            private String status;

            public DataBean getData() {
                return data;
            }

            public String getDocNo() {
                return DocNo;
            }

            public String getID() {
                return ID;
            }

            public String getOrderDate() {
                return OrderDate;
            }

            public String getOrderTime() {
                return OrderTime;
            }

            public String getStatus() {
                return status;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            public void setDocNo(String docNo) {
                DocNo = docNo;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            /**
             * OrderDate is the field and orderDate the parameter, differing only in case, so the
             * unqualified assignment reaches the field.
             */
            public void setOrderDate(String orderDate) {
                OrderDate = orderDate;
            }

            public void setOrderTime(String orderTime) {
                OrderTime = orderTime;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public static class DataBean {

                private String attachID;
                private String code;
                private String faceImg;
                private String faceimg;
                private String ID;
                private String jobback;
                private String jobforte;
                private String jobluos;
                private String jobstyle;
                private String jobward;
                private String name;
                /**
                 * orderNum is a String here, so any numeric use needs parsing that can fail on
                 * empty or non-numeric text.
                 */
                private String orderNum;
                private int ordertime;
                private String teacherID;
                private String wechatid;
                /**
                 * The element type is unspecified, so reads yield Object and need a type check or
                 * cast; if Gson fills it, the elements are generic maps, lists and primitives
                 * rather than typed beans.
                 */
                private List<?> TeacherAssess;

                public String getAttachID() {
                    return attachID;
                }

                public String getCode() {
                    return code;
                }

                public String getFaceImg() {
                    return faceImg;
                }

                public String getFaceimg() {
                    return faceimg;
                }

                public String getID() {
                    return ID;
                }

                public String getJobback() {
                    return jobback;
                }

                public String getJobforte() {
                    return jobforte;
                }

                public String getJobluos() {
                    return jobluos;
                }

                public String getJobstyle() {
                    return jobstyle;
                }

                public String getJobward() {
                    return jobward;
                }

                public String getName() {
                    return name;
                }

                /**
                 * Returns a String, unlike ListBean.getOrderNum, which returns an int for the
                 * same-named field.
                 */
                public String getOrderNum() {
                    return orderNum;
                }

                public int getOrdertime() {
                    return ordertime;
                }

                public String getTeacherID() {
                    return teacherID;
                }

                public String getWechatid() {
                    return wechatid;
                }

                public void setAttachID(String attachID) {
                    this.attachID = attachID;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setFaceImg(String faceImg) {
                    this.faceImg = faceImg;
                }

                public void setFaceimg(String faceimg) {
                    this.faceimg = faceimg;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }

                public void setJobback(String jobback) {
                    this.jobback = jobback;
                }

                public void setJobforte(String jobforte) {
                    this.jobforte = jobforte;
                }

                public void setJobluos(String jobluos) {
                    this.jobluos = jobluos;
                }

                public void setJobstyle(String jobstyle) {
                    this.jobstyle = jobstyle;
                }

                public void setJobward(String jobward) {
                    this.jobward = jobward;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOrderNum(String orderNum) {
                    this.orderNum = orderNum;
                }

                public void setOrdertime(int ordertime) {
                    this.ordertime = ordertime;
                }

                public List<?> getTeacherAssess() {
                    return TeacherAssess;
                }

                /**
                 * TeacherAssess is the field and teacherAssess the parameter; they differ only in
                 * case.
                 */
                public void setTeacherAssess(List<?> teacherAssess) {
                    TeacherAssess = teacherAssess;
                }

                public void setTeacherID(String teacherID) {
                    this.teacherID = teacherID;
                }

                public void setWechatid(String wechatid) {
                    this.wechatid = wechatid;
                }
            }
        }
    }

    /**
     * Groups Child, father, mother and Resume; any of the four may be null, and no code checks
     * them against each other.
     */
    public static class StageInFamilyInfoBean {

        /**
         * Child and Resume are capitalised while father and mother are not; a reflection-based
         * mapper would match JSON keys with those exact spellings.
         */
        private ChildBean Child;
        private FatherBean father;
        private MotherBean mother;
        private ResumeBean Resume;

        public ChildBean getChild() {
            return Child;
        }

        public FatherBean getFather() {
            return father;
        }

        public MotherBean getMother() {
            return mother;
        }

        public ResumeBean getResume() {
            return Resume;
        }

        public void setChild(ChildBean child) {
            Child = child;
        }

        public void setFather(FatherBean father) {
            this.father = father;
        }

        public void setMother(MotherBean mother) {
            this.mother = mother;
        }

        public void setResume(ResumeBean resume) {
            Resume = resume;
        }

        /**
         * Carries only a birthday string, kept apart from the top-level childBirthday.
         */
        public static class ChildBean {

            private String birthday;

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }
        }

        /**
         * FatherBean and MotherBean declare the same seven string fields but are distinct types,
         * so one cannot be passed where the other is expected.
         */
        public static class FatherBean {

            private String birthday;
            private String ID;
            private String job;
            private String name;
            private String relatype;
            /**
             * resumeID is a plain string; nothing here links it to the ID field of ResumeBean.
             */
            private String resumeID;
            private String study;

            public String getBirthday() {
                return birthday;
            }

            public String getID() {
                return ID;
            }

            public String getJob() {
                return job;
            }

            public String getName() {
                return name;
            }

            public String getRelatype() {
                return relatype;
            }

            public String getResumeID() {
                return resumeID;
            }

            public String getStudy() {
                return study;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public void setJob(String job) {
                this.job = job;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRelatype(String relatype) {
                this.relatype = relatype;
            }

            public void setResumeID(String resumeID) {
                this.resumeID = resumeID;
            }

            public void setStudy(String study) {
                this.study = study;
            }
        }

        /**
         * Mirrors FatherBean field for field; a change to one class is not carried to the other.
         */
        public static class MotherBean {

            private String birthday;
            private String ID;
            private String job;
            private String name;
            private String relatype;
            private String resumeID;
            private String study;

            public String getBirthday() {
                return birthday;
            }

            public String getID() {
                return ID;
            }

            public String getJob() {
                return job;
            }

            public String getName() {
                return name;
            }

            public String getRelatype() {
                return relatype;
            }

            public String getResumeID() {
                return resumeID;
            }

            public String getStudy() {
                return study;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public void setJob(String job) {
                this.job = job;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRelatype(String relatype) {
                this.relatype = relatype;
            }

            public void setResumeID(String resumeID) {
                this.resumeID = resumeID;
            }

            public void setStudy(String study) {
                this.study = study;
            }
        }

        /**
         * Every value is a string, including childqty, so a count must be parsed by the caller.
         * homestatus and homestatueEnum sit side by side, and no code here resolves one against
         * the other.
         */
        public static class ResumeBean {

            /**
             * Capitalised Name, read by getName and written by setName.
             */
            private String Name;
            private String fatherwork;
            private String matherwork;
            private String grandmatherwork;
            private String grandfatherwork;
            private String homestatus;
            private String childqty;
            private String resume_type;
            private String uid;
            private String ID;
            private List<HomestatueEnumBean> homestatueEnum;

            public String getChildqty() {
                return childqty;
            }

            public String getFatherwork() {
                return fatherwork;
            }

            public String getGrandfatherwork() {
                return grandfatherwork;
            }

            public String getGrandmatherwork() {
                return grandmatherwork;
            }

            /**
             * Returns the stored list itself or null; callers that add or remove entries change
             * this ResumeBean.
             */
            public List<HomestatueEnumBean> getHomestatueEnum() {
                return homestatueEnum;
            }

            public String getHomestatus() {
                return homestatus;
            }

            public String getID() {
                return ID;
            }

            public String getMatherwork() {
                return matherwork;
            }

            public String getName() {
                return Name;
            }

            public String getResume_type() {
                return resume_type;
            }

            public String getUid() {
                return uid;
            }

            public void setChildqty(String childqty) {
                this.childqty = childqty;
            }

            public void setFatherwork(String fatherwork) {
                this.fatherwork = fatherwork;
            }

            public void setGrandfatherwork(String grandfatherwork) {
                this.grandfatherwork = grandfatherwork;
            }

            public void setGrandmatherwork(String grandmatherwork) {
                this.grandmatherwork = grandmatherwork;
            }

            public void setHomestatueEnum(List<HomestatueEnumBean> homestatueEnum) {
                this.homestatueEnum = homestatueEnum;
            }

            public void setHomestatus(String homestatus) {
                this.homestatus = homestatus;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public void setMatherwork(String matherwork) {
                this.matherwork = matherwork;
            }

            /**
             * Name is the field and name the parameter; the case difference alone lets the bare
             * assignment reach the field.
             */
            public void setName(String name) {
                Name = name;
            }

            public void setResume_type(String resume_type) {
                this.resume_type = resume_type;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            /**
             * A pair of ID and CategoryName strings with no link back to homestatus in this code.
             */
            public static class HomestatueEnumBean {

                private String ID;
                private String CategoryName;

                public String getCategoryName() {
                    return CategoryName;
                }

                public String getID() {
                    return ID;
                }

                /**
                 * CategoryName is the field and categoryName the parameter, differing only in
                 * case.
                 */
                public void setCategoryName(String categoryName) {
                    CategoryName = categoryName;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }
            }
        }
    }

}
