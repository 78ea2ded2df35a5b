/*
 * Routes a link string to an activity. handleUrl sends anything empty or not starting with SCHEME
 * to WebViewActivity with the string as the url extra; scheme links are split into host, path and
 * query, and dispatchHost picks a route handler by host, which then picks a screen by path. The
 * guard and home handlers copy the decoded query pairs into the launched intent as string extras.
 */
package com.mivivio.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.activity.answer.AnswerAskActivity;
import com.mivivio.android.mvp.ui.activity.answer.AnswerReplyActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardGuideActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardLearningActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardStandardActivity;
import com.mivivio.android.mvp.ui.activity.assets.GuardTrainingActivity;
import com.mivivio.android.mvp.ui.activity.assets.NiceCourseListActivity;
import com.mivivio.android.mvp.ui.activity.assets.ParentAndAngelLessonActivity;
import com.mivivio.android.mvp.ui.activity.assets.ParentYoCourseActivity;
import com.mivivio.android.mvp.ui.activity.assets.SandListActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamDetailActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamReportActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeListActivity;
import com.mivivio.android.mvp.ui.activity.other.WebViewActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanGuideActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanStandardActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanStudyActivity;
import com.mivivio.android.mvp.ui.activity.product.GuardPlanTrainingActivity;
import com.mivivio.android.mvp.ui.activity.product.ProfessionAngledActivity;
import com.mivivio.android.mvp.ui.activity.product.ProfessionEducationActivity;
import com.mivivio.android.mvp.ui.activity.product.ProfessionSandDetailActivity;
import com.mivivio.android.mvp.ui.base.UserSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeepLinkUtils {

    /**
     * Prefix that marks in-app links; it is public and not final, so other code can read or
     * reassign it.
     */
    public static String SCHEME = "jzwy://";

    /**
     * Splits the encoded query on & and then on the first =, decoding each side, so a=1&b=x%3Dy
     * gives a to 1 and b to x=y. Pairs without = are dropped, a repeated key keeps its last value,
     * and a null query throws inside split, which is caught and yields an empty map.
     */
    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        List<String> queryKVPairs;
        try {
            queryKVPairs = Arrays.asList(query.split("&"));
        } catch (Exception e) {
            queryKVPairs = new ArrayList<>();
        }
        for (String keyValueString : queryKVPairs) {
            String[] keyValue = keyValueString.split("=", 2);
            if (keyValue.length == 2) {
                params.put(Uri.decode(keyValue[0]), Uri.decode(keyValue[1]));
            }
        }
        return params;
    }

    public static void handleUrl(Context context, String url) {
        // An empty or null url also goes to the web view, carrying that same value as its extra.
        if (TextUtils.isEmpty(url) || !url.startsWith(SCHEME)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        } else {
            // For a scheme link with host guard, path /learning and query x=1, the handler gets
            // guard, /learning and a map holding x to 1.
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String pathSegment = uri.getPath();
            // The still-encoded query is taken so parseQuery can split on & and = before decoding;
            // decoding first would break values holding an encoded & or =.
            String query = uri.getEncodedQuery();
            Map<String, String> params = parseQuery(query);
            dispatchHost(context, host, pathSegment, params);
        }
    }

    private static void dispatchHost(Context context, String host, String pathSegment, Map<String, String> params) {
        // A host that matches no case launches nothing.
        switch (host) {
            case "home":
                handleHomeRoute(context, pathSegment, params);
                break;

            case "guard":
                handleGuardRoute(context, pathSegment, params);
                break;

            case "cpdetl":
                handleCpDetailRoute(context, pathSegment, params);
                break;

            case "my":
                handleMyRoute(context, pathSegment, params);
                break;
        }
    }

    private static void handleMyRoute(Context context, String segment, Map<String, String> params) {
        // Every path under my needs a logged-in session; without one the user is sent to login and
        // the requested path is not passed along.
        if (!UserSession.isLoggedIn(context)) {
            LoginActivity.startAndLogout(context);
        } else {
            Intent intent = null;
            switch (segment) {
                case "/standard":
                    GuardStandardActivity.start(context);
                    break;
                case "/learning":
                    GuardLearningActivity.start(context);
                    break;
                case "/training":
                    GuardTrainingActivity.start(context);
                    break;
                case "/guide":
                    GuardGuideActivity.start(context);
                    break;
                case "/courses":
                    // Only the types quality and sand open a list; any other or missing type
                    // launches nothing.
                    String crsType = params.get("type");
                    if ("quality".equals(crsType)) {
                        NiceCourseListActivity.start(context);
                    } else if ("sand".equals(crsType)) {
                        SandListActivity.start(context);
                    }
                    break;
                case "/coach":
                    // This is the only my route that hands the query map to the screen.
                    ParentAndAngelLessonActivity.start(context, params);
                    break;
                case "/famy":
                    ParentYoCourseActivity.start(context);
                    break;
                case "/appointment":
                    MakeListActivity.start(context);
                    break;
                case "/discuss":
                    String typeValue = params.get("type");
                    // ask and answer pick the asking or the answering screen; other values launch
                    // nothing.
                    if ("ask".equals(typeValue)) {
                        AnswerAskActivity.start(context);
                    } else if ("answer".equals(typeValue)) {
                        AnswerReplyActivity.start(context);
                    }
                    break;
                case "/cp":
                    ExamReportActivity.start(context);
                    break;
            }

            if (intent != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
                context.startActivity(intent);
            }
        }
    }

    private static void handleGuardRoute(Context context, String pathSegment, Map<String, String> params) {
        Intent intent = null;
        // Each path maps to one plan activity; an unmatched path leaves intent null, so nothing
        // starts.
        switch (pathSegment) {
            case "/standard":
                intent = new Intent(context, GuardPlanStandardActivity.class);
                break;
            case "/learning":
                intent = new Intent(context, GuardPlanStudyActivity.class);
                break;
            case "/training":
                intent = new Intent(context, GuardPlanTrainingActivity.class);
                break;
            case "/guide":
                intent = new Intent(context, GuardPlanGuideActivity.class);
                break;
        }
        if (intent != null) {
            // Every query pair is passed on as a string extra under its decoded key.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            context.startActivity(intent);
        }
    }

    private static void handleHomeRoute(Context context, String pathSegment, Map<String, String> params) {
        Intent intent = null;
        // Matching is on the whole path, so extra segments or a trailing slash miss every case.
        switch (pathSegment) {
            case "/profession/sand":
                intent = new Intent(context, ProfessionSandDetailActivity.class);
                break;
            case "/profession/fmy":
                intent = new Intent(context, ProfessionEducationActivity.class);
                break;
            case "/profession/angle":
                intent = new Intent(context, ProfessionAngledActivity.class);
                break;
        }
        if (intent != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            context.startActivity(intent);
        }
    }

    private static void handleCpDetailRoute(Context context, String pathSegment, Map<String, String> params) {
        // Keys are case sensitive, so ID must be upper case; a missing key reaches
        // ExamDetailActivity.start as null, the first argument is always an empty string, and the
        // path is ignored.
        String id = params.get("ID");
        String apiName = params.get("apiName");
        ExamDetailActivity.start(context, "", id, apiName);
    }
}
