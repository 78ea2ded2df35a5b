/*
 * Fills the Backend's handler table. register binds each endpoint name to a lambda, and the
 * grouped methods it calls add the rest. Every handler reads the call's parameters and session
 * user, and reads or changes in place the shared JsonObject store, the orders list and the SMS
 * codes. Answers are Backend.ok or fail envelopes, or a status object with fields merged beside
 * it. Access to paid content is worked out on each request from paid orders through Backend.paid,
 * and Backend.markPaid calls holdPaidSlot so that a paid consultation books its slot.
 * Backend.dispatch is synchronized, so handlers run one at a time.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
    }

    /** Account: profile, password, avatar, feedback, WeChat login. */
    static void account(Backend b) {
        // WeChat login: a known openid logs in; an unknown one asks to bind a phone (WechatAuthEntity)
        b.on("User_Public_wxlogin", call -> {
            JsonObject u = userBy(b, "openid", call.p("openid"));
            if (call.p("openid").isEmpty() || u == null) {
                JsonObject answer = Backend.fail("请绑定手机号");
                answer.addProperty("needBind", 1);
                return answer;
            }
            b.login(call, u);
            return Backend.ok("登录成功");
        });
        // binds the WeChat account to a registered number with the code sent to it, and logs in
        b.on("User_Public_WxPhoneBind", call -> {
            String mobile = call.p("mobile");
            JsonObject u = user(b, mobile);
            if (u == null || !codeMatches(b, mobile, call.p("code"))) {
                return Backend.fail("验证码错误");
            }
            if (call.p("openid").isEmpty()) {
                return Backend.fail("openid为空");
            }
            u.addProperty("openid", call.p("openid"));
            if (!u.has("headimgurl") || u.get("headimgurl").getAsString().isEmpty()) {
                u.addProperty("headimgurl", call.p("headimgurl"));
            }
            b.smsCodes.remove(mobile);
            b.login(call, u);
            return Backend.ok("绑定成功");
        });
        // the profile (PersonInfoBean) with the sexes to choose from
        b.on("User_Info_UserInfo", call -> {
            if (call.user == null) {
                return Backend.fail("请先登录");
            }
            JsonObject info = new JsonObject();
            info.addProperty("userid", call.user.get("uid").getAsString());
            for (String field : new String[]{"mobile", "username", "wechat", "nickname", "sex"}) {
                info.addProperty(field, call.user.has(field) ? call.user.get(field).getAsString() : "");
            }
            info.add("sexlist", b.store.get("sexlist"));
            return Backend.ok(info);
        });
        // profile changes: only the fields sent
        b.on("User_Info_Index", call -> {
            if (call.user == null) {
                return Backend.fail("请先登录");
            }
            JsonObject other = user(b, call.p("mobile"));
            if (other != null && other != call.user) {
                return Backend.fail("该手机号已注册");
            }
            for (String field : new String[]{"mobile", "username", "wechat", "nickname", "sex"}) {
                if (!call.p(field).isEmpty()) {
                    call.user.addProperty(field, call.p(field));
                }
            }
            return Backend.ok("修改成功");
        });
        b.on("User_Info_PasswordModify", call -> {
            if (call.user == null) {
                return Backend.fail("请先登录");
            }
            if (!call.user.get("password").getAsString().equals(call.p("oldpassword"))) {
                return Backend.fail("当前密码错误");
            }
            if (call.p("newpassword").length() < 6 || !call.p("newpassword").equals(call.p("newpassword1"))) {
                return Backend.fail("请输入6位以上密码");
            }
            call.user.addProperty("password", call.p("newpassword"));
            return Backend.ok("密码已修改");
        });
        // the avatar: the uploaded file becomes the user's headimgurl
        b.on("User_Info_UserFaceUpload", call -> {
            if (call.user == null) {
                return Backend.fail("请先登录");
            }
            if (call.files.isEmpty() || call.files.get(0).length == 0) {
                return Backend.fail("上传文件为空");
            }
            call.user.addProperty("headimgurl", "/upload/face_" + call.user.get("uid").getAsString()
                    + "_" + call.files.get(0).length + ".jpg");
            return Backend.ok("上传成功");
        });
        // feedback, logged in or not, kept with its images' sizes
        b.on("User_Feedback_ajaxDataPost", call -> {
            if (!call.p("type").matches("[1-4]")) {
                return Backend.fail("选择反馈类型");
            }
            if (call.p("content").length() < 10) {
                return Backend.fail("描述问题少于10个字");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("uid", call.user == null ? "" : call.user.get("uid").getAsString());
            feedback.addProperty("type", call.p("type"));
            feedback.addProperty("content", call.p("content"));
            feedback.addProperty("connection", call.p("connection"));
            JsonArray images = new JsonArray();
            for (byte[] file : call.files) {
                images.add(file.length);
            }
            feedback.add("images", images);
            if (!b.store.has("feedback")) {
                b.store.add("feedback", new JsonArray());
            }
            b.store.getAsJsonArray("feedback").add(feedback);
            return Backend.ok("感谢您的反馈");
        });
    }

    static JsonObject userBy(Backend b, String field, String value) {
        for (JsonElement e : b.store.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has(field) && u.get(field).getAsString().equals(value)) {
                return u;
            }
        }
        return null;
    }

    /** Messages, search and chat checks. */
    static void messages(Backend b) {
        // search: the hot words, then the store's experts, articles, exams, questions and premium courses whose read text has the keyword
        b.on("Home_Search_Search", call -> {
            JsonArray words = new JsonArray();
            for (JsonElement w : b.store.getAsJsonArray("searchHotWords")) {
                JsonObject word = new JsonObject();
                word.add("wd", w);
                word.addProperty("url", "");
                words.add(word);
            }
            JsonObject info = new JsonObject();
            info.add("list", words);
            return Backend.ok(info);
        });
        b.on("Home_Search_SearchInfo", call -> {
            String wd = call.p("wd").trim();
            // the one-to-one tab's counselors with their details, the catalogue's exams as its rows, the questions with their answer counts
            JsonArray counselors = new JsonArray();
            for (JsonElement e : b.store.getAsJsonArray("angels")) {
                counselors.add(counselor(b, str(e.getAsJsonObject(), "ID")));
            }
            JsonArray exams = new JsonArray();
            for (JsonElement e : b.store.getAsJsonArray("exams")) {
                if (examTypeListed(b, str(e.getAsJsonObject(), "ExamType"))) {
                    exams.add(examRow(b, e.getAsJsonObject()));
                }
            }
            JsonArray asks = new JsonArray();
            for (JsonElement e : b.store.getAsJsonArray("asks")) {
                JsonObject ask = e.getAsJsonObject().deepCopy();
                ask.addProperty("replyCnt", comments(b, ASK_TABLE, str(ask, "ID"), "0").size());
                asks.add(ask);
            }
            JsonArray list = new JsonArray();
            category(list, 1, "专家", "teacherlist", found(counselors, wd, new String[]{"name", "jobward", "jobforte", "jobstyle", "signmsg"},
                    "id=ID", "name=name", "faceimg=attachID", "jobstyle=jobstyle", "jobforte=jobforte", "timeco=timeco"));
            category(list, 2, "文章", "articleList", found(b.store.getAsJsonArray("articles"), wd, new String[]{"title", "spt_name"},
                    "a_id=a_id", "title=title", "imgUrl=imgUrl", "spt_name=spt_name", "hits=hits"));
            category(list, 3, "测评", "examList", found(exams, wd, new String[]{"Subject", "scontent"},
                    "viewID=viewID", "examID=examID", "Subject=Subject", "imgUrl=imgUrl", "api_name=api_name", "examInt=examInt",
                    "ExamType=ExamType", "ExamType_Title=ExamType_Title", "Price=Price", "hits=hits"));
            category(list, 4, "问答", "askList", found(asks, wd, new String[]{"title", "content"},
                    "id=ID", "title=title", "replyCnt=replyCnt"));
            category(list, 5, "课程", "articleList", found(b.store.getAsJsonObject("courses").getAsJsonArray("nice"), wd, new String[]{"title"},
                    "a_id=a_id", "title=title", "imgUrl=img", "Price=Price", "hits=hits"));
            JsonObject info = new JsonObject();
            info.add("list", list);
            info.addProperty("searchtxt", wd);
            return Backend.ok(info);
        });

        // message center: the user's system notices (type 1) and comment messages (type 2), and the comments the user sent
        b.on("User_Message_Home", call -> {
            if (call.user == null) {
                return Backend.fail("请先登录");
            }
            JsonObject info = new JsonObject();
            info.add("SysNotice", notice(mine(b, "messages", call, "1"), false));
            info.add("CommentNotice", notice(mine(b, "messages", call, "2"), true));
            return Backend.ok(info);
        });
        // reading a list marks its messages read
        b.on("User_Message_Index", call -> {
            if (call.user == null) {
                return Backend.fail("请先登录");
            }
            JsonArray list = mine(b, "messages", call, call.p("type"));
            for (JsonElement e : list) {
                e.getAsJsonObject().addProperty("isread", "1");
            }
            return Backend.ok(listInfo(list, call.page()));
        });
        b.on("User_Message_MsgDelete", call -> remove(b, "messages", call, "ID", call.p("message_id")));
        // the comments the user wrote on articles (deleted through the comments' own endpoint)
        b.on("User_Message_CommentSent", call -> call.user == null ? Backend.fail("请先登录")
                : Backend.ok(listInfo(sentComments(b, call), call.page())));

        // chats with a counselor: open until one side closes them
        b.on("User_Angel_chatCheckByAccid", call -> {
            if (call.user == null || call.p("fromaccid").isEmpty() || call.p("toaccid").isEmpty()) {
                return Backend.fail("请先登录");
            }
            return closedChats(b).contains(chat(call)) ? Backend.fail("本次解读已结束") : Backend.ok("可以聊天");
        });
        b.on("User_Angel_chatClose", call -> {
            if (call.user == null || !call.user.has("isTeacher") || !call.user.get("isTeacher").getAsBoolean()) {
                return Backend.fail("只有咨询师可以结束解读");
            }
            closedChats(b).add(chat(call));
            return Backend.ok("本次解读已结束");
        });
    }

    /** The call's user's entries of a store list, of one type (any when null), newest first. */
    static JsonArray mine(Backend b, String key, Backend.Call call, String type) {
        JsonArray out = new JsonArray();
        JsonArray all = b.store.getAsJsonArray(key);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject e = all.get(i).getAsJsonObject();
            if (e.get("uid").getAsString().equals(call.user.get("uid").getAsString())
                    && (type == null || e.get("type").getAsString().equals(type))) {
                out.add(e);
            }
        }
        return out;
    }

    /** Removes the call's user's entry whose field has the id. */
    static JsonObject remove(Backend b, String key, Backend.Call call, String field, String id) {
        if (call.user == null) {
            return Backend.fail("请先登录");
        }
        for (JsonElement e : mine(b, key, call, null)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(id)) {
                b.store.getAsJsonArray(key).remove(e);
                return Backend.ok("删除成功");
            }
        }
        return Backend.fail("删除失败");
    }

    /** The call's user's article comments, newest first, as the sent-comments list shows them. */
    static JsonArray sentComments(Backend b, Backend.Call call) {
        JsonArray out = new JsonArray();
        JsonArray all = b.store.getAsJsonArray("comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (str(c, "uid").equals(uid(call)) && str(c, "tablename").equals("Z00039") && str(c, "parentid").equals("0")) {
                JsonObject article = byId(b.store.getAsJsonArray("articles"), "a_id", str(c, "tableid"));
                JsonObject row = new JsonObject();
                row.addProperty("comment_id", str(c, "ID"));
                row.addProperty("a_id", str(c, "tableid"));
                row.addProperty("a_title", article == null ? "" : str(article, "title"));
                row.addProperty("firstUserName", str(c, "nickname"));
                row.addProperty("firstMsg", str(c, "content"));
                row.addProperty("UserFace", "");
                row.addProperty("acm_atime", str(c, "created"));
                out.add(row);
            }
        }
        return out;
    }

    static JsonObject listInfo(JsonArray list, int page) {
        JsonObject info = new JsonObject();
        info.addProperty("total", list.size());
        info.add("list", Backend.page(list, page));
        return info;
    }

    /** The message center's block for one type: the unread count and the newest message. */
    static JsonObject notice(JsonArray messages, boolean comment) {
        int unread = 0;
        for (JsonElement e : messages) {
            unread += "1".equals(e.getAsJsonObject().get("isread").getAsString()) ? 0 : 1;
        }
        JsonObject block = new JsonObject();
        block.addProperty("NotReadCnt", String.valueOf(unread));
        if (messages.size() > 0) {
            JsonObject newest = messages.get(0).getAsJsonObject();
            JsonObject data = new JsonObject();
            data.add("add_time", newest.get("createtime"));
            if (comment) {
                data.add("UserName", newest.get("firstUserName"));
                data.add("content", newest.get("secondMsg"));
            } else {
                data.add("content", newest.get("msg"));
            }
            block.add("data", data);
        }
        return block;
    }

    /** The chats closed in this run, none seeded. */
    static JsonArray closedChats(Backend b) {
        if (!b.store.has("closedChats")) {
            b.store.add("closedChats", new JsonArray());
        }
        return b.store.getAsJsonArray("closedChats");
    }

    /** A chat between two IM accounts, whichever side asks. */
    static JsonPrimitive chat(Backend.Call call) {
        String from = call.p("fromaccid");
        String to = call.p("toaccid");
        return new JsonPrimitive(from.compareTo(to) < 0 ? from + "|" + to : to + "|" + from);
    }

    /** The rows of a store list with a read field containing the keyword (none for an empty one), as "to=from" fields. */
    static JsonArray found(JsonArray rows, String wd, String[] read, String... fields) {
        JsonArray out = new JsonArray();
        for (int i = 0; rows != null && !wd.isEmpty() && i < rows.size(); i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            JsonObject hit = new JsonObject();
            boolean matches = false;
            for (String field : fields) {
                String[] names = field.split("=");
                if (row.has(names[1])) {
                    hit.add(names[0], row.get(names[1]));
                }
            }
            for (String key : read) {
                matches |= str(row, key).contains(wd);
            }
            if (matches) {
                out.add(hit);
            }
        }
        return out;
    }

    /** Adds a search category when it found rows. */
    static void category(JsonArray list, int id, String name, String key, JsonArray rows) {
        if (rows.size() > 0) {
            JsonObject category = new JsonObject();
            category.addProperty("category_id", id);
            category.addProperty("category", name);
            category.addProperty("total", rows.size());
            category.add(key, rows);
            list.add(category);
        }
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
            detail.add("comment", commentPage(b, call, "tbdg_peqs", exam.get("viewID").getAsString(), 1));
            detail.add("shareInfo", shareInfo(exam.get("Subject").getAsString(), exam.get("Subject").getAsString(),
                    "exam/" + exam.get("viewID").getAsString()));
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
            answer.add("data", examReport(b, call, result));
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
                        row.addProperty("stageTime", "");
                        // a guard stage's result: the child whose stages hold it, and the stage's name
                        String[] stage = str(r, "stageID").split("-");
                        for (JsonElement c : children(b, call.user)) {
                            if (!stage[0].isEmpty() && stage[0].equals(str(c.getAsJsonObject(), "stage_id"))) {
                                row.add("childName", c.getAsJsonObject().get("name"));
                                row.addProperty("stageTime", STAGE_NAMES[stage.length > 1 ? Integer.parseInt(stage[1]) - 1 : 0]);
                            }
                        }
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
        return b.paid(user, order -> "exam".equals(str(order, "datafrom")) && exam.get("examID").getAsString().equals(str(order, "examID")));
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
                    || examDimensionsAnswered(candidate, answers) : call.p("agesId").equals(str(candidate, "agesId"))) {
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
                } else if (option.get("optionsID").getAsString().equals(str(answers, question.get("subjectID").getAsString()))) {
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
    static JsonObject examReport(Backend b, Backend.Call call, JsonObject result) {
        JsonObject report = result.deepCopy();
        report.remove("uid");
        report.remove("answers");
        report.addProperty("ID", result.get("docNo").getAsString().substring(2));
        report.add("comment", commentPage(b, call, "tbdg_peqs_report", report.get("ID").getAsString(), 1));
        report.add("shareInfo", shareInfo(result.get("examSubject").getAsString(), result.get("examSubject").getAsString(),
                "exam/" + result.get("docNo").getAsString()));
        return report;
    }

    /** Q&A, comments and articles. */
    static void questions(Backend b) {
        // Q&A: tabs by flag (0 newest, 1 most read, 2 waiting for an answer, 3 mine), filtered by type
        b.on("Home_AskandAnswer_Index", call -> {
            if (call.p("flag").equals("3") && call.user == null) {
                return Backend.fail("请先登录");
            }
            java.util.List<JsonObject> asks = new java.util.ArrayList<>();
            for (JsonElement e : b.store.getAsJsonArray("asks")) {
                JsonObject ask = e.getAsJsonObject();
                boolean ofType = call.p("type").isEmpty() || call.p("type").equals("0")
                        || java.util.Arrays.asList(str(ask, "type").split(",")).contains(call.p("type"));
                boolean inTab = !call.p("flag").equals("2") || comments(b, ASK_TABLE, str(ask, "ID"), "0").isEmpty();
                if (ofType && inTab && (!call.p("flag").equals("3") || uid(call).equals(str(ask, "uid")))) {
                    asks.add(ask);
                }
            }
            java.util.Collections.reverse(asks);
            if (call.p("flag").equals("1")) {
                asks.sort((x, y) -> y.get("hits").getAsInt() - x.get("hits").getAsInt());
            }
            JsonArray rows = new JsonArray();
            for (JsonObject ask : asks) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(ask, "ID"));
                row.addProperty("title", str(ask, "title"));
                row.addProperty("content", str(ask, "content"));
                row.addProperty("nickname", str(ask, "nickname"));
                row.addProperty("replyCnt", comments(b, ASK_TABLE, str(ask, "ID"), "0").size());
                row.addProperty("created", str(ask, "created"));
                row.addProperty("hits", str(ask, "hits"));
                rows.add(row);
            }
            JsonObject info = new JsonObject();
            info.add("asklist", Backend.page(rows, call.page()));
            info.add("typelist", b.store.get("askTypes"));
            info.addProperty("flag", call.p("flag"));
            info.addProperty("type", call.p("type"));
            return Backend.ok(info);
        });
        b.on("Home_AskandAnswer_AskDetail", call -> {
            JsonObject ask = byId(b.store.getAsJsonArray("asks"), "ID", call.p("ID"));
            if (ask == null) {
                return Backend.fail("问题不存在");
            }
            ask.addProperty("hits", ask.get("hits").getAsInt() + 1);
            JsonObject info = ask.deepCopy();
            info.add("comment", commentPage(b, call, ASK_TABLE, str(ask, "ID"), 1));
            info.add("shareInfo", shareInfo(str(ask, "title"), str(ask, "content"), "Ask/" + str(ask, "ID")));
            return Backend.ok(info);
        });
        // the ask form: its types, and the question itself when one is edited
        b.on("Home_AskandAnswer_ToAsk", call -> {
            if (call.user == null) {
                return Backend.fail("请先登录");
            }
            JsonObject ask = byId(b.store.getAsJsonArray("asks"), "ID", call.p("askid").isEmpty() ? call.p("ID") : call.p("askid"));
            if (ask != null && !uid(call).equals(str(ask, "uid"))) {
                return Backend.fail("只能修改自己的问题");
            }
            if (!call.params.containsKey("title")) {
                JsonObject data = new JsonObject();
                if (ask != null) {
                    data.addProperty("ID", str(ask, "ID"));
                    data.addProperty("ask_title", str(ask, "title"));
                    data.addProperty("ask_content", str(ask, "content"));
                    data.addProperty("ask_type", str(ask, "type"));
                }
                JsonArray types = new JsonArray();
                for (JsonElement e : b.store.getAsJsonArray("askTypes")) {
                    if (!str(e.getAsJsonObject(), "type").equals("0")) {
                        JsonObject t = new JsonObject();
                        t.addProperty("ID", str(e.getAsJsonObject(), "type"));
                        t.addProperty("CategoryName", str(e.getAsJsonObject(), "typename"));
                        types.add(t);
                    }
                }
                JsonObject info = new JsonObject();
                info.add("data", data);
                info.add("types", types);
                return Backend.ok(info);
            }
            if (call.p("title").isEmpty() || call.p("type").isEmpty() || call.p("content").length() < 20) {
                return Backend.fail("问题描述少于20字");
            }
            if (ask == null) {
                ask = new JsonObject();
                ask.addProperty("ID", String.valueOf(nextId(b.store.getAsJsonArray("asks"), "ID")));
                ask.addProperty("uid", uid(call));
                ask.addProperty("nickname", str(call.user, "nickname"));
                ask.addProperty("created", System.currentTimeMillis() / 1000);
                ask.addProperty("hits", 0);
                b.store.getAsJsonArray("asks").add(ask);
            }
            ask.addProperty("title", call.p("title"));
            ask.addProperty("content", call.p("content"));
            ask.addProperty("type", call.p("type"));
            return Backend.ok("提交成功");
        });
        b.on("User_AskandAnswer_MyAsk", call -> {
            if (call.user == null) {
                return Backend.fail("请先登录");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.store.getAsJsonArray("asks")) {
                JsonObject ask = e.getAsJsonObject();
                if (uid(call).equals(str(ask, "uid"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", str(ask, "ID"));
                    row.addProperty("ask_title", str(ask, "title"));
                    row.addProperty("hits", str(ask, "hits"));
                    row.addProperty("replycou", String.valueOf(comments(b, ASK_TABLE, str(ask, "ID"), "0").size()));
                    rows.add(row);
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("total", rows.size());
            info.add("list", rows);
            return Backend.ok(info);
        });
        b.on("User_AskandAnswer_MyAnswer", call -> {
            if (call.user == null) {
                return Backend.fail("请先登录");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.store.getAsJsonArray("asks")) {
                JsonObject ask = e.getAsJsonObject();
                JsonArray mine = new JsonArray();
                for (JsonObject c : comments(b, ASK_TABLE, str(ask, "ID"), "0")) {
                    if (uid(call).equals(str(c, "uid"))) {
                        mine.add(commentJson(b, call, c, false));
                    }
                }
                if (mine.size() > 0) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("total", mine.size());
                    answer.add("list", mine);
                    JsonObject row = new JsonObject();
                    row.addProperty("id", str(ask, "ID"));
                    row.addProperty("ask_title", str(ask, "title"));
                    row.add("answer", answer);
                    rows.add(row);
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("total", rows.size());
            info.add("list", rows);
            return Backend.ok(info);
        });
        b.on("Home_AskandAnswer_ajaxDelAsk", call -> {
            JsonObject ask = byId(b.store.getAsJsonArray("asks"), "ID", call.p("askid"));
            if (call.user == null || ask == null || !uid(call).equals(str(ask, "uid"))) {
                return Backend.fail(call.user == null ? "请先登录" : "只能删除自己的问题");
            }
            b.store.getAsJsonArray("asks").remove(ask);
            return Backend.ok("删除成功");
        });

        // comments: a top-level comment belongs to a table and its row; a reply names its comment as parent
        b.on("Home_Comment_CommentList", call -> Backend.ok(commentPage(b, call, call.p("tablename"), call.p("tableid"), call.page())));
        b.on("Home_Comment_ReplyList", call -> {
            JsonObject c = byId(b.store.getAsJsonArray("comments"), "ID", call.p("comment_id"));
            return c == null ? Backend.fail("评论不存在") : Backend.ok(commentJson(b, call, c, true));
        });
        b.on("Home_Article_ajaxComment", call -> {
            if (call.user == null) {
                return Backend.fail("请先登录");
            }
            if (call.p("content").trim().isEmpty()) {
                return Backend.fail("请输入评论内容");
            }
            JsonObject c = new JsonObject();
            c.addProperty("ID", String.valueOf(nextId(b.store.getAsJsonArray("comments"), "ID")));
            c.addProperty("tablename", call.p("tablename"));
            c.addProperty("tableid", call.p("tableid"));
            c.addProperty("parentid", call.p("parentid").isEmpty() ? "0" : call.p("parentid"));
            c.addProperty("uid", uid(call));
            c.addProperty("nickname", str(call.user, "nickname"));
            c.addProperty("content", call.p("content"));
            c.addProperty("columnid", call.p("columnid"));
            c.addProperty("created", System.currentTimeMillis() / 1000);
            b.store.getAsJsonArray("comments").add(c);
            return Backend.ok("评论成功");
        });
        b.on("Home_Article_ajaxEditComment", call -> {
            JsonObject c = ownComment(b, call, call.p("commnetid"));
            if (c == null || call.p("content").trim().isEmpty()) {
                return Backend.fail(call.user == null ? "请先登录" : "只能修改自己的评论");
            }
            c.addProperty("content", call.p("content"));
            return Backend.ok("修改成功");
        });
        b.on("Home_Comment_ajaxDelComment", call -> {
            JsonObject c = ownComment(b, call, call.p("comment_id"));
            if (c == null) {
                return Backend.fail(call.user == null ? "请先登录" : "只能删除自己的评论");
            }
            b.store.getAsJsonArray("comments").remove(c);
            for (JsonObject reply : comments(b, null, null, str(c, "ID"))) {
                b.store.getAsJsonArray("comments").remove(reply);
            }
            return Backend.ok("删除成功");
        });
        // praise toggles: the answer holds "y" when the entry is now praised, "n" when not
        b.on("Home_Article_ajaxPraise", call -> {
            if (call.user == null) {
                return Backend.fail("请先登录");
            }
            JsonArray praises = b.store.getAsJsonArray("praises");
            JsonObject praise = praise(b, call.p("table"), call.p("aid"), uid(call));
            if (praise != null) {
                praises.remove(praise);
                return Backend.ok("n");
            }
            praise = new JsonObject();
            praise.addProperty("table", call.p("table"));
            praise.addProperty("aid", call.p("aid"));
            praise.addProperty("uid", uid(call));
            praises.add(praise);
            return Backend.ok("y");
        });

        // articles by label (cid 0: all), and one article with its comments
        b.on("Home_Article_Index", call -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.store.getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (call.p("cid").isEmpty() || call.p("cid").equals("0") || call.p("cid").equals(str(a, "cid"))) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"a_id", "title", "imgUrl", "spt_name", "hits"}) {
                        row.add(key, a.get(key));
                    }
                    rows.add(row);
                }
            }
            JsonObject info = new JsonObject();
            info.add("List", Backend.page(rows, call.page()));
            info.add("Label", b.store.get("articleLabels"));
            return Backend.ok(info);
        });
        b.on("Home_Article_DetailView", call -> {
            JsonObject a = byId(b.store.getAsJsonArray("articles"), "a_id", call.p("ID"));
            if (a == null) {
                return Backend.fail("文章不存在");
            }
            a.addProperty("hits", String.valueOf(a.get("hits").getAsInt() + 1));
            JsonObject info = a.deepCopy();
            info.addProperty("ID", str(a, "a_id"));
            info.addProperty("ispraise", praise(b, "tbdg_articles", str(a, "a_id"), uid(call)) == null ? "0" : "1");
            info.addProperty("praisecou", praiseCount(b, "tbdg_articles", str(a, "a_id")));
            info.add("comment", commentPage(b, call, ARTICLE_TABLE, str(a, "a_id"), 1));
            info.add("shareInfo", shareInfo(str(a, "title"), str(a, "spt_name"), "Article/" + str(a, "a_id")));
            return Backend.ok(info);
        });
    }

    /** The comment tables of questions (answers) and articles. */
    static final String ASK_TABLE = "Z00040";
    static final String ARTICLE_TABLE = "Z00039";

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String uid(Backend.Call call) {
        return call == null || call.user == null ? "" : str(call.user, "uid");
    }

    static JsonObject byId(JsonArray all, String key, String id) {
        for (JsonElement e : all) {
            if (str(e.getAsJsonObject(), key).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static int nextId(JsonArray all, String key) {
        int max = 0;
        for (JsonElement e : all) {
            max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), key)));
        }
        return max + 1;
    }

    /** Stored comments, oldest first: replies to a parent, or (parent "0") a row's top-level comments. */
    static java.util.List<JsonObject> comments(Backend b, String table, String tableId, String parentId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : b.store.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "parentid").equals(parentId)
                    && (!parentId.equals("0") || str(c, "tablename").equals(table) && str(c, "tableid").equals(tableId))) {
                out.add(c);
            }
        }
        return out;
    }

    static JsonObject ownComment(Backend b, Backend.Call call, String id) {
        JsonObject c = byId(b.store.getAsJsonArray("comments"), "ID", id);
        return c != null && call.user != null && uid(call).equals(str(c, "uid")) ? c : null;
    }

    static JsonObject praise(Backend b, String table, String aid, String uid) {
        for (JsonElement e : b.store.getAsJsonArray("praises")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "table").equals(table) && str(p, "aid").equals(aid) && str(p, "uid").equals(uid)) {
                return p;
            }
        }
        return null;
    }

    static String praiseCount(Backend b, String table, String aid) {
        int n = 0;
        for (JsonElement e : b.store.getAsJsonArray("praises")) {
            if (str(e.getAsJsonObject(), "table").equals(table) && str(e.getAsJsonObject(), "aid").equals(aid)) {
                n++;
            }
        }
        return String.valueOf(n);
    }

    /** A comment as the app reads it (CommentBean), with its replies when asked. */
    static JsonObject commentJson(Backend b, Backend.Call call, JsonObject c, boolean withReplies) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", str(c, "ID"));
        o.addProperty("user_uid", str(c, "uid"));
        o.addProperty("user_nickname", str(c, "nickname"));
        o.addProperty("user_headimgurl", "");
        o.addProperty("user_mobile", "");
        o.addProperty("acm_content", str(c, "content"));
        o.addProperty("acm_columnid", str(c, "columnid"));
        o.addProperty("created", str(c, "created"));
        o.addProperty("ispraise", praise(b, "tbdg_comment", str(c, "ID"), uid(call)) == null ? "0" : "1");
        o.addProperty("praisecou", praiseCount(b, "tbdg_comment", str(c, "ID")));
        if (withReplies) {
            JsonArray replies = new JsonArray();
            for (JsonObject r : comments(b, null, null, str(c, "ID"))) {
                replies.add(commentJson(b, call, r, false));
            }
            o.add("CommentReply", replies);
        }
        return o;
    }

    /** Page p of a row's top-level comments, newest first (CommentEntity; its list also under "list" for CommentDetail). */
    static JsonObject commentPage(Backend b, Backend.Call call, String table, String tableId, int p) {
        java.util.List<JsonObject> all = comments(b, table, tableId, "0");
        java.util.Collections.reverse(all);
        JsonArray rows = new JsonArray();
        for (JsonObject c : all) {
            rows.add(commentJson(b, call, c, true));
        }
        JsonObject cond = new JsonObject();
        cond.addProperty("tablename", table);
        cond.addProperty("tableid", tableId.matches("\\d+") ? Integer.parseInt(tableId) : 0);
        JsonObject page = new JsonObject();
        page.addProperty("count", all.size());
        page.addProperty("total", all.size());
        page.add("cond", cond);
        page.add("Comment", Backend.page(rows, p));
        page.add("list", page.get("Comment"));
        return page;
    }

    static JsonObject shareInfo(String title, String descr, String path) {
        JsonObject share = new JsonObject();
        share.addProperty("title", title);
        share.addProperty("descr", descr);
        share.addProperty("img", "");
        share.addProperty("url", "http://www.company.example/" + path);
        return share;
    }

    /** Courses and product pages. */
    static void courses(Backend b) {
        JsonObject courses = b.store.getAsJsonObject("courses");
        // premium courses (CourseEntry): viewable once the user has paid for that article
        b.on("Home_FreeLesson_Nice", call -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : Backend.page(courses.getAsJsonArray("nice"), call.page())) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                String id = row.get("a_id").getAsString();
                row.addProperty("viewright", b.paid(call.user, o -> id.equals(str(o, "article_id"))));
                rows.add(row);
            }
            return Backend.ok(courseLessons(rows));
        });
        // free courses of one column (CourseEntry), and the same column as a plain list
        b.on("Home_FreeLesson_Index", call -> Backend.ok(courseLessons(Backend.page(
                courseRows(courses.getAsJsonArray("free"), "column", call.p("ID")), call.page()))));
        b.on("Home_Article_Column", call -> Backend.ok(Backend.page(
                courseRows(courses.getAsJsonArray("free"), "column", call.p("ID")), call.page())));
        // parent-child course groups with their single courses (CourseJzwyInfo)
        b.on("Home_Jzwy_Index", call -> {
            JsonObject info = new JsonObject();
            info.add("example", courses.get("examples"));
            JsonArray menu = new JsonArray();
            for (JsonElement e : courses.getAsJsonArray("groups")) {
                menu.add(courseGroup(b, courses, call, e.getAsJsonObject(), 0));
            }
            info.add("menu", menu);
            return Backend.ok(info);
        });
        b.on("Home_Jzwy_singleList", call -> {
            JsonArray found = courseRows(courses.getAsJsonArray("groups"), "ID", call.p("ID"));
            return found.size() == 0 ? Backend.fail("课程不存在")
                    : Backend.ok(courseGroup(b, courses, call, found.get(0).getAsJsonObject(), call.page()));
        });
        // study-plan products (GuardPlanInfo rows, each opening its product page)
        b.on("Home_StudyPlan_Home", call -> Backend.ok(courses.get("studyPlans")));

        JsonObject products = b.store.getAsJsonObject("products");
        // guard plan standard (GuardPlanStandardInfo): no owned check on that page
        b.on("Home_ProtectedChild_Index", call -> Backend.ok(courseProduct(b, call, products, "standard")));
        // the product pages whose buy flow is "study": owned once the payfor that flow sends is paid
        b.on("Home_ProtectedChild_StudyIndex", call -> courseStudy(b, call, products, "study"));
        b.on("Home_StudyPlan_Index", call -> courseStudy(b, call, products, "angel"));
        b.on("Home_StudyPlan_AdvHomeEducation", call -> courseStudy(b, call, products, "education"));
        // parent training list (GuardPlanTrainingInfo), by category ("" is all), and one training's detail
        b.on("Home_ParentTraining_Index", call -> {
            JsonObject info = courseProduct(b, call, products, "training");
            JsonArray all = info.remove("trainlist").getAsJsonArray();
            JsonArray list = new JsonArray();
            for (JsonElement e : call.p("ptType").isEmpty() ? all : courseRows(all, "ptType", call.p("ptType"))) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.remove("detail");
                row.addProperty("ptHasBuyed", courseTrainingBought(b, call, row.get("ptId").getAsString()));
                list.add(row);
            }
            info.add("trainlist", list);
            return Backend.ok(info);
        });
        b.on("Home_ParentTraining_ParentView", call -> {
            JsonArray found = courseRows(products.getAsJsonObject("training").getAsJsonArray("trainlist"), "ptId", call.p("ptid"));
            if (found.size() == 0) {
                return Backend.fail("培训不存在");
            }
            JsonObject detail = found.get(0).getAsJsonObject().getAsJsonObject("detail").deepCopy();
            detail.addProperty("ID", call.p("ptid"));
            detail.addProperty("ptHasBuyed", courseTrainingBought(b, call, call.p("ptid")));
            detail.add("comment", commentPage(b, call, "parent_training", call.p("ptid"), 1));
            return Backend.ok(detail);
        });
        // guide plan (GuardPlanGuideInfo): the teachers free at the picked day and time (all when none is picked)
        b.on("Home_Angel_McroAsk", call -> {
            JsonObject info = courseProduct(b, call, products, "guide");
            JsonArray teachers = new JsonArray();
            for (JsonElement e : info.remove("teacherlist").getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject();
                if (call.p("UserDate").isEmpty() || call.p("OrderTime").isEmpty()
                        || t.getAsJsonArray("free").contains(new com.google.gson.JsonPrimitive(call.p("UserDate") + " " + call.p("OrderTime")))) {
                    t = t.deepCopy();
                    t.remove("free");
                    teachers.add(t);
                }
            }
            info.add("teacherlist", teachers);
            return Backend.ok(info);
        });
        // goods (SandDetailInfo): owned once its "goodspay" order (payfor = the goods ID) for the whole goods is paid
        b.on("Home_Goods_DetailShow", call -> {
            JsonArray found = courseRows(products.getAsJsonArray("goods"), "ID", call.p("ID"));
            if (found.size() == 0) {
                return Backend.fail("商品不存在");
            }
            JsonObject goods = found.get(0).getAsJsonObject().deepCopy();
            String id = goods.get("ID").getAsString();
            goods.addProperty("userRight", payGoodsOwned(b, call.user, id));
            goods.add("comment", commentPage(b, call, "goods", id, 1));
            return Backend.ok(goods);
        });
    }

    /** The rows whose key has the value. */
    static JsonArray courseRows(JsonArray all, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                out.add(e);
            }
        }
        return out;
    }

    static JsonObject courseLessons(JsonArray rows) {
        JsonObject o = new JsonObject();
        o.add("lessonlist", rows);
        return o;
    }

    /** A product page's seed with its comment block (CommentDetail: total, cond, list). */
    static JsonObject courseProduct(Backend b, Backend.Call call, JsonObject products, String name) {
        JsonObject p = products.getAsJsonObject(name).deepCopy();
        p.add("comment", commentPage(b, call, p.remove("tablename").getAsString(), p.remove("tableid").getAsString(), 1));
        return p;
    }

    /**
     * A product bought through the "study" flow (its pay screen gets the product's ID, the page's
     * tableid, and sends back only the payfor of its price sheet): lessonRight once that is paid.
     */
    static JsonObject courseStudy(Backend b, Backend.Call call, JsonObject products, String name) {
        String payfor = payStudyPayfor(b, products.getAsJsonObject(name).get("tableid").getAsString());
        JsonObject p = courseProduct(b, call, products, name);
        p.addProperty("lessonRight", b.paid(call.user, o -> payfor.equals(str(o, "payfor"))));
        return Backend.ok(p);
    }

    /** A training's "training" order: the training payfor (9, the type its page's RefreshEvent2 handler expects) and its ptid. */
    static boolean courseTrainingBought(Backend b, Backend.Call call, String ptId) {
        return courseTrainingOrder(b, call.user, ptId) != null;
    }

    /** The user's paid order of that training, or null. */
    static JsonObject courseTrainingOrder(Backend b, JsonObject user, String ptId) {
        String payfor = b.store.getAsJsonObject("payments").get("trainingPayfor").getAsString();
        for (JsonElement e : b.orders) {
            JsonObject order = e.getAsJsonObject();
            if (payfor.equals(str(order, "payfor")) && ptId.equals(str(order, "ptid")) && b.paid(user, o -> o == order)) {
                return order;
            }
        }
        return null;
    }

    /**
     * A course group (MenuBean) with page p of its single courses (all when p is 0). A group is
     * readable once a paid group order (payfor 3) names it in GoodsID; a single course once its
     * group is or its own order (payfor 4, goodsid) is paid. 3 and 4 are the types my parent
     * YoYo courses reload their groups and singles on.
     */
    static JsonObject courseGroup(Backend b, JsonObject courses, Backend.Call call, JsonObject g, int p) {
        String id = g.get("ID").getAsString();
        boolean groupRead = payGroupOwned(b, call.user, id);
        JsonObject menu = g.deepCopy();
        menu.addProperty("canRead", groupRead ? 1 : 0);
        JsonArray singles = courseRows(courses.getAsJsonArray("singles"), "group", id);
        JsonArray teachlist = new JsonArray();
        for (JsonElement e : p == 0 ? singles : Backend.page(singles, p)) {
            JsonObject single = e.getAsJsonObject().deepCopy();
            String sid = single.get("ID").getAsString();
            single.addProperty("canRead", groupRead || paySingleOwned(b, call.user, sid) ? 1 : 0);
            teachlist.add(single);
        }
        menu.add("teachlist", teachlist);
        return menu;
    }

    /** Price sheets and orders: every order stays unpaid unless a test marks it paid. */
    static void payments(Backend b) {
        JsonObject pay = b.store.getAsJsonObject("payments");
        JsonObject courses = b.store.getAsJsonObject("courses");
        JsonObject products = b.store.getAsJsonObject("products");
        // premium course (the course list's a_id)
        b.on("Home_Article_Pay", call -> {
            JsonObject a = byId(courses.getAsJsonArray("nice"), "a_id", call.p("ID"));
            if (a == null) {
                return Backend.fail("课程不存在");
            }
            JsonObject o = paySheet(pay, a, "a_id", "a_id", "title", "title", "price", "Price");
            o.add("payfor", pay.get("articlePayfor"));
            return Backend.ok(o);
        });
        // one-to-one consultation slot: price, or the package uses left
        b.on("Home_Angel_McroAskPay", call -> {
            JsonObject t = byId(b.store.getAsJsonArray("angels"), "ID", call.p("teacherID"));
            if (t == null) {
                return Backend.fail("咨询师不存在");
            }
            JsonObject c = pay.getAsJsonObject("consultation");
            JsonObject o = paySheet(pay, t, "teacherID", "ID", "name", "name", "intro", "signmsg", "jobforte", "jobward");
            o.add("price", c.get("price"));
            o.add("payfor", c.get("payfor"));
            o.addProperty("OrderDate", call.p("OrderDate"));
            o.addProperty("OrderTime", call.p("OrderTime"));
            o.addProperty("up_count", String.valueOf(packageSpent(b, call.user)));
            o.addProperty("left_times", packageLeft(b, pay, call.user));
            return Backend.ok(o);
        });
        b.on("Home_Angel_McroAskTimePay", call -> {
            if (call.user == null) {
                return Backend.fail("请先登录");
            }
            if (byId(b.store.getAsJsonArray("angels"), "ID", call.p("teacherID")) == null || call.p("OrderDate").isEmpty()
                    || call.p("OrderTime").isEmpty()) {
                return Backend.fail("请选择预约时间");
            }
            if (packageLeft(b, pay, call.user) <= 0) {
                return Backend.fail("套餐次数不足");
            }
            JsonObject booked = book(b, call.user, call.p("teacherID"), call.p("OrderDate"), call.p("OrderTime"), "3");
            if (booked == null) {
                return Backend.fail("该时段已被预约，请选择其他时间");
            }
            JsonObject spend = b.newOrder(call);
            spend.addProperty("package", true);
            spend.add("appointment", booked.get("orderID"));
            return Backend.ok("预约成功");
        });
        // guard-plan products
        b.on("Home_ProtectedChild_OrderPay", call -> {
            JsonObject data = paySheet(pay, pay.getAsJsonObject("standard"), "title", "title", "desrc", "desc", "Price", "price",
                    "pay_for", "payfor");
            data.addProperty("mobile", call.user == null ? "" : call.user.get("mobile").getAsString());
            JsonObject o = Backend.ok("");
            o.add("data", data);
            return o;
        });
        // the guide plan's package, at the guide page's prices
        b.on("Home_Weixin_OrderPay", call -> {
            JsonObject g = pay.getAsJsonObject("guideGroup");
            JsonObject o = paySheet(pay, g, "gm_name", "title", "gm_desc", "desc");
            o.add("gm_price", products.getAsJsonObject("guide").get("gm_zprice"));
            o.add("gm_zprice", products.getAsJsonObject("guide").get("gm_zprice"));
            o.addProperty("payfor", g.get("payfor").getAsString());
            o.addProperty("datafrom", "guide");
            return Backend.ok(o);
        });
        // one training of the training page's list (its ptId)
        b.on("Home_ParentTraining_ParentPay", call -> {
            JsonObject t = byId(products.getAsJsonObject("training").getAsJsonArray("trainlist"), "ptId", call.p("ID"));
            if (t == null) {
                return Backend.fail("训练营不存在");
            }
            JsonObject o = paySheet(pay, t, "ptid", "ptId", "ptname", "ptName", "descr", "ptTarget", "price", "ptPrice");
            o.add("payfor", pay.get("trainingPayfor"));
            return Backend.ok(o);
        });
        b.on("Home_StudyPlan_StudyPay", call -> {
            JsonObject s = byId(pay.getAsJsonArray("study"), "id", call.p("ID"));
            return s == null ? Backend.fail("课程不存在") : Backend.ok(paySheet(pay, s, "pm_name", "title", "descr", "desc",
                    "price", "price", "payfor", "payfor"));
        });
        // goods of the goods page (its ID) with their sub-items
        b.on("Home_Goods_GoodsPay", call -> {
            JsonArray goods = products.getAsJsonArray("goods");
            JsonObject g = byId(goods, "ID", call.p("ID"));
            if (g == null || !g.has("sub")) {
                return Backend.fail("商品不存在");
            }
            JsonObject o = paySheet(pay, g, "ID", "ID", "gm_name", "gm_name", "gm_desc", "subject", "gm_zprice", "gm_zprice");
            JsonArray sublist = new JsonArray();
            for (JsonElement id : g.getAsJsonArray("sub")) {
                JsonObject s = paySheet(pay, byId(goods, "ID", id.getAsString()), "ID", "ID", "gm_name", "gm_name", "gm_zprice", "gm_zprice");
                s.remove("paytype");
                s.addProperty("userRight", b.paid(call.user, order -> order.has("subpayfor")
                        && order.get("subpayfor").getAsString().contains("\"" + id.getAsString() + "\"")));
                sublist.add(s);
            }
            o.add("sublist", sublist);
            return Backend.ok(o);
        });
        // the parent-child course groups (no ID) or one single course (its ID), as the course page lists them
        b.on("Home_Jzwy_GoodsPay", call -> {
            JsonObject jzwy = pay.getAsJsonObject("jzwy");
            if (call.p("ID").isEmpty()) {
                JsonObject o = paySheet(pay, jzwy, "payfor", "groupPayfor");
                JsonArray groups = new JsonArray();
                for (JsonElement e : courses.getAsJsonArray("groups")) {
                    JsonObject p = paySheet(pay, e.getAsJsonObject(), "ID", "ID", "gm_name", "gm_name", "gm_zprice", "gm_zprice");
                    p.remove("paytype");
                    if (payGroupOwned(b, call.user, p.get("ID").getAsString())) {
                        p.addProperty("hadpay", "已购买");
                    }
                    groups.add(p);
                }
                o.add("product", groups);
                return Backend.ok(o);
            }
            JsonObject c = byId(courses.getAsJsonArray("singles"), "ID", call.p("ID"));
            if (c == null) {
                return Backend.fail("课程不存在");
            }
            JsonObject o = paySheet(pay, c, "goodsid", "ID", "tc_mum", "mum", "tc_name", "tc_name", "sv_name", "sv_name",
                    "article_title", "article_title", "book_title", "book_title", "price", "Price");
            o.add("payfor", jzwy.get("singlePayfor"));
            o.add("true_goodsid", c.get("group"));
            return Backend.ok(o);
        });
        // an exam of the exam detail (its examID)
        b.on("Home_Peqs_ExamPay", call -> {
            JsonObject e = byId(b.store.getAsJsonArray("exams"), "examID", call.p("examID"));
            if (e == null) {
                return Backend.fail("测评不存在");
            }
            JsonObject o = paySheet(pay, e, "title", "Subject", "descr", "scontent", "Price", "Price");
            o.add("payfor", pay.get("examPayfor"));
            o.addProperty("datafrom", "exam");
            return Backend.ok(o);
        });
        // orders: priced from the store, recorded unpaid, handed to the pay SDK
        b.on("paybyweixincoding", call -> {
            JsonObject order = payOrder(b, pay, call);
            if (order.has("status")) {
                return order;
            }
            JsonObject wechat = pay.getAsJsonObject("wechat");
            JsonObject o = Backend.ok("下单成功");
            o.add("appid", wechat.get("appid"));
            o.add("partnerId", wechat.get("partnerId"));
            o.addProperty("prepay_id", "wx" + order.get("orderNo").getAsString());
            o.addProperty("nonce_str", Long.toHexString(Double.doubleToLongBits(Math.random())));
            o.addProperty("timeStamp", System.currentTimeMillis() / 1000);
            // signed on the server side; here only a digest of the request fields
            o.addProperty("sign", Integer.toHexString((o.get("prepay_id").getAsString() + o.get("nonce_str").getAsString()).hashCode()));
            o.add("orderInfo", order);
            return o;
        });
        b.on("Home_Alipay_StartPlay", call -> {
            JsonObject order = payOrder(b, pay, call);
            if (order.has("status")) {
                return order;
            }
            JsonObject o = Backend.ok("下单成功");
            // The order string holds only out_trade_no and total_amount and is unsigned. Alipay's
            // app SDK expects a signed string that also carries app_id, method and biz_content,
            // which this one lacks.
            o.addProperty("orderString", "out_trade_no=" + order.get("orderNo").getAsString() + "&total_amount="
                    + order.get("amount").getAsString());
            return o;
        });
    }

    /** A price sheet: the pay methods, and each app field (even places) taken from a store field (odd places). */
    static JsonObject paySheet(JsonObject pay, JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            o.add(fields[i], from.get(fields[i + 1]));
        }
        o.add("paytype", pay.get("paytype"));
        return o;
    }

    /** The user's package bookings so far. */
    static int packageSpent(Backend b, JsonObject user) {
        int spent = 0;
        for (JsonElement e : b.orders) {
            JsonObject order = e.getAsJsonObject();
            if (user != null && order.has("package") && order.get("uid").getAsString().equals(user.get("uid").getAsString())) {
                spent++;
            }
        }
        return spent;
    }

    /** Package uses left: each paid guide-group order gives its uses, each package booking takes one. */
    static int packageLeft(Backend b, JsonObject pay, JsonObject user) {
        JsonObject g = pay.getAsJsonObject("guideGroup");
        int bought = 0;
        for (JsonElement e : b.orders) {
            JsonObject order = e.getAsJsonObject();
            if (user != null && order.get("paid").getAsBoolean() && order.get("uid").getAsString().equals(user.get("uid").getAsString())
                    && order.has("payfor") && order.get("payfor").getAsString().equals(g.get("payfor").getAsString())) {
                bought += g.get("times").getAsInt();
            }
        }
        return bought - packageSpent(b, user);
    }

    /** Records the call's order priced from the store, or answers why it can't be placed. */
    static JsonObject payOrder(Backend b, JsonObject pay, Backend.Call call) {
        if (call.user == null) {
            return Backend.fail("请先登录");
        }
        java.math.BigDecimal amount = payAmount(b, pay, call);
        if (amount == null) {
            return Backend.fail("商品不存在");
        }
        if (!call.p("teacherID").isEmpty() && slotTaken(b, call.p("teacherID"), call.p("OrderDate"), call.p("OrderTime"))) {
            return Backend.fail("该时段已被预约，请选择其他时间");
        }
        JsonObject order = b.newOrder(call);
        order.addProperty("amount", amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        return order;
    }

    /** What the order's parameters buy, summed from the store's prices; null when they name nothing on sale. */
    static java.math.BigDecimal payAmount(Backend b, JsonObject pay, Backend.Call call) {
        String payfor = call.p("payfor");
        JsonObject jzwy = pay.getAsJsonObject("jzwy");
        JsonObject courses = b.store.getAsJsonObject("courses");
        JsonObject products = b.store.getAsJsonObject("products");
        JsonObject item = null;
        String price = "price";
        if (!call.p("article_id").isEmpty()) {
            item = payfor.equals(pay.get("articlePayfor").getAsString()) ? byId(courses.getAsJsonArray("nice"), "a_id", call.p("article_id")) : null;
            price = "Price";
        } else if (!call.p("ptid").isEmpty()) {
            item = payfor.equals(pay.get("trainingPayfor").getAsString())
                    ? byId(products.getAsJsonObject("training").getAsJsonArray("trainlist"), "ptId", call.p("ptid")) : null;
            price = "ptPrice";
        } else if (!call.p("examID").isEmpty()) {
            item = payfor.equals(pay.get("examPayfor").getAsString()) ? byId(b.store.getAsJsonArray("exams"), "examID", call.p("examID")) : null;
            price = "Price";
        } else if (!call.p("teacherID").isEmpty()) {
            item = byId(b.store.getAsJsonArray("angels"), "ID", call.p("teacherID")) == null ? null : pay.getAsJsonObject("consultation");
        } else if (payfor.equals(jzwy.get("groupPayfor").getAsString())) {
            java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
            for (String id : call.p("GoodsID").split(",")) {
                JsonObject p = byId(courses.getAsJsonArray("groups"), "ID", id);
                if (p == null) {
                    return null;
                }
                sum = sum.add(p.get("gm_zprice").getAsBigDecimal());
            }
            return sum;
        } else if (payfor.equals(jzwy.get("singlePayfor").getAsString())) {
            JsonObject c = byId(courses.getAsJsonArray("singles"), "ID", call.p("goodsid"));
            return c == null || !c.get("group").getAsString().equals(call.p("true_goodsid")) ? null : c.get("Price").getAsBigDecimal();
        } else if ("goods".equals(call.p("datafrom"))) {
            JsonArray goods = products.getAsJsonArray("goods");
            JsonObject g = byId(goods, "ID", payfor);
            if (g == null || !g.has("sub") || !"1".equals(call.p("isSubPay"))) {
                return g == null || !g.has("sub") ? null : g.get("gm_zprice").getAsBigDecimal();
            }
            // the checked sub-items only, as the pay screen totals them
            java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
            for (String id : new com.google.gson.JsonParser().parse(call.p("subpayfor")).getAsJsonObject().keySet()) {
                if (!g.getAsJsonArray("sub").contains(new com.google.gson.JsonPrimitive(id))) {
                    return null;
                }
                sum = sum.add(byId(goods, "ID", id).get("gm_zprice").getAsBigDecimal());
            }
            return sum;
        } else if (payfor.equals(pay.getAsJsonObject("guideGroup").get("payfor").getAsString())) {
            return products.getAsJsonObject("guide").get("gm_zprice").getAsBigDecimal();
        } else {
            item = byId(pay.getAsJsonArray("study"), "payfor", payfor);
            if (pay.getAsJsonObject("standard").get("payfor").getAsString().equals(payfor)) {
                item = pay.getAsJsonObject("standard");
            }
            return item == null ? null : item.get("price").getAsBigDecimal();
        }
        return item == null ? null : item.get(price).getAsBigDecimal();
    }

    /** Whether a paid group order (the groups' payfor) names the course group in its GoodsID. */
    static boolean payGroupOwned(Backend b, JsonObject user, String groupId) {
        String payfor = b.store.getAsJsonObject("payments").getAsJsonObject("jzwy").get("groupPayfor").getAsString();
        return b.paid(user, order -> payfor.equals(str(order, "payfor")) && java.util.Arrays.asList(str(order, "GoodsID").split(",")).contains(groupId));
    }

    /** Whether a paid single-course order (the singles' payfor) names the course in its goodsid. */
    static boolean paySingleOwned(Backend b, JsonObject user, String courseId) {
        String payfor = b.store.getAsJsonObject("payments").getAsJsonObject("jzwy").get("singlePayfor").getAsString();
        return b.paid(user, order -> payfor.equals(str(order, "payfor")) && courseId.equals(str(order, "goodsid")));
    }

    /** Whether the goods are owned: a paid goods order for them as a whole (not only some sub-items). */
    static boolean payGoodsOwned(Backend b, JsonObject user, String goodsId) {
        return b.paid(user, order -> goodsId.equals(str(order, "payfor")) && "goods".equals(str(order, "datafrom"))
                && !"1".equals(str(order, "isSubPay")));
    }

    /** The payfor of a product bought through the "study" flow (its ID on the product page). */
    static String payStudyPayfor(Backend b, String id) {
        return byId(b.store.getAsJsonObject("payments").getAsJsonArray("study"), "id", id).get("payfor").getAsString();
    }

    /** Appointments and family information. */
    static void appointments(Backend b) {
        // a counselor's profile and the dates that still have a free slot
        b.on("Home_Angel_McroAskTimeConfirm", call -> counselorTimes(b, call.p("teacherID")));
        // a guard-plan stage: the same sheet for the stage's counselor, then the booking itself
        b.on("User_ProtectedChild_OrderTeacher", call -> {
            if (call.user == null) {
                return Backend.fail("请先登录");
            }
            if (!call.params.containsKey("OrderDate")) {
                return counselorTimes(b, call.p("teacherID"));
            }
            if (call.p("stageID").isEmpty() || !b.store.getAsJsonObject("orderTypes").has(call.p("orderType"))) {
                return Backend.fail("预约信息不完整");
            }
            JsonObject booked = book(b, call.user, call.p("teacherID"), call.p("OrderDate"), call.p("OrderTime"), call.p("orderType"));
            if (booked == null) {
                return Backend.fail("该时段已被预约，请选择其他时间");
            }
            booked.addProperty("stageID", call.p("stageID"));
            booked.addProperty("esDocNo", call.p("esDocNo"));
            return Backend.ok("预约成功");
        });
        // my appointments, one list per tab of the seed's appointmentTabs
        b.on("User_Angel_MyAppointment", call -> {
            if (call.user == null) {
                return Backend.fail("请先登录");
            }
            JsonArray typelist = new JsonArray();
            for (JsonElement t : b.store.getAsJsonArray("appointmentTabs")) {
                JsonArray statuses = t.getAsJsonObject().getAsJsonArray("status");
                JsonArray list = new JsonArray();
                for (JsonObject a : appointmentsOf(b, call.user)) {
                    if (statuses.size() == 0 || statuses.contains(a.get("status"))) {
                        list.add(makeRow(b, a));
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("total", list.size());
                data.add("list", list);
                JsonObject item = new JsonObject();
                item.addProperty("typename", t.getAsJsonObject().get("typename").getAsString());
                item.addProperty("status", 1);
                item.add("data", data);
                typelist.add(item);
            }
            JsonObject info = new JsonObject();
            info.addProperty("title", "我的预约");
            info.add("typelist", typelist);
            return Backend.ok(info);
        });
        b.on("User_Angel_AppointmentDetail", call -> {
            JsonObject a = appointment(b, call.user, "orderID", call.p("OrderID"));
            if (a == null) {
                return Backend.fail("预约不存在");
            }
            JsonObject t = counselor(b, a.get("teacherID").getAsString());
            JsonObject appointment = new JsonObject();
            appointment.addProperty("docNo", a.get("docno").getAsString());
            appointment.addProperty("status", a.get("status").getAsString());
            appointment.addProperty("status_text", b.store.getAsJsonObject("appointmentStatus").get(a.get("status").getAsString()).getAsString());
            appointment.addProperty("orderType", orderTypeName(b, a));
            appointment.addProperty("orderTypeID", a.get("orderType").getAsString());
            appointment.addProperty("created", a.get("created").getAsString());
            appointment.addProperty("submitDate", a.get("created").getAsString());
            appointment.addProperty("orderDate", a.get("orderDate").getAsString() + " " + a.get("orderTime").getAsString());
            JsonObject teacher = new JsonObject();
            teacher.addProperty("ID", t.get("ID").getAsString());
            teacher.addProperty("name", t.get("name").getAsString());
            teacher.addProperty("jobward", t.get("jobward").getAsString());
            teacher.addProperty("jobluos", t.get("jobluos").getAsString());
            teacher.addProperty("faceImg", t.get("attachID").getAsString());
            teacher.addProperty("code", t.get("code").getAsString());
            teacher.addProperty("accid", t.get("accid").getAsString());
            JsonArray assessments = new JsonArray();
            if (a.has("assess")) {
                assessments.add(a.get("assess"));
            }
            JsonObject assessdata = new JsonObject();
            assessdata.add("list", assessments);
            assessdata.addProperty("total", assessments.size());
            JsonObject detail = new JsonObject();
            detail.add("appointment", appointment);
            detail.add("teacher", teacher);
            detail.addProperty("docNo", a.get("docno").getAsString());
            detail.addProperty("orderID", a.get("orderID").getAsString());
            detail.add("assessdata", assessdata);
            return Backend.ok(detail);
        });
        // cancelling frees the slot; only an appointment still booked can be cancelled
        b.on("User_ProtectedChild_ajaxCancelOrder", call -> {
            JsonObject a = appointment(b, call.user, "docno", call.p("DocNo"));
            if (a == null || !a.get("orderType").getAsString().equals(call.p("orderType"))) {
                return Backend.fail("预约不存在");
            }
            if (!"1".equals(a.get("status").getAsString())) {
                return Backend.fail("该预约不能取消");
            }
            a.addProperty("status", "-1");
            return Backend.ok("预约已取消");
        });
        // rating: the scores given so far, then the four scores (0 to 5) of a finished appointment
        b.on("User_ProtectedChild_TeacherAssessInfo", call -> {
            JsonObject a = appointment(b, call.user, "orderID", call.p("orderID"));
            if (a == null) {
                return Backend.fail("预约不存在");
            }
            return Backend.ok(a.has("assess") ? a.get("assess") : new JsonObject());
        });
        b.on("User_ProtectedChild_TeacherAssess", call -> {
            JsonObject a = appointment(b, call.user, "orderID", call.p("orderID"));
            if (a == null) {
                return Backend.fail("预约不存在");
            }
            if (!"2".equals(a.get("status").getAsString())) {
                return Backend.fail("预约完成后才能评价");
            }
            JsonObject assess = new JsonObject();
            for (String key : new String[]{"baogao", "jiedu", "goutong", "fuwu"}) {
                if (!call.p(key).matches("[0-5]")) {
                    return Backend.fail("评分应为0到5分");
                }
                assess.addProperty(key, call.p(key));
            }
            assess.addProperty("created", String.valueOf(System.currentTimeMillis() / 1000));
            a.add("assess", assess);
            a.addProperty("status", "3");
            return Backend.ok("评价成功");
        });

        // family information of the logged-in user
        b.on("User_Info_FamilyInfo", call -> call.user == null ? Backend.fail("请先登录") : Backend.ok(familyInfo(b, call.user)));
        b.on("User_Info_ResumeModify", call -> {
            if (call.user == null) {
                return Backend.fail("请先登录");
            }
            JsonObject family = family(b, call.user);
            if (call.params.containsKey("homestatus") && !homeStatusKnown(b, call.p("homestatus"))) {
                return Backend.fail("请选择家庭状况");
            }
            if (call.params.containsKey("childqty") && !call.p("childqty").matches("\\d{1,2}")) {
                return Backend.fail("请输入正确的孩子个数");
            }
            for (String key : new String[]{"homestatus", "childqty", "fatherwork", "matherwork", "grandfatherwork", "grandmatherwork"}) {
                if (call.params.containsKey(key)) {
                    family.addProperty(key, call.p(key));
                }
            }
            return Backend.ok("修改成功");
        });
        // a parent is kept per relation type (father or mother): added the first time, then replaced
        b.on("User_Info_ParentInfoModify", call -> {
            if (call.user == null) {
                return Backend.fail("请先登录");
            }
            JsonObject types = b.store.getAsJsonObject("parentTypes");
            if (!types.has(call.p("relatype"))) {
                return Backend.fail("关系为空");
            }
            if (call.p("name").isEmpty() || !call.p("birthday").matches("\\d{4}-\\d{2}-\\d{2}")) {
                return Backend.fail("信息不完整");
            }
            JsonArray parents = family(b, call.user).getAsJsonArray("parents");
            JsonObject parent = null;
            for (JsonElement e : parents) {
                if (e.getAsJsonObject().get("parentrelatype").getAsString().equals(call.p("relatype"))) {
                    parent = e.getAsJsonObject();
                }
            }
            if (parent == null) {
                parent = new JsonObject();
                parent.addProperty("parentrelatype", call.p("relatype"));
                parent.addProperty("parentinfoID", call.user.get("uid").getAsString() + call.p("relatype"));
                parents.add(parent);
            }
            for (String key : new String[]{"name", "birthday", "study", "job"}) {
                parent.addProperty(key, call.p(key));
            }
            return Backend.ok("保存成功");
        });
        // confirming the family information for a guard-plan stage
        b.on("User_ProtectedChild_FamilyInfoConfirm", call -> {
            if (call.user == null) {
                return Backend.fail("请先登录");
            }
            if (call.p("stageID").isEmpty()) {
                return Backend.fail("阶段不存在");
            }
            JsonArray confirmed = family(b, call.user).getAsJsonArray("confirmedStages");
            if (!confirmed.contains(new com.google.gson.JsonPrimitive(call.p("stageID")))) {
                confirmed.add(call.p("stageID"));
            }
            return Backend.ok("家庭信息已确认");
        });
    }

    /** A counselor: the counselor tab's entry (angels) with the booking details of counselorTimes. */
    static JsonObject counselor(Backend b, String id) {
        for (JsonElement e : b.store.getAsJsonArray("counselorTimes")) {
            if (e.getAsJsonObject().get("ID").getAsString().equals(id)) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                for (JsonElement angel : b.store.getAsJsonArray("angels")) {
                    if (angel.getAsJsonObject().get("ID").getAsString().equals(id)) {
                        merge(t, angel.getAsJsonObject());
                    }
                }
                return t;
            }
        }
        return null;
    }

    /** The booking sheet of MakeSelectTimeInfo: dates (seconds) with the slots nobody holds. */
    static JsonObject counselorTimes(Backend b, String teacherId) {
        JsonObject t = counselor(b, teacherId);
        if (t == null) {
            return Backend.fail("咨询师不存在");
        }
        JsonArray dates = new JsonArray();
        for (JsonElement d : t.getAsJsonArray("days")) {
            String day = d.getAsJsonObject().get("day").getAsString();
            JsonArray free = new JsonArray();
            for (JsonElement time : d.getAsJsonObject().getAsJsonArray("times")) {
                if (!slotTaken(b, teacherId, day, time.getAsString())) {
                    free.add(time);
                }
            }
            if (free.size() > 0) {
                JsonObject date = new JsonObject();
                date.addProperty("UseDate", java.time.LocalDate.parse(day).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond());
                date.add("UseTime", free);
                dates.add(date);
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("teacherID", teacherId);
        for (String key : new String[]{"name", "jobforte", "jobstyle", "jobback", "jobluos"}) {
            info.add(key, t.get(key));
        }
        info.add("ordertime", t.get("ordertime"));
        info.add("faceimg", t.get("attachID"));
        info.add("date", dates);
        info.add("edulist", new JsonArray());
        return Backend.ok(info);
    }

    /** Whether an appointment that is not cancelled holds the slot. */
    static boolean slotTaken(Backend b, String teacherId, String day, String time) {
        for (JsonElement e : b.store.getAsJsonArray("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("teacherID").getAsString().equals(teacherId) && a.get("orderDate").getAsString().equals(day)
                    && a.get("orderTime").getAsString().equals(time) && !a.get("status").getAsString().startsWith("-")) {
                return true;
            }
        }
        return false;
    }

    /** Books a free slot of the counselor's for the user (status 1); null when it is not free or not offered. */
    static JsonObject book(Backend b, JsonObject user, String teacherId, String day, String time, String orderType) {
        JsonObject t = counselor(b, teacherId);
        boolean offered = false;
        for (JsonElement d : t == null ? new JsonArray() : t.getAsJsonArray("days")) {
            offered |= d.getAsJsonObject().get("day").getAsString().equals(day)
                    && d.getAsJsonObject().getAsJsonArray("times").contains(new com.google.gson.JsonPrimitive(time));
        }
        if (!offered || slotTaken(b, teacherId, day, time)) {
            return null;
        }
        JsonArray all = b.store.getAsJsonArray("appointments");
        JsonObject a = new JsonObject();
        a.addProperty("orderID", String.valueOf(500 + all.size() + 1));
        a.addProperty("docno", "YY" + (20270000 + all.size() + 1));
        a.addProperty("uid", user.get("uid").getAsString());
        a.addProperty("teacherID", teacherId);
        a.addProperty("orderDate", day);
        a.addProperty("orderTime", time);
        a.addProperty("orderType", orderType);
        a.addProperty("status", "1");
        a.addProperty("created", String.valueOf(System.currentTimeMillis() / 1000));
        all.add(a);
        return a;
    }

    /** A paid consultation holds its slot once it is paid (markPaid calls this). */
    static void holdPaidSlot(Backend b, JsonObject order) {
        String consultation = b.store.getAsJsonObject("payments").getAsJsonObject("consultation").get("payfor").getAsString();
        if (!order.has("appointment") && consultation.equals(str(order, "payfor"))) {
            JsonObject booked = book(b, userBy(b, "uid", str(order, "uid")), str(order, "teacherID"), str(order, "OrderDate"),
                    str(order, "OrderTime"), "3");
            order.add("appointment", booked == null ? com.google.gson.JsonNull.INSTANCE : booked.get("orderID"));
        }
    }

    static java.util.List<JsonObject> appointmentsOf(Backend b, JsonObject user) {
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonElement e : b.store.getAsJsonArray("appointments")) {
            if (user != null && e.getAsJsonObject().get("uid").getAsString().equals(user.get("uid").getAsString())) {
                mine.add(0, e.getAsJsonObject());
            }
        }
        return mine;
    }

    /** One of the user's appointments by a field's value. */
    static JsonObject appointment(Backend b, JsonObject user, String field, String value) {
        for (JsonObject a : appointmentsOf(b, user)) {
            if (a.get(field).getAsString().equals(value)) {
                return a;
            }
        }
        return null;
    }

    static String orderTypeName(Backend b, JsonObject a) {
        return b.store.getAsJsonObject("orderTypes").get(a.get("orderType").getAsString()).getAsString();
    }

    /** A row of the appointment list (MakeBean), with the IM accounts of counselor and user. */
    static JsonObject makeRow(Backend b, JsonObject a) {
        JsonObject t = counselor(b, a.get("teacherID").getAsString());
        JsonObject row = new JsonObject();
        row.addProperty("orderID", a.get("orderID").getAsString());
        row.addProperty("docno", a.get("docno").getAsString());
        row.addProperty("status", a.get("status").getAsString());
        row.addProperty("created", a.get("created").getAsString());
        row.addProperty("teacherName", t.get("name").getAsString());
        row.addProperty("teacherCode", t.get("code").getAsString());
        row.addProperty("orderDate", a.get("orderDate").getAsString());
        row.addProperty("orderTime", a.get("orderTime").getAsString());
        row.addProperty("orderType", orderTypeName(b, a));
        row.add("teacherchatInfo", chat(t.get("accid").getAsString()));
        row.add("userchatInfo", chat("u" + a.get("uid").getAsString()));
        return row;
    }

    static JsonObject chat(String accid) {
        JsonObject info = new JsonObject();
        info.addProperty("accid", accid);
        JsonObject chat = new JsonObject();
        chat.addProperty("code", 200);
        chat.add("info", info);
        return chat;
    }

    /** The user's family, made empty on first use. */
    static JsonObject family(Backend b, JsonObject user) {
        JsonObject families = b.store.getAsJsonObject("families");
        String uid = user.get("uid").getAsString();
        if (!families.has(uid)) {
            JsonObject f = new JsonObject();
            for (String key : new String[]{"homestatus", "fatherwork", "matherwork", "grandfatherwork", "grandmatherwork"}) {
                f.addProperty(key, "");
            }
            f.addProperty("childqty", "0");
            f.add("parents", new JsonArray());
            families.add(uid, f);
        }
        JsonObject f = families.getAsJsonObject(uid);
        if (!f.has("confirmedStages")) {
            f.add("confirmedStages", new JsonArray());
        }
        return f;
    }

    /** The family as FamilyInfoEntry reads it: the fields, the parents and the home statuses to pick from. */
    static JsonObject familyInfo(Backend b, JsonObject user) {
        JsonObject f = family(b, user);
        JsonObject info = new JsonObject();
        for (String key : new String[]{"homestatus", "childqty", "fatherwork", "matherwork", "grandfatherwork", "grandmatherwork"}) {
            info.add(key, f.get(key));
        }
        JsonArray parentlist = new JsonArray();
        for (JsonElement e : f.getAsJsonArray("parents")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("CategoryName", b.store.getAsJsonObject("parentTypes").get(p.get("parentrelatype").getAsString()).getAsString());
            parentlist.add(p);
        }
        JsonObject parent = new JsonObject();
        parent.addProperty("total", parentlist.size());
        parent.add("parentlist", parentlist);
        info.add("parent", parent);
        info.add("homelist", b.store.get("homelist"));
        return info;
    }

    static boolean homeStatusKnown(Backend b, String id) {
        for (JsonElement e : b.store.getAsJsonArray("homelist")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** My assets: children, guard plans, parent lessons, study. */
    static void assets(Backend b) {
        JsonObject a = b.store.getAsJsonObject("assets");
        JsonObject pay = b.store.getAsJsonObject("payments");
        JsonObject courses = b.store.getAsJsonObject("courses");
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
            if (!b.paid(call.user, order -> pay.getAsJsonObject("standard").get("payfor").getAsString().equals(str(order, "payfor")))) {
                return Backend.fail("请先前往购买守护计划·标准版");
            }
            child.addProperty("stage_id", "s" + child.get("ID").getAsString());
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
            // a plan has four stages, each with its own stageID; a stage is open when it is the first or the
            // one before has its five steps done; its step ("status") is how many of its steps are done in
            // order: family confirmed, stage exam taken, then the three bookings
            JsonArray stages = new JsonArray();
            boolean open = true;
            for (int i = 0; i < STAGE_NAMES.length; i++) {
                String stageId = child.get("stage_id").getAsString() + (i == 0 ? "" : "-" + (i + 1));
                JsonObject exam = null;
                for (JsonElement r : b.store.getAsJsonArray("examResults")) {
                    if (stageId.equals(str(r.getAsJsonObject(), "stageID")) && uid(call).equals(str(r.getAsJsonObject(), "uid"))) {
                        exam = r.getAsJsonObject();
                    }
                }
                JsonObject[] ordered = new JsonObject[3];
                String[] orderTypes = {"1", "2", "22"};
                for (JsonObject booked : appointmentsOf(b, call.user)) {
                    for (int t = 0; t < 3; t++) {
                        if (stageId.equals(str(booked, "stageID")) && orderTypes[t].equals(str(booked, "orderType"))
                                && !str(booked, "status").startsWith("-")) {
                            ordered[t] = booked;
                        }
                    }
                }
                int step = family(b, call.user).getAsJsonArray("confirmedStages").contains(new com.google.gson.JsonPrimitive(stageId)) ? 1 : 0;
                step = step == 1 && exam != null ? 2 : step;
                for (int t = 0; t < 3 && step == t + 2 && ordered[t] != null; t++) {
                    step++;
                }
                JsonObject stage = new JsonObject();
                stage.add("childID", child.get("ID"));
                stage.add("childName", child.get("name"));
                stage.add("childBirthday", child.get("birthday"));
                stage.addProperty("menuOn", open ? 1 : 0);
                stage.addProperty("stageID", open ? stageId : "");
                stage.addProperty("DocNo", open && exam != null ? str(exam, "docNo") : "");
                stage.addProperty("status", String.valueOf(open ? step : 0));
                stage.addProperty("Times", String.valueOf(i + 1));
                stage.addProperty("TimesName", STAGE_NAMES[i]);
                if (open && exam != null) {
                    JsonObject submitted = new JsonObject();
                    submitted.addProperty("DocNo", str(exam, "docNo"));
                    submitted.addProperty("score", str(exam, "score"));
                    JsonObject inExam = new JsonObject();
                    inExam.add("SubmitExamInfo", submitted);
                    stage.add("StageInExam", inExam);
                }
                String[] keys = {"StageInOrder", "StageInVisit", "StageInVisitAgain"};
                for (int t = 0; t < 3; t++) {
                    JsonObject inOrder = new JsonObject();
                    inOrder.add("TeacherOnDuty", onDuty);
                    if (open && ordered[t] != null) {
                        JsonObject teacherOrdered = new JsonObject();
                        teacherOrdered.addProperty("ID", str(ordered[t], "orderID"));
                        teacherOrdered.addProperty("OrderDate", str(ordered[t], "orderDate"));
                        teacherOrdered.addProperty("OrderTime", str(ordered[t], "orderTime"));
                        teacherOrdered.addProperty("status", str(ordered[t], "status"));
                        inOrder.add("TeacherOrdered", teacherOrdered);
                    }
                    stage.add(keys[t], inOrder);
                }
                stages.add(stage);
                open = open && step == 5;
            }
            return Backend.ok(stages);
        });
        // plans and courses the user owns: each one is owned once an order for it is paid
        b.on("User_StudyPlan_PlanStudyLesson", call -> Backend.ok(ownedPlans(b, call, "learning")));
        b.on("User_StudyPlan_ParentLesson", call -> Backend.ok(ownedPlans(b, call, "parents")));
        b.on("User_StudyPlan_AngelLesson", call -> Backend.ok(ownedPlans(b, call, "angel")));
        b.on("User_StudyPlan_PlanSandLesson", call -> Backend.ok(ownedPlans(b, call, "sand")));
        // the trainings of the training page that the user paid for, with what was paid
        b.on("User_ParentTraining_Index", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.store.getAsJsonObject("products").getAsJsonObject("training").getAsJsonArray("trainlist")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject order = courseTrainingOrder(b, call.user, t.get("ptId").getAsString());
                if (order != null) {
                    JsonObject row = new JsonObject();
                    row.add("ptID", t.get("ptId"));
                    row.add("ptName", t.get("ptName"));
                    row.add("ptContent", t.get("ptTarget"));
                    row.addProperty("ptOpenDate", String.valueOf(java.time.LocalDate.parse(t.get("ptOpenDateString").getAsString())
                            .atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond()));
                    row.add("InAcount", order.get("amount"));
                    row.addProperty("pay_time", "");
                    list.add(row);
                }
            }
            JsonObject info = new JsonObject();
            info.add("list", list);
            info.addProperty("total", list.size());
            return Backend.ok(info);
        });
        // guide plan (the guide package's payfor 46): every paid package order is a package of consultations
        b.on("User_ProtectedChild_TeacherOrderSet", call -> {
            JsonArray list = new JsonArray();
            int taken = 0;
            for (JsonElement e : b.orders) {
                JsonObject order = e.getAsJsonObject();
                String no = order.get("orderNo").getAsString();
                if (b.paid(call.user, o -> no.equals(str(o, "orderNo"))
                        && pay.getAsJsonObject("guideGroup").get("payfor").getAsString().equals(str(o, "payfor")))) {
                    // the package bookings, oldest first, each package taking its uses in turn
                    int times = pay.getAsJsonObject("guideGroup").get("times").getAsInt();
                    JsonArray used = new JsonArray();
                    int skip = taken;
                    for (JsonElement o : b.orders) {
                        JsonObject spend = o.getAsJsonObject();
                        if (spend.has("package") && uid(call).equals(str(spend, "uid")) && skip-- <= 0 && used.size() < times) {
                            JsonObject row = new JsonObject();
                            row.add("ID", spend.get("appointment"));
                            row.add("orderDate", spend.get("OrderDate"));
                            row.add("teacher_name", byId(b.store.getAsJsonArray("angels"), "ID", str(spend, "teacherID")).get("name"));
                            row.add("spt_name", b.store.getAsJsonObject("orderTypes").get("3"));
                            used.add(row);
                        }
                    }
                    taken += used.size();
                    JsonObject guide = new JsonObject();
                    guide.addProperty("ID", no);
                    guide.addProperty("total", times);
                    guide.addProperty("usetimes", used.size());
                    guide.addProperty("lefttimes", times - used.size());
                    guide.add("orderlist", used);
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
            for (JsonElement e : courses.getAsJsonArray("nice")) {
                String id = e.getAsJsonObject().get("a_id").getAsString();
                if (b.paid(call.user, order -> id.equals(str(order, "article_id")))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("a_id", id);
                    row.add("title", e.getAsJsonObject().get("title"));
                    row.add("imgUrl", e.getAsJsonObject().get("img"));
                    list.add(row);
                }
            }
            JsonObject info = new JsonObject();
            info.add("list", list);
            info.addProperty("total", list.size());
            return Backend.ok(info);
        });
        // parent YoYo courses (the course page's groups and singles): groups bought by GoodsID, single courses by goodsid
        b.on("User_Jzwy_Index", call -> {
            JsonArray menulist = new JsonArray();
            for (JsonElement e : courses.getAsJsonArray("groups")) {
                JsonObject group = e.getAsJsonObject();
                JsonArray list = new JsonArray();
                if (payGroupOwned(b, call.user, group.get("ID").getAsString())) {
                    for (JsonElement c : courseRows(courses.getAsJsonArray("singles"), "group", group.get("ID").getAsString())) {
                        list.add(jzwyCourse(courses, c.getAsJsonObject()));
                    }
                }
                JsonObject data = new JsonObject();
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
            for (JsonElement c : courses.getAsJsonArray("singles")) {
                if (paySingleOwned(b, call.user, c.getAsJsonObject().get("ID").getAsString())) {
                    list.add(jzwyCourse(courses, c.getAsJsonObject()));
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("total", list.size());
            info.add("list", list);
            return Backend.ok(info);
        });
        b.on("Home_Jzwy_Detail", call -> {
            JsonObject course = byId(courses.getAsJsonArray("singles"), "ID", call.p("ID"));
            if (course == null) {
                return Backend.fail("课程不存在");
            }
            if (!payGroupOwned(b, call.user, course.get("group").getAsString()) && !paySingleOwned(b, call.user, call.p("ID"))) {
                return Backend.fail("请先购买该课程");
            }
            JsonObject info = jzwyCourse(courses, course);
            info.addProperty("canRead", 1);
            info.add("example", courses.get("examples"));
            return Backend.ok(info);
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

    /** The names of a guard plan's four stages. */
    static final String[] STAGE_NAMES = {"第一阶段", "第二阶段", "第三阶段", "第四阶段"};

    /** The user's children (none without a user). */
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

    /** Whether a paid order covers a plan: its study product's payfor, or for the sand table its goods. */
    static boolean ownsPlan(Backend b, JsonObject user, JsonObject plan) {
        if (plan.has("goods")) {
            return payGoodsOwned(b, user, plan.get("goods").getAsString());
        }
        String payfor = payStudyPayfor(b, plan.get("study").getAsString());
        return b.paid(user, order -> payfor.equals(str(order, "payfor")));
    }

    /** A single course of the course page as my parent YoYo courses show and play it. */
    static JsonObject jzwyCourse(JsonObject courses, JsonObject single) {
        JsonObject c = new JsonObject();
        for (String key : new String[]{"ID", "mum", "tc_name", "sv_name", "article_title", "book_title", "video_id"}) {
            c.add(key, single.get(key));
        }
        c.add("imgUrl", single.get("Img"));
        c.add("gm_name", courseRows(courses.getAsJsonArray("groups"), "ID", single.get("group").getAsString()).get(0).getAsJsonObject().get("gm_name"));
        return c;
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
                    // what the user handed in on the lesson: the homework's answers, with any feedback the store holds
                    // on them, and the questions asked
                    java.util.List<String> answers = new java.util.ArrayList<>();
                    java.util.List<String> feedback = new java.util.ArrayList<>();
                    java.util.List<String> questions = new java.util.ArrayList<>();
                    for (JsonElement h : b.store.getAsJsonArray("homework")) {
                        for (JsonElement item : lesson.getAsJsonArray("homework")) {
                            if (uid(call).equals(str(h.getAsJsonObject(), "uid"))
                                    && str(item.getAsJsonObject(), "ph_id").equals(str(h.getAsJsonObject(), "ph_id"))) {
                                answers.add(str(h.getAsJsonObject(), "pha_answer"));
                                feedback.add(str(h.getAsJsonObject(), "AngelFeedback"));
                            }
                        }
                    }
                    for (JsonElement q : listOf(b.store.getAsJsonArray("lessonQuestions"), uid(call), str(lesson, "ID")).getAsJsonArray("list")) {
                        questions.add(str(q.getAsJsonObject(), "ln_note"));
                    }
                    status.addProperty("AngelFeedback", String.join("\n", feedback));
                    status.addProperty("AfterClassQuestion", String.join("\n", questions));
                    status.addProperty("OperationSituation", String.join("\n", answers));
                    work.add(status);
                }
                data.add("lessonlist", lessons);
                JsonObject worklist = new JsonObject();
                worklist.add("workStatus", work);
                JsonObject exam = new JsonObject();
                exam.addProperty("status", 0);
                // the plan's exam once the user has a result of it: its subject and memo, the latest score, and the
                // ID that its page opens by (its viewID)
                JsonObject planExam = plan.has("exam") ? examBy(b, "examID", plan.get("exam").getAsString()) : null;
                for (JsonElement r : b.store.getAsJsonArray("examResults")) {
                    if (planExam != null && str(planExam, "examID").equals(str(r.getAsJsonObject(), "examID"))
                            && uid(call).equals(str(r.getAsJsonObject(), "uid"))) {
                        exam.addProperty("status", 1);
                        exam.add("examID", planExam.get("viewID"));
                        exam.add("Subject", planExam.get("Subject"));
                        exam.add("Score", r.getAsJsonObject().get("score"));
                        exam.add("memo", planExam.get("memo"));
                    }
                }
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
