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
            a.addProperty("hits", a.get("hits").getAsInt() + 1);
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
        return call.user == null ? "" : str(call.user, "uid");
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
