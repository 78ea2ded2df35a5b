package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The stand-in's answers, one handler for each endpoint that a job of the app calls. */
final class Endpoints {
    private Endpoints() {
    }

    static void register(Backend b) {
        // home tab: the envelope carries the sections beside status (MainFirstEntity)
        b.on("Home_Index_Index", call -> merge(status(1), b.store.getAsJsonObject("home")));
        // counselor list (one-to-one tab) and guard plans (plan tab)
        b.on("Home_Angel_McroAngelList", call -> Backend.ok(Backend.page(b.store.getAsJsonArray("angels"), call.page())));
        b.on("Home_ProtectedChild_Home", call -> Backend.ok(b.store.getAsJsonArray("guardPlans")));
        // version check (VersionInfo: the version's fields beside status)
        b.on("VersionGet", call -> merge(status(1), b.store.getAsJsonObject("version")));

        // accounts
        b.on("userregsendcode", call -> {
            String mobile = call.p("mobile");
            if (mobile.length() != 11) {
                return Backend.fail("请输入11位手机号码");
            }
            if (user(b, mobile) != null) {
                return Backend.fail("该手机号已注册");
            }
            b.newCode(mobile);
            return Backend.ok("验证码已发送");
        });
        b.on("userreg", call -> {
            String mobile = call.p("mobile");
            String code = b.smsCodes.get(mobile);
            if (code == null || !code.equals(call.p("code"))) {
                return Backend.fail("验证码错误");
            }
            if (user(b, mobile) != null) {
                return Backend.fail("该手机号已注册");
            }
            if (call.p("password").length() < 6) {
                return Backend.fail("请输入6位以上密码");
            }
            JsonArray users = b.store.getAsJsonArray("users");
            JsonObject u = new JsonObject();
            u.addProperty("uid", users.size() + 1);
            u.addProperty("username", mobile);
            u.addProperty("mobile", mobile);
            u.addProperty("password", call.p("password"));
            u.addProperty("nickname", call.params.containsKey("nickname") ? call.p("nickname") : mobile);
            u.addProperty("sex", call.p("sex"));
            u.addProperty("headimgurl", "");
            users.add(u);
            b.smsCodes.remove(mobile);
            b.login(call, u);
            return Backend.ok("注册成功");
        });
        b.on("userlogin", call -> {
            JsonObject u = user(b, call.p("account"));
            if (u == null || !u.get("password").getAsString().equals(call.p("password"))) {
                return Backend.fail("账号或密码错误");
            }
            b.login(call, u);
            return Backend.ok("登录成功");
        });
        b.on("userlogout", call -> {
            b.sessions.remove(call.session);
            return Backend.ok("已退出");
        });
        // login by SMS code
        b.on("User_Public_FastLoginSendCode", call -> sendCode(b, call.p("account")));
        b.on("User_Public_FastLogin", call -> {
            JsonObject u = user(b, call.p("account"));
            if (u == null || !codeMatches(b, call.p("account"), call.p("code"))) {
                return Backend.fail("验证码错误");
            }
            b.smsCodes.remove(call.p("account"));
            b.login(call, u);
            return Backend.ok("登录成功");
        });
        // forgotten password: a code to the registered number, checked, then the new password
        b.on("User_Public_findPwdSendCode", call -> sendCode(b, call.p("mobile")));
        b.on("User_Public_findPwdPushCode", call -> codeMatches(b, call.p("mobile"), call.p("code"))
                ? Backend.ok("验证成功") : Backend.fail("验证码错误"));
        b.on("User_Public_passwordupdate", call -> {
            String mobile = call.p("strmobile");
            JsonObject u = user(b, mobile);
            if (u == null || !codeMatches(b, mobile, call.p("strcode"))) {
                return Backend.fail("验证码错误");
            }
            if (call.p("password").length() < 6 || !call.p("password").equals(call.p("passwordconfirm"))) {
                return Backend.fail("两次密码不一致");
            }
            u.addProperty("password", call.p("password"));
            b.smsCodes.remove(mobile);
            return Backend.ok("密码已重置");
        });
        b.on("baseGetLoginUser", call -> call.user == null ? Backend.fail("请先登录") : Backend.ok(publicUser(call.user)));
        // the My tab: the user (empty when logged out), the about page and the menu beside status (MainMyEntity)
        b.on("User_Index_index", call -> {
            JsonObject my = status(1);
            my.add("user", call.user == null ? new JsonObject() : publicUser(call.user));
            my.add("aboutusMenu", b.store.get("aboutusMenu"));
            my.add("menu", b.store.get("myMenu"));
            return my;
        });
        account(b);
        messages(b);
        exams(b);
        questions(b);
        courses(b);
        payments(b);
        appointments(b);
        assets(b);
        misc(b);
    }

    /** Account: profile, password, avatar, feedback, WeChat login. */
    static void account(Backend b) {
    }

    /** Messages, search and chat checks. */
    static void messages(Backend b) {
    }

    /** Exams, results and reports. */
    static void exams(Backend b) {
        JsonArray results = new JsonArray();
        b.store.add("examResults", results);
        // the catalogue: a hot row (type 0) and a row of the first exams of each listed type
        b.on("Home_Peqs_Index", call -> {
            JsonArray index = new JsonArray();
            JsonObject hot = new JsonObject();
            hot.addProperty("ExamType", 0);
            hot.addProperty("TypeName", "");
            JsonArray hotList = new JsonArray();
            for (JsonElement e : b.store.getAsJsonArray("exams")) {
                if (examTypeListed(b, e.getAsJsonObject().get("ExamType").getAsString()) && hotList.size() < 4) {
                    hotList.add(examRow(b, e.getAsJsonObject()));
                }
            }
            hot.add("ExamList", hotList);
            index.add(hot);
            for (JsonElement t : b.store.getAsJsonArray("examTypes")) {
                if (t.getAsJsonObject().get("listed").getAsBoolean()) {
                    JsonObject row = t.getAsJsonObject().deepCopy();
                    JsonArray list = examsOfType(b, row.get("ExamType").getAsString());
                    while (list.size() > 3) {
                        list.remove(3);
                    }
                    row.add("ExamList", list);
                    index.add(row);
                }
            }
            return Backend.ok(index);
        });
        b.on("Home_Peqs_ExamList", call -> Backend.ok(Backend.page(examsOfType(b, call.p("ExamType")), call.page())));
        b.on("Home_Peqs_ExamDetail", call -> {
            JsonObject exam = examBy(b, "viewID", call.p("viewID"));
            if (exam == null) {
                return Backend.fail("测评不存在");
            }
            JsonObject detail = examRow(b, exam);
            for (String key : new String[]{"descr1", "descr2", "memo", "created", "skipType"}) {
                detail.add(key, exam.get(key));
            }
            detail.addProperty("TypeName", examTypeName(b, exam.get("ExamType").getAsString()));
            detail.addProperty("user_right", examRight(b, call.user, exam) ? 1 : 0);
            detail.add("comment", examComments(b, "tbdg_peqs", exam.get("viewID").getAsInt()));
            detail.add("shareInfo", examShare(exam.get("Subject").getAsString(), exam.get("viewID").getAsString()));
            return Backend.ok(detail);
        });
        // the fixed questionnaire's paper
        b.on("Home_Peqs_Exam", call -> {
            JsonObject exam = examBy(b, "examID", call.p("ID"));
            if (exam == null) {
                return Backend.fail("测评不存在");
            }
            if (!examRight(b, call.user, exam)) {
                return Backend.fail("请先购买该测评");
            }
            return Backend.ok(examPaper(exam, exam.getAsJsonArray("papers").get(0).getAsJsonObject()));
        });
        // the age-matched paper of an exam type (ExamBaseEntity: the paper under data)
        b.on("getExam", call -> {
            int months = examAgeInMonths(call.p("birthday"));
            for (JsonElement e : b.store.getAsJsonArray("exams")) {
                JsonObject exam = e.getAsJsonObject();
                if (!exam.get("ExamType").getAsString().equals(call.p("ExamType")) || !"Start".equals(exam.get("skipType").getAsString())) {
                    continue;
                }
                for (JsonElement pe : exam.getAsJsonArray("papers")) {
                    JsonObject paper = pe.getAsJsonObject();
                    if (months >= paper.get("minMonths").getAsInt() && months < paper.get("maxMonths").getAsInt()) {
                        if (!examRight(b, call.user, exam)) {
                            return Backend.fail("请先购买该测评");
                        }
                        JsonObject answer = status(1);
                        answer.add("data", examPaper(exam, paper));
                        return answer;
                    }
                }
            }
            return Backend.fail("未找到这个年龄段的测评");
        });
        // submitting: scored here from the options chosen, kept as the user's report
        b.on("sendExam", call -> submitExam(b, call, results));
        b.on("User_ProtectedChild_Examing", call -> call.user == null ? Backend.fail("请先登录") : submitExam(b, call, results));
        b.on("getExamResult", call -> {
            JsonObject result = examResult(results, call.p("DocNo"));
            if (call.user == null) {
                return Backend.fail("请先登录");
            }
            if (result == null || !ownsResult(call.user, result)) {
                return Backend.fail("报告不存在");
            }
            JsonObject answer = status(1);
            answer.add("data", examReport(b, result));
            return answer;
        });
        b.on("Home_Peqs_ExamComplete", call -> {
            JsonObject result = examResult(results, call.p("DocNo"));
            if (result == null) {
                return Backend.fail("报告不存在");
            }
            JsonObject submit = new JsonObject();
            submit.add("Subject", result.get("examSubject"));
            submit.add("DocNo", result.get("docNo"));
            submit.add("score", result.get("score"));
            submit.add("submittime", result.get("submitTime"));
            JsonObject info = new JsonObject();
            info.add("submitExam", submit);
            return Backend.ok(info);
        });
        // my reports, one tab per exam type the user has results of
        b.on("User_Index_ExamReport", call -> {
            if (call.user == null) {
                return Backend.fail("请先登录");
            }
            JsonArray typelist = new JsonArray();
            for (JsonElement t : b.store.getAsJsonArray("examTypes")) {
                String type = t.getAsJsonObject().get("ExamType").getAsString();
                JsonArray list = new JsonArray();
                for (int i = results.size() - 1; i >= 0; i--) {
                    JsonObject r = results.get(i).getAsJsonObject();
                    if (r.get("examType").getAsString().equals(type) && r.get("uid").getAsString().equals(call.user.get("uid").getAsString())) {
                        JsonObject row = new JsonObject();
                        row.add("docNo", r.get("docNo"));
                        row.add("subject", r.get("examSubject"));
                        row.add("submittime", r.get("submitTime"));
                        row.add("score", r.get("score"));
                        row.add("maxScore", r.get("maxScore"));
                        row.add("allPingJia_Name", r.get("appraiseName"));
                        row.addProperty("status", "已完成");
                        row.addProperty("childName", "");
                        row.add("stageTime", r.get("stageID"));
                        list.add(row);
                    }
                }
                if (list.size() > 0) {
                    JsonObject tab = new JsonObject();
                    tab.addProperty("typeID", Integer.parseInt(type));
                    tab.add("typeName", t.getAsJsonObject().get("TypeName"));
                    JsonObject data = new JsonObject();
                    data.add("list", list);
                    tab.add("data", data);
                    typelist.add(tab);
                }
            }
            JsonObject info = new JsonObject();
            info.add("typelist", typelist);
            return Backend.ok(info);
        });
        // two stages' latest results side by side
        b.on("User_ProtectedChild_StageExmaResultCompare", call -> {
            if (call.user == null) {
                return Backend.fail("请先登录");
            }
            String[] colors = {"#FF9800", "#3F51B5"};
            JsonArray stageList = new JsonArray();
            JsonArray scoreList = new JsonArray();
            JsonArray pingjia = new JsonArray();
            String[] stageIds = call.p("stageID").split(",");
            for (int i = 0; i < stageIds.length; i++) {
                JsonObject latest = null;
                for (JsonElement e : results) {
                    JsonObject r = e.getAsJsonObject();
                    if (stageIds[i].equals(r.get("stageID").getAsString()) && ownsResult(call.user, r)) {
                        latest = r;
                    }
                }
                if (latest == null) {
                    return Backend.fail("该阶段还没有测评");
                }
                JsonObject stage = new JsonObject();
                stage.addProperty("stage_id", stageIds[i]);
                stage.addProperty("stage_times", stageIds[i]);
                stage.add("score", latest.get("score"));
                stage.add("MaxScore", latest.get("maxScore"));
                stageList.add(stage);
                JsonObject scores = new JsonObject();
                scores.addProperty("stage_times", stageIds[i]);
                scores.addProperty("color", colors[i % colors.length]);
                JsonArray dims = new JsonArray();
                for (JsonElement d : latest.getAsJsonArray("scoreList")) {
                    JsonObject dim = new JsonObject();
                    dim.add("ID", d.getAsJsonObject().get("ID"));
                    dim.add("name", d.getAsJsonObject().get("name"));
                    dim.add("tatalScore", d.getAsJsonObject().get("score"));
                    dim.add("scoreup", d.getAsJsonObject().get("scoreUp"));
                    dims.add(dim);
                }
                scores.add("stageList", dims);
                scoreList.add(scores);
                if (i == 0) {
                    for (JsonElement a : latest.getAsJsonArray("appraiseList")) {
                        JsonObject range = new JsonObject();
                        range.add("name", a.getAsJsonObject().get("name"));
                        range.add("scoredown", a.getAsJsonObject().get("scoreDown"));
                        range.add("scoreup", a.getAsJsonObject().get("scoreUp"));
                        pingjia.add(range);
                    }
                }
            }
            JsonObject info = new JsonObject();
            info.add("stageList", stageList);
            info.add("scoreList", scoreList);
            info.add("pingjiaList", pingjia);
            return Backend.ok(info);
        });
    }

    static JsonObject examBy(Backend b, String key, String value) {
        for (JsonElement e : b.store.getAsJsonArray("exams")) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean examTypeListed(Backend b, String type) {
        for (JsonElement t : b.store.getAsJsonArray("examTypes")) {
            if (t.getAsJsonObject().get("ExamType").getAsString().equals(type)) {
                return t.getAsJsonObject().get("listed").getAsBoolean();
            }
        }
        return false;
    }

    static String examTypeName(Backend b, String type) {
        for (JsonElement t : b.store.getAsJsonArray("examTypes")) {
            if (t.getAsJsonObject().get("ExamType").getAsString().equals(type)) {
                return t.getAsJsonObject().get("TypeName").getAsString();
            }
        }
        return "";
    }

    static JsonArray examsOfType(Backend b, String type) {
        JsonArray list = new JsonArray();
        for (JsonElement e : b.store.getAsJsonArray("exams")) {
            if (e.getAsJsonObject().get("ExamType").getAsString().equals(type) && examTypeListed(b, type)) {
                list.add(examRow(b, e.getAsJsonObject()));
            }
        }
        return list;
    }

    /** An exam as a catalogue row; its count of takers grows with each result. */
    static JsonObject examRow(Backend b, JsonObject exam) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"api_name", "examID", "ExamType", "Subject", "Price", "scontent", "viewID", "imgUrl", "hits"}) {
            row.add(key, exam.get(key));
        }
        int taken = exam.get("examInt").getAsInt();
        for (JsonElement r : b.store.getAsJsonArray("examResults")) {
            if (r.getAsJsonObject().get("examID").equals(exam.get("examID"))) {
                taken++;
            }
        }
        row.addProperty("examInt", String.valueOf(taken));
        row.addProperty("ExamType_Title", examTypeName(b, exam.get("ExamType").getAsString()));
        return row;
    }

    /** Free exams are open to all; a priced one only to a user with a paid order for it. */
    static boolean examRight(Backend b, JsonObject user, JsonObject exam) {
        if (Double.parseDouble(exam.get("Price").getAsString()) <= 0) {
            return true;
        }
        return b.paid(user, order -> "exam".equals(examField(order, "datafrom")) && exam.get("examID").getAsString().equals(examField(order, "examID")));
    }

    static String examField(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A paper as ExamPeqsEntry reads it. */
    static JsonObject examPaper(JsonObject exam, JsonObject paper) {
        JsonObject out = new JsonObject();
        out.add("examID", exam.get("examID"));
        out.add("Subject", exam.get("Subject"));
        out.add("ExamType", exam.get("ExamType"));
        out.add("descr", exam.get("memo"));
        out.add("agesId", paper.get("agesId"));
        out.add("sub", paper.get("sub"));
        out.add("dimension", paper.get("dimension"));
        return out;
    }

    static int examAgeInMonths(String birthday) {
        try {
            java.time.Period age = java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now());
            return age.isNegative() ? -1 : age.getYears() * 12 + age.getMonths();
        } catch (java.time.format.DateTimeParseException e) {
            return -1;
        }
    }

    static JsonObject examComments(Backend b, String tablename, int tableid) {
        JsonObject cond = new JsonObject();
        cond.addProperty("tablename", tablename);
        cond.addProperty("tableid", tableid);
        JsonArray list = new JsonArray();
        if (b.store.has("comments")) {
            for (JsonElement e : b.store.getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (tablename.equals(examField(c, "tablename")) && String.valueOf(tableid).equals(examField(c, "tableid"))) {
                    list.add(c);
                }
            }
        }
        JsonObject block = new JsonObject();
        block.addProperty("total", list.size());
        block.add("cond", cond);
        block.add("list", list);
        return block;
    }

    static JsonObject examShare(String title, String id) {
        JsonObject share = new JsonObject();
        share.addProperty("title", title);
        share.addProperty("descr", title);
        share.addProperty("img", "");
        share.addProperty("url", "http://www.company.example/exam/" + id);
        return share;
    }

    /**
     * Scores the submitted answers (the Answer field: subject ID to option ID) on the paper they
     * belong to: the total, each dimension's score and its area, and the appraisal range the total
     * falls in; the result is stored under a new DocNo.
     */
    static JsonObject submitExam(Backend b, Backend.Call call, JsonArray results) {
        JsonObject exam = examBy(b, "examID", call.p("examID"));
        if (exam == null) {
            return Backend.fail("测评不存在");
        }
        if (!examRight(b, call.user, exam)) {
            return Backend.fail("请先购买该测评");
        }
        JsonObject answers;
        try {
            answers = new com.google.gson.JsonParser().parse(call.p("Answer")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Backend.fail("答案格式错误");
        }
        JsonObject paper = null;
        for (JsonElement pe : exam.getAsJsonArray("papers")) {
            JsonObject candidate = pe.getAsJsonObject();
            if (call.p("agesId").isEmpty() ? examScore(candidate.getAsJsonArray("sub"), answers, true) > 0
                    || examDimensionsAnswered(candidate, answers) : call.p("agesId").equals(examField(candidate, "agesId"))) {
                paper = candidate;
            }
        }
        if (paper == null) {
            return Backend.fail("请先作答");
        }
        int score = examScore(paper.getAsJsonArray("sub"), answers, false);
        int max = examScore(paper.getAsJsonArray("sub"), null, false);
        JsonArray scoreList = new JsonArray();
        for (JsonElement de : paper.getAsJsonArray("dimension")) {
            JsonObject dim = de.getAsJsonObject();
            int dimScore = examScore(dim.getAsJsonArray("sub"), answers, false);
            int dimMax = examScore(dim.getAsJsonArray("sub"), null, false);
            score += dimScore;
            max += dimMax;
            JsonObject range = examAppraisal(b, dimScore, dimMax);
            JsonObject row = new JsonObject();
            row.add("ID", dim.get("dimensionID"));
            row.add("name", dim.get("dimensionName"));
            row.addProperty("score", String.valueOf(dimScore));
            row.addProperty("scoreDown", "0");
            row.addProperty("scoreUp", String.valueOf(dimMax));
            row.add("color", range.get("color"));
            row.add("areaName", range.get("name"));
            row.add("areaMemo", range.get("memo"));
            scoreList.add(row);
        }
        JsonArray appraiseList = new JsonArray();
        for (JsonElement a : b.store.getAsJsonArray("examAppraise")) {
            JsonObject range = new JsonObject();
            range.add("name", a.getAsJsonObject().get("name"));
            range.add("memo", a.getAsJsonObject().get("memo"));
            range.addProperty("scoreDown", String.valueOf(Math.round(max * a.getAsJsonObject().get("percentDown").getAsInt() / 100f)));
            range.addProperty("scoreUp", String.valueOf(Math.round(max * a.getAsJsonObject().get("percentUp").getAsInt() / 100f)));
            appraiseList.add(range);
        }
        JsonObject overall = examAppraisal(b, score, max);
        JsonObject result = new JsonObject();
        String docNo = "CP" + (1001 + results.size());
        result.addProperty("docNo", docNo);
        result.addProperty("uid", call.user == null ? "" : call.user.get("uid").getAsString());
        result.add("examID", exam.get("examID"));
        result.add("examSubject", exam.get("Subject"));
        result.add("examType", exam.get("ExamType"));
        result.addProperty("stageID", call.p("stageID"));
        result.addProperty("submitTime", String.valueOf(System.currentTimeMillis() / 1000));
        result.addProperty("score", String.valueOf(score));
        result.addProperty("maxScore", String.valueOf(max));
        result.add("appraiseName", overall.get("name"));
        result.add("appraiseMemo", overall.get("memo"));
        result.add("appraiseList", appraiseList);
        result.add("scoreList", scoreList);
        result.add("answers", answers);
        results.add(result);
        JsonObject answer = status(1);
        answer.addProperty("DocNo", docNo);
        answer.addProperty("info", "提交成功");
        return answer;
    }

    static boolean examDimensionsAnswered(JsonObject paper, JsonObject answers) {
        for (JsonElement de : paper.getAsJsonArray("dimension")) {
            if (examScore(de.getAsJsonObject().getAsJsonArray("sub"), answers, true) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The score of the chosen options of these questions (answers null: the best options); count
     * instead gives how many of them were answered.
     */
    static int examScore(JsonArray questions, JsonObject answers, boolean count) {
        int total = 0;
        for (JsonElement qe : questions) {
            JsonObject question = qe.getAsJsonObject();
            int best = 0;
            for (JsonElement oe : question.getAsJsonArray("options")) {
                JsonObject option = oe.getAsJsonObject();
                int value = option.get("Score").getAsInt();
                if (answers == null) {
                    best = Math.max(best, value);
                } else if (option.get("optionsID").getAsString().equals(examField(answers, question.get("subjectID").getAsString()))) {
                    best = count ? 1 : value;
                }
            }
            total += best;
        }
        return total;
    }

    /** The appraisal range a score falls in, by its share of the full score, with the area colour. */
    static JsonObject examAppraisal(Backend b, int score, int max) {
        int percent = max == 0 ? 0 : Math.round(score * 100f / max);
        String[] colors = {"#F44336", "#2196F3", "#4CAF50"};
        JsonArray ranges = b.store.getAsJsonArray("examAppraise");
        for (int i = ranges.size() - 1; i >= 0; i--) {
            JsonObject range = ranges.get(i).getAsJsonObject();
            if (percent >= range.get("percentDown").getAsInt() || i == 0) {
                JsonObject out = range.deepCopy();
                out.addProperty("color", colors[Math.min(i, colors.length - 1)]);
                return out;
            }
        }
        return null;
    }

    static JsonObject examResult(JsonArray results, String docNo) {
        for (JsonElement e : results) {
            if (e.getAsJsonObject().get("docNo").getAsString().equals(docNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A result taken while logged out becomes the report of the first user who opens it. */
    static boolean ownsResult(JsonObject user, JsonObject result) {
        if (result.get("uid").getAsString().isEmpty()) {
            result.addProperty("uid", user.get("uid").getAsString());
        }
        return result.get("uid").getAsString().equals(user.get("uid").getAsString());
    }

    /** A stored result as ExamResultDetailBean reads it. */
    static JsonObject examReport(Backend b, JsonObject result) {
        JsonObject report = result.deepCopy();
        report.remove("uid");
        report.remove("answers");
        report.addProperty("ID", result.get("docNo").getAsString().substring(2));
        report.add("comment", examComments(b, "tbdg_peqs_report", Integer.parseInt(report.get("ID").getAsString())));
        report.add("shareInfo", examShare(result.get("examSubject").getAsString(), result.get("docNo").getAsString()));
        return report;
    }

    /** Q&A, comments and articles. */
    static void questions(Backend b) {
    }

    /** Courses and product pages. */
    static void courses(Backend b) {
    }

    /** Price sheets and orders: every order stays unpaid unless a test marks it paid. */
    static void payments(Backend b) {
    }

    /** Appointments and family information. */
    static void appointments(Backend b) {
    }

    /** My assets: children, guard plans, parent lessons, study. */
    static void assets(Backend b) {
    }

    /** What the remaining screens call. */
    static void misc(Backend b) {
    }

    /** Sends (logs) a code to a registered number. */
    static JsonObject sendCode(Backend b, String mobile) {
        if (user(b, mobile) == null) {
            return Backend.fail("该手机号未注册");
        }
        b.newCode(mobile);
        return Backend.ok("验证码已发送");
    }

    static boolean codeMatches(Backend b, String mobile, String code) {
        return b.smsCodes.containsKey(mobile) && b.smsCodes.get(mobile).equals(code);
    }

    static JsonObject user(Backend b, String mobile) {
        for (JsonElement e : b.store.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A user as the app sees it: everything but the password. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    static JsonObject status(int status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    static JsonObject merge(JsonObject into, JsonObject from) {
        for (String key : from.keySet()) {
            into.add(key, from.get(key));
        }
        return into;
    }
}
