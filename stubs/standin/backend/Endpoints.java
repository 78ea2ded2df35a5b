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
        JsonObject pay = b.store.getAsJsonObject("payments");
        // paid article / quality course
        b.on("Home_Article_Pay", call -> {
            JsonObject a = payItem(pay.getAsJsonArray("articles"), "id", call.p("ID"));
            return a == null ? Backend.fail("课程不存在") : Backend.ok(paySheet(pay, a, "a_id", "id", "title", "title",
                    "scontent", "desc", "price", "price", "payfor", "payfor"));
        });
        // one-to-one consultation slot: price, or the package uses left
        b.on("Home_Angel_McroAskPay", call -> {
            JsonObject t = payItem(b.store.getAsJsonArray("angels"), "ID", call.p("teacherID"));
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
            if (payItem(b.store.getAsJsonArray("angels"), "ID", call.p("teacherID")) == null || call.p("OrderDate").isEmpty()
                    || call.p("OrderTime").isEmpty()) {
                return Backend.fail("请选择预约时间");
            }
            if (packageLeft(b, pay, call.user) <= 0) {
                return Backend.fail("套餐次数不足");
            }
            b.newOrder(call).addProperty("package", true);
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
        b.on("Home_Weixin_OrderPay", call -> {
            JsonObject g = pay.getAsJsonObject("guideGroup");
            if (!call.p("goods_id").isEmpty() && !call.p("goods_id").equals(g.get("id").getAsString())) {
                return Backend.fail("商品不存在");
            }
            JsonObject o = paySheet(pay, g, "ID", "id", "gm_name", "title", "gm_desc", "desc", "gm_price", "price",
                    "gm_zprice", "price");
            o.addProperty("payfor", g.get("payfor").getAsString());
            o.addProperty("datafrom", "guide");
            return Backend.ok(o);
        });
        b.on("Home_ParentTraining_ParentPay", call -> {
            JsonObject t = payItem(pay.getAsJsonArray("training"), "id", call.p("ID"));
            return t == null ? Backend.fail("训练营不存在") : Backend.ok(paySheet(pay, t, "ptid", "id", "ptname", "title",
                    "descr", "desc", "price", "price", "payfor", "payfor"));
        });
        b.on("Home_StudyPlan_StudyPay", call -> {
            JsonObject s = payItem(pay.getAsJsonArray("study"), "id", call.p("ID"));
            return s == null ? Backend.fail("课程不存在") : Backend.ok(paySheet(pay, s, "pm_name", "title", "descr", "desc",
                    "price", "price", "payfor", "payfor"));
        });
        b.on("Home_Goods_GoodsPay", call -> {
            JsonArray goods = pay.getAsJsonArray("goods");
            JsonObject g = payItem(goods, "id", call.p("ID"));
            if (g == null || !g.has("sub")) {
                return Backend.fail("商品不存在");
            }
            JsonObject o = paySheet(pay, g, "ID", "id", "gm_name", "title", "gm_desc", "desc", "gm_zprice", "price");
            JsonArray sublist = new JsonArray();
            for (JsonElement id : g.getAsJsonArray("sub")) {
                JsonObject s = paySheet(pay, payItem(goods, "id", id.getAsString()), "ID", "id", "gm_name", "title", "gm_zprice", "price");
                s.remove("paytype");
                s.addProperty("userRight", b.paid(call.user, order -> order.has("subpayfor")
                        && order.get("subpayfor").getAsString().contains("\"" + id.getAsString() + "\"")));
                sublist.add(s);
            }
            o.add("sublist", sublist);
            return Backend.ok(o);
        });
        // family-education course packages (no ID) or one course of them
        b.on("Home_Jzwy_GoodsPay", call -> {
            JsonObject jzwy = pay.getAsJsonObject("jzwy");
            if (call.p("ID").isEmpty()) {
                JsonObject o = paySheet(pay, jzwy, "payfor", "groupPayfor");
                JsonArray products = new JsonArray();
                for (JsonElement e : jzwy.getAsJsonArray("packages")) {
                    JsonObject p = paySheet(pay, e.getAsJsonObject(), "ID", "id", "gm_name", "title", "gm_zprice", "price");
                    p.remove("paytype");
                    String id = p.get("ID").getAsString();
                    if (b.paid(call.user, order -> order.has("GoodsID")
                            && java.util.Arrays.asList(order.get("GoodsID").getAsString().split(",")).contains(id))) {
                        p.addProperty("hadpay", "已购买");
                    }
                    products.add(p);
                }
                o.add("product", products);
                return Backend.ok(o);
            }
            for (JsonElement e : jzwy.getAsJsonArray("packages")) {
                JsonObject c = payItem(e.getAsJsonObject().getAsJsonArray("courses"), "id", call.p("ID"));
                if (c != null) {
                    JsonObject o = paySheet(pay, c, "goodsid", "id", "tc_mum", "mum", "tc_name", "title", "sv_name", "video",
                            "article_title", "article", "book_title", "book", "price", "price");
                    o.add("payfor", jzwy.get("singlePayfor"));
                    o.add("true_goodsid", e.getAsJsonObject().get("id"));
                    return Backend.ok(o);
                }
            }
            return Backend.fail("课程不存在");
        });
        b.on("Home_Peqs_ExamPay", call -> {
            JsonObject e = payItem(pay.getAsJsonArray("exams"), "id", call.p("examID"));
            if (e == null) {
                return Backend.fail("测评不存在");
            }
            JsonObject o = paySheet(pay, e, "examID", "id", "title", "title", "descr", "desc", "Price", "price", "payfor", "payfor");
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

    static JsonObject payItem(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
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
        JsonObject order = b.newOrder(call);
        order.addProperty("amount", amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        return order;
    }

    /** What the order's parameters buy, summed from the store's prices; null when they name nothing on sale. */
    static java.math.BigDecimal payAmount(Backend b, JsonObject pay, Backend.Call call) {
        String payfor = call.p("payfor");
        JsonObject jzwy = pay.getAsJsonObject("jzwy");
        JsonObject item = null;
        if (!call.p("article_id").isEmpty()) {
            item = payItem(pay.getAsJsonArray("articles"), "id", call.p("article_id"));
        } else if (!call.p("ptid").isEmpty()) {
            item = payItem(pay.getAsJsonArray("training"), "id", call.p("ptid"));
        } else if (!call.p("examID").isEmpty()) {
            item = payItem(pay.getAsJsonArray("exams"), "id", call.p("examID"));
        } else if (!call.p("teacherID").isEmpty()) {
            item = payItem(b.store.getAsJsonArray("angels"), "ID", call.p("teacherID")) == null ? null : pay.getAsJsonObject("consultation");
        } else if (payfor.equals(jzwy.get("groupPayfor").getAsString())) {
            java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
            for (String id : call.p("GoodsID").split(",")) {
                JsonObject p = payItem(jzwy.getAsJsonArray("packages"), "id", id);
                if (p == null) {
                    return null;
                }
                sum = sum.add(p.get("price").getAsBigDecimal());
            }
            return sum;
        } else if (payfor.equals(jzwy.get("singlePayfor").getAsString())) {
            JsonObject p = payItem(jzwy.getAsJsonArray("packages"), "id", call.p("true_goodsid"));
            JsonObject c = p == null ? null : payItem(p.getAsJsonArray("courses"), "id", call.p("goodsid"));
            return c == null ? null : c.get("price").getAsBigDecimal();
        } else if ("goods".equals(call.p("datafrom"))) {
            JsonObject g = payItem(pay.getAsJsonArray("goods"), "id", payfor);
            if (g == null || !"1".equals(call.p("isSubPay"))) {
                return g == null ? null : g.get("price").getAsBigDecimal();
            }
            // the checked sub-items only, as the pay screen totals them
            java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
            for (String id : new com.google.gson.JsonParser().parse(call.p("subpayfor")).getAsJsonObject().keySet()) {
                if (!g.getAsJsonArray("sub").contains(new com.google.gson.JsonPrimitive(id))) {
                    return null;
                }
                sum = sum.add(payItem(pay.getAsJsonArray("goods"), "id", id).get("price").getAsBigDecimal());
            }
            return sum;
        } else {
            item = payItem(pay.getAsJsonArray("study"), "payfor", payfor);
            for (String kind : new String[]{"standard", "guideGroup"}) {
                if (pay.getAsJsonObject(kind).get("payfor").getAsString().equals(payfor)) {
                    item = pay.getAsJsonObject(kind);
                }
            }
        }
        return item == null || !item.get("payfor").getAsString().equals(payfor) ? null : item.get("price").getAsBigDecimal();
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
