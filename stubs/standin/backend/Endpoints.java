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
        JsonObject courses = b.store.getAsJsonObject("courses");
        // premium courses (CourseEntry): viewable once the user has paid for that article
        b.on("Home_FreeLesson_Nice", call -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : Backend.page(courses.getAsJsonArray("nice"), call.page())) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                String id = row.get("a_id").getAsString();
                row.addProperty("viewright", b.paid(call.user, o -> id.equals(courseField(o, "article_id"))));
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
        b.on("Home_ProtectedChild_Index", call -> Backend.ok(courseProduct(products, "standard")));
        // the product pages whose buy flow is "study": owned once the payfor that flow sends is paid
        b.on("Home_ProtectedChild_StudyIndex", call -> courseStudy(b, call, courseProduct(products, "study")));
        b.on("Home_StudyPlan_Index", call -> courseStudy(b, call, courseProduct(products, "angel")));
        b.on("Home_StudyPlan_AdvHomeEducation", call -> courseStudy(b, call, courseProduct(products, "education")));
        // parent training list (GuardPlanTrainingInfo), by category ("" is all), and one training's detail
        b.on("Home_ParentTraining_Index", call -> {
            JsonObject info = courseProduct(products, "training");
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
            detail.add("comment", courseComment("parent_training", Integer.parseInt(call.p("ptid"))));
            return Backend.ok(detail);
        });
        // guide plan (GuardPlanGuideInfo): the teachers free at the picked day and time (all when none is picked)
        b.on("Home_Angel_McroAsk", call -> {
            JsonObject info = courseProduct(products, "guide");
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
        // goods (SandDetailInfo): owned once its "goodspay" order (payfor = the goods ID) is paid
        b.on("Home_Goods_DetailShow", call -> {
            JsonArray found = courseRows(products.getAsJsonArray("goods"), "ID", call.p("ID"));
            if (found.size() == 0) {
                return Backend.fail("商品不存在");
            }
            JsonObject goods = found.get(0).getAsJsonObject().deepCopy();
            String id = goods.get("ID").getAsString();
            goods.addProperty("userRight", b.paid(call.user, o -> id.equals(courseField(o, "payfor")) && "goods".equals(courseField(o, "datafrom"))));
            goods.add("comment", courseComment("goods", Integer.parseInt(id)));
            return Backend.ok(goods);
        });
    }

    static String courseField(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The rows whose key has the value. */
    static JsonArray courseRows(JsonArray all, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (value.equals(courseField(e.getAsJsonObject(), key))) {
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
    static JsonObject courseProduct(JsonObject products, String name) {
        JsonObject p = products.getAsJsonObject(name).deepCopy();
        p.add("comment", courseComment(p.remove("tablename").getAsString(), p.remove("tableid").getAsInt()));
        return p;
    }

    static JsonObject courseComment(String tablename, int tableid) {
        JsonObject cond = new JsonObject();
        cond.addProperty("tablename", tablename);
        cond.addProperty("tableid", tableid);
        JsonObject c = new JsonObject();
        c.addProperty("total", 0);
        c.add("cond", cond);
        c.add("list", new JsonArray());
        return c;
    }

    /** A product bought through the "study" flow, which sends only its payfor: lessonRight once that is paid. */
    static JsonObject courseStudy(Backend b, Backend.Call call, JsonObject p) {
        String payfor = p.remove("payfor").getAsString();
        p.addProperty("lessonRight", b.paid(call.user, o -> payfor.equals(courseField(o, "payfor"))));
        return Backend.ok(p);
    }

    /** A training's "training" order: payfor 9 (the type its page's RefreshEvent2 handler expects) and its ptid. */
    static boolean courseTrainingBought(Backend b, Backend.Call call, String ptId) {
        return b.paid(call.user, o -> "9".equals(courseField(o, "payfor")) && ptId.equals(courseField(o, "ptid")));
    }

    /**
     * A course group (MenuBean) with page p of its single courses (all when p is 0). A group is
     * readable once a paid group order (payfor 4) names it in GoodsID; a single course once its
     * group is or its own order (payfor 3, true_goodsid) is paid. 4 and 3 are the types the
     * course page's RefreshEvent2 handler reloads groups and singles on.
     */
    static JsonObject courseGroup(Backend b, JsonObject courses, Backend.Call call, JsonObject g, int p) {
        String id = g.get("ID").getAsString();
        boolean groupRead = b.paid(call.user, o -> "4".equals(courseField(o, "payfor"))
                && java.util.Arrays.asList(courseField(o, "GoodsID").split(",")).contains(id));
        JsonObject menu = g.deepCopy();
        menu.addProperty("canRead", groupRead ? 1 : 0);
        JsonArray singles = courseRows(courses.getAsJsonArray("singles"), "group", id);
        JsonArray teachlist = new JsonArray();
        for (JsonElement e : p == 0 ? singles : Backend.page(singles, p)) {
            JsonObject single = e.getAsJsonObject().deepCopy();
            String sid = single.get("ID").getAsString();
            single.addProperty("canRead", groupRead || b.paid(call.user, o -> "3".equals(courseField(o, "payfor"))
                    && sid.equals(courseField(o, "true_goodsid"))) ? 1 : 0);
            teachlist.add(single);
        }
        menu.add("teachlist", teachlist);
        return menu;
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
