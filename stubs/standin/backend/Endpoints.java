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
