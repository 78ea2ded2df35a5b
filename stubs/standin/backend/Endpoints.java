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
        JsonObject a = b.store.getAsJsonObject("assets");
        // children, kept per user
        b.on("User_Info_Children", call -> {
            if (call.user == null) {
                return Backend.fail("请先登录");
            }
            JsonArray mine = children(b, call.user);
            JsonObject info = new JsonObject();
            info.add("list", Backend.page(mine, call.page()));
            info.addProperty("total", String.valueOf(mine.size()));
            return Backend.ok(info);
        });
        b.on("baseEnumList", call -> {
            JsonObject info = new JsonObject();
            info.add("list", "556".equals(call.p("pid")) ? a.get("grades") : new JsonArray());
            return Backend.ok(info);
        });
        b.on("User_Info_ChildrenOpt", call -> {
            if (call.user == null) {
                return Backend.fail("请先登录");
            }
            if (call.p("name").isEmpty()) {
                return Backend.fail("请输入孩子姓名");
            }
            if (call.p("birthday").isEmpty()) {
                return Backend.fail("请选择出生日期");
            }
            JsonObject child;
            if (call.params.containsKey("ID")) {
                child = child(b, call.user, call.p("ID"));
                if (child == null) {
                    return Backend.fail("孩子不存在");
                }
            } else {
                JsonArray all = b.store.getAsJsonArray("children");
                child = new JsonObject();
                child.addProperty("ID", String.valueOf(all.size() + 1));
                child.addProperty("uid", call.user.get("uid").getAsString());
                child.addProperty("stage_id", "");
                child.addProperty("stage_DocNo", "");
                child.addProperty("stage_status", "未开始");
                all.add(child);
            }
            for (String key : new String[]{"name", "birthday", "sex", "grade", "gradeother"}) {
                child.addProperty(key, call.p(key));
            }
            // the form sends back the grade it showed: its name until another grade is picked
            for (JsonElement g : a.getAsJsonArray("grades")) {
                if (g.getAsJsonObject().get("CategoryName").getAsString().equals(call.p("grade"))) {
                    child.add("grade", g.getAsJsonObject().get("CategoryKey"));
                }
            }
            return Backend.ok("保存成功");
        });
        b.on("User_Info_ChildrenInfo", call -> {
            JsonObject child = child(b, call.user, call.p("ID"));
            if (child == null) {
                return Backend.fail("孩子不存在");
            }
            JsonObject info = new JsonObject();
            info.addProperty("id", Integer.parseInt(child.get("ID").getAsString()));
            for (String key : new String[]{"name", "birthday", "sex", "gradeother"}) {
                info.add(key, child.get(key));
            }
            info.addProperty("grade", child.get("grade").getAsString());
            for (JsonElement g : a.getAsJsonArray("grades")) {
                if (g.getAsJsonObject().get("CategoryKey").getAsString().equals(child.get("grade").getAsString())) {
                    info.add("grade", g.getAsJsonObject().get("CategoryName"));
                }
            }
            info.add("sexlist", a.get("sexlist"));
            return Backend.ok(info);
        });
        // guarding a child needs the standard plan (pay screen "stand": payfor 1)
        b.on("User_ProtectedChild_Start", call -> {
            JsonObject child = child(b, call.user, call.p("childID"));
            if (child == null) {
                return Backend.fail("孩子不存在");
            }
            if (!b.paid(call.user, order -> "1".equals(str(order, "payfor")))) {
                return Backend.fail("请先前往购买守护计划·标准版");
            }
            child.addProperty("stage_id", "s" + child.get("ID").getAsString());
            child.addProperty("stage_step", "0");
            child.addProperty("stage_status", "进行中");
            return Backend.ok("已开始守护");
        });
        b.on("User_ProtectedChild_ProtectedPlanDetail", call -> {
            JsonObject child = child(b, call.user, call.p("childID"));
            if (child == null || child.get("stage_id").getAsString().isEmpty()) {
                return Backend.fail("请先开始守护");
            }
            JsonObject onDuty = new JsonObject();
            onDuty.addProperty("total", b.store.getAsJsonArray("angels").size());
            JsonArray teachers = new JsonArray();
            for (JsonElement e : b.store.getAsJsonArray("angels")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.add("teacherID", t.get("ID"));
                teachers.add(t);
            }
            onDuty.add("list", teachers);
            // a plan has four stages; the first is open, its step ("status") kept on the child
            JsonArray stages = new JsonArray();
            String[] names = {"第一阶段", "第二阶段", "第三阶段", "第四阶段"};
            for (int i = 0; i < names.length; i++) {
                JsonObject stage = new JsonObject();
                stage.add("childID", child.get("ID"));
                stage.add("childName", child.get("name"));
                stage.add("childBirthday", child.get("birthday"));
                stage.addProperty("menuOn", i == 0 ? 1 : 0);
                stage.addProperty("stageID", i == 0 ? child.get("stage_id").getAsString() : "");
                stage.addProperty("DocNo", i == 0 ? child.get("stage_DocNo").getAsString() : "");
                stage.addProperty("status", i == 0 ? child.get("stage_step").getAsString() : "0");
                stage.addProperty("Times", String.valueOf(i + 1));
                stage.addProperty("TimesName", names[i]);
                for (String key : new String[]{"StageInOrder", "StageInVisit", "StageInVisitAgain"}) {
                    JsonObject inOrder = new JsonObject();
                    inOrder.add("TeacherOnDuty", onDuty);
                    stage.add(key, inOrder);
                }
                stages.add(stage);
            }
            return Backend.ok(stages);
        });
        // plans and courses the user owns: each one is owned once an order for it is paid
        b.on("User_StudyPlan_PlanStudyLesson", call -> Backend.ok(ownedPlans(b, call, "learning")));
        b.on("User_StudyPlan_ParentLesson", call -> Backend.ok(ownedPlans(b, call, "parents")));
        b.on("User_StudyPlan_AngelLesson", call -> Backend.ok(ownedPlans(b, call, "angel")));
        b.on("User_StudyPlan_PlanSandLesson", call -> Backend.ok(ownedPlans(b, call, "sand")));
        b.on("User_ParentTraining_Index", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : a.getAsJsonArray("trainings")) {
                String ptId = e.getAsJsonObject().get("ptID").getAsString();
                if (b.paid(call.user, order -> ptId.equals(str(order, "ptid")))) {
                    list.add(e);
                }
            }
            JsonObject info = new JsonObject();
            info.add("list", list);
            info.addProperty("total", list.size());
            return Backend.ok(info);
        });
        // guide plan (payfor 46, or 10): every paid order is a package of consultations
        b.on("User_ProtectedChild_TeacherOrderSet", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.orders) {
                JsonObject order = e.getAsJsonObject();
                String no = order.get("orderNo").getAsString();
                if (b.paid(call.user, o -> no.equals(str(o, "orderNo"))
                        && ("46".equals(str(o, "payfor")) || "10".equals(str(o, "payfor"))))) {
                    JsonObject guide = new JsonObject();
                    guide.addProperty("ID", no);
                    guide.add("total", a.get("guideTimes"));
                    guide.addProperty("usetimes", 0);
                    guide.add("lefttimes", a.get("guideTimes"));
                    guide.add("orderlist", new JsonArray());
                    list.add(guide);
                }
            }
            JsonObject info = new JsonObject();
            info.add("list", list);
            info.addProperty("total", list.size());
            return Backend.ok(info);
        });
        b.on("User_Article_MyNiceLesson", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : a.getAsJsonArray("niceCourses")) {
                String id = e.getAsJsonObject().get("a_id").getAsString();
                if (b.paid(call.user, order -> id.equals(str(order, "article_id")))) {
                    list.add(e);
                }
            }
            JsonObject info = new JsonObject();
            info.add("list", list);
            info.addProperty("total", list.size());
            return Backend.ok(info);
        });
        // parent YoYo courses: groups bought by GoodsID, single courses by goodsid
        b.on("User_Jzwy_Index", call -> {
            JsonArray menulist = new JsonArray();
            for (JsonElement e : a.getAsJsonArray("jzwyGroups")) {
                JsonObject group = e.getAsJsonObject();
                JsonObject data = new JsonObject();
                JsonArray list = ownsGroup(b, call.user, group) ? group.getAsJsonArray("list") : new JsonArray();
                data.addProperty("total", list.size());
                data.add("list", list);
                JsonObject menu = new JsonObject();
                menu.add("gm_name", group.get("gm_name"));
                menu.add("data", data);
                menulist.add(menu);
            }
            JsonObject info = new JsonObject();
            info.add("menulist", menulist);
            return Backend.ok(info);
        });
        b.on("User_Jzwy_Single", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : a.getAsJsonArray("jzwyGroups")) {
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("list")) {
                    String id = c.getAsJsonObject().get("ID").getAsString();
                    if (b.paid(call.user, order -> id.equals(str(order, "goodsid")))) {
                        list.add(c);
                    }
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("total", list.size());
            info.add("list", list);
            return Backend.ok(info);
        });
        b.on("Home_Jzwy_Detail", call -> {
            for (JsonElement e : a.getAsJsonArray("jzwyGroups")) {
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("list")) {
                    JsonObject course = c.getAsJsonObject();
                    if (course.get("ID").getAsString().equals(call.p("ID"))) {
                        if (!ownsGroup(b, call.user, e.getAsJsonObject())
                                && !b.paid(call.user, order -> call.p("ID").equals(str(order, "goodsid")))) {
                            return Backend.fail("请先购买该课程");
                        }
                        JsonObject info = course.deepCopy();
                        info.addProperty("canRead", 1);
                        return Backend.ok(info);
                    }
                }
            }
            return Backend.fail("课程不存在");
        });
        // the study play screen: a lesson of an owned plan, with the user's notes, questions and homework
        b.on("User_StudyPlan_LessonPlay", call -> {
            JsonObject lesson = ownedLesson(b, call, call.p("ID"));
            if (lesson == null) {
                return Backend.fail("请先购买课程");
            }
            String uid = call.user.get("uid").getAsString();
            String pvId = lesson.get("ID").getAsString();
            JsonObject info = new JsonObject();
            info.add("ID", lesson.get("ID"));
            info.add("lessionName", lesson.get("pv_name"));
            info.add("pv_id", lesson.get("ID"));
            info.add("lessionDescr", lesson.get("descr"));
            JsonObject video = new JsonObject();
            JsonArray videos = new JsonArray();
            JsonObject clip = new JsonObject();
            clip.add("vb_id", lesson.get("ID"));
            clip.addProperty("vb_title", "标清");
            clip.add("polyv_id", lesson.get("polyv_id"));
            videos.add(clip);
            video.add("list", videos);
            video.addProperty("total", 1);
            info.add("vedio", video);
            info.add("lessonNote", listOf(b.store.getAsJsonArray("lessonNotes"), uid, pvId));
            info.add("lessonQuestion", listOf(b.store.getAsJsonArray("lessonQuestions"), uid, pvId));
            JsonArray work = new JsonArray();
            boolean submitted = false;
            for (JsonElement e : lesson.getAsJsonArray("homework")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                JsonObject answer = new JsonObject();
                answer.addProperty("pha_id", "");
                answer.addProperty("pha_answer", "");
                for (JsonElement h : b.store.getAsJsonArray("homework")) {
                    JsonObject saved = h.getAsJsonObject();
                    if (saved.get("uid").getAsString().equals(uid) && saved.get("ph_id").equals(item.get("ph_id"))) {
                        answer.add("pha_id", saved.get("pha_id"));
                        answer.add("pha_answer", saved.get("pha_answer"));
                        submitted = true;
                    }
                }
                item.add("homework_answer", answer);
                work.add(item);
            }
            JsonObject lessonWork = new JsonObject();
            lessonWork.add("list", work);
            lessonWork.addProperty("total", work.size());
            JsonObject result = new JsonObject();
            result.addProperty("status", submitted ? "1" : "0");
            lessonWork.add("result", result);
            lessonWork.add("sd_id", lesson.get("ID"));
            info.add("lessonWork", lessonWork);
            return Backend.ok(info);
        });
        b.on("User_StudyPlan_LessonNote", call -> lessonPost(b, call, "lessonNotes", "请输入课堂笔记", "笔记已保存"));
        b.on("User_StudyPlan_LessonQuestion", call -> lessonPost(b, call, "lessonQuestions", "请输入您的问题", "提问成功"));
        b.on("User_StudyPlan_LessonWork", call -> {
            if (ownedLesson(b, call, call.p("pv_id")) == null) {
                return Backend.fail("请先购买课程");
            }
            JsonObject ids = b.gson.fromJson(call.p("ph_id"), JsonObject.class);
            JsonObject answers = b.gson.fromJson(call.p("pha_answer"), JsonObject.class);
            JsonArray saved = b.store.getAsJsonArray("homework");
            String uid = call.user.get("uid").getAsString();
            for (String phId : ids == null ? new java.util.HashSet<String>() : ids.keySet()) {
                JsonObject answer = null;
                for (JsonElement h : saved) {
                    if (h.getAsJsonObject().get("uid").getAsString().equals(uid)
                            && h.getAsJsonObject().get("ph_id").getAsString().equals(phId)) {
                        answer = h.getAsJsonObject();
                    }
                }
                if (answer == null) {
                    answer = new JsonObject();
                    answer.addProperty("pha_id", String.valueOf(saved.size() + 1));
                    answer.addProperty("uid", uid);
                    answer.addProperty("ph_id", phId);
                    saved.add(answer);
                }
                answer.add("pha_answer", answers == null ? null : answers.get(phId));
            }
            return Backend.ok("作业已提交");
        });
    }

    /** A string field of an order, or "" when it has none. */
    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static JsonArray children(Backend b, JsonObject user) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : b.store.getAsJsonArray("children")) {
            if (user != null && e.getAsJsonObject().get("uid").getAsString().equals(user.get("uid").getAsString())) {
                mine.add(e);
            }
        }
        return mine;
    }

    static JsonObject child(Backend b, JsonObject user, String id) {
        for (JsonElement e : children(b, user)) {
            if (e.getAsJsonObject().get("ID").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether a paid order covers a plan: by the order's payfor, or for the sand table by its goods order. */
    static boolean ownsPlan(Backend b, JsonObject user, JsonObject plan) {
        return b.paid(user, order -> plan.has("payfor") ? plan.get("payfor").getAsString().equals(str(order, "payfor"))
                : "goods".equals(str(order, "datafrom")));
    }

    static boolean ownsGroup(Backend b, JsonObject user, JsonObject group) {
        String id = group.get("GoodsID").getAsString();
        return b.paid(user, order -> java.util.Arrays.asList(str(order, "GoodsID").split(",")).contains(id));
    }

    /** The plans of one list (learning, parents, angel, sand): a tab each, its lessons only when owned. */
    static JsonArray ownedPlans(Backend b, Backend.Call call, String which) {
        JsonObject a = b.store.getAsJsonObject("assets");
        JsonArray out = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject();
            if (!plan.get("list").getAsString().equals(which)) {
                continue;
            }
            boolean owned = ownsPlan(b, call.user, plan);
            if (!owned && ("learning".equals(which) || "sand".equals(which))) {
                continue;
            }
            JsonObject bean = new JsonObject();
            bean.add("typeName", plan.get("typeName"));
            bean.addProperty("msg", owned ? "" : "您还未购买该课程");
            JsonObject data = new JsonObject();
            if (owned) {
                JsonArray lessons = new JsonArray();
                JsonArray work = new JsonArray();
                for (JsonElement id : plan.getAsJsonArray("lessons")) {
                    JsonObject lesson = lesson(a, id.getAsString());
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"ID", "playID", "pv_name", "spt_name", "pv_atime", "videoPic"}) {
                        row.add(key, lesson.get(key));
                    }
                    lessons.add(row);
                    JsonObject status = new JsonObject();
                    for (String key : new String[]{"ID", "playID", "pv_name"}) {
                        status.add(key, lesson.get(key));
                    }
                    status.addProperty("AngelFeedback", "");
                    status.addProperty("AfterClassQuestion", "");
                    status.addProperty("OperationSituation", "");
                    work.add(status);
                }
                data.add("lessonlist", lessons);
                JsonObject worklist = new JsonObject();
                worklist.add("workStatus", work);
                JsonObject exam = new JsonObject();
                exam.addProperty("status", 0);
                worklist.add("examStatus", exam);
                data.add("worklist", worklist);
            }
            bean.add("data", data);
            out.add(bean);
        }
        return out;
    }

    static JsonObject lesson(JsonObject assets, String id) {
        for (JsonElement e : assets.getAsJsonArray("lessons")) {
            if (e.getAsJsonObject().get("ID").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A lesson (by its play id) of a plan the user owns, or null. */
    static JsonObject ownedLesson(Backend b, Backend.Call call, String playId) {
        JsonObject a = b.store.getAsJsonObject("assets");
        for (JsonElement e : a.getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject();
            for (JsonElement id : plan.getAsJsonArray("lessons")) {
                JsonObject lesson = lesson(a, id.getAsString());
                if (lesson.get("playID").getAsString().equals(playId) && ownsPlan(b, call.user, plan)) {
                    return lesson;
                }
            }
        }
        return null;
    }

    /** The user's entries about one lesson, as {list, total}. */
    static JsonObject listOf(JsonArray all, String uid, String pvId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("ln_uid").getAsString().equals(uid) && e.getAsJsonObject().get("ln_pvid").getAsString().equals(pvId)) {
                list.add(e);
            }
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("total", list.size());
        return out;
    }

    /** A note or question about a lesson the user owns (pv_id, content, public). */
    static JsonObject lessonPost(Backend b, Backend.Call call, String into, String empty, String done) {
        if (ownedLesson(b, call, call.p("pv_id")) == null) {
            return Backend.fail("请先购买课程");
        }
        if (call.p("content").trim().isEmpty()) {
            return Backend.fail(empty);
        }
        JsonArray all = b.store.getAsJsonArray(into);
        JsonObject entry = new JsonObject();
        entry.addProperty("ID", String.valueOf(all.size() + 1));
        entry.addProperty("ln_pvid", call.p("pv_id"));
        entry.addProperty("ln_uid", call.user.get("uid").getAsString());
        entry.addProperty("ln_note", call.p("content"));
        entry.addProperty("ln_public", call.p("public"));
        entry.add("nickname", call.user.get("nickname"));
        all.add(entry);
        return Backend.ok(done);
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
