// Stand-in for MVPArms' PermissionUtil (obfuscated name com.jess.arms.c.f), written from this app's call
// f.a(f.a_2, RxPermissions, RxErrorHandler, String...) (requestPermission): asks RxPermissions for the
// permissions not yet granted and reports success, failure, or failure with "never ask again".
package com.jess.arms.c;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public final class f {

    private f() {
    }

    /** requestPermission. */
    public static void a(final a_2 requestPermission, RxPermissions rxPermissions, RxErrorHandler errorHandler,
                         String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return;
        }
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                needRequest.add(permission);
            }
        }
        if (needRequest.isEmpty()) {
            requestPermission.a();
            return;
        }
        rxPermissions.requestEach(needRequest.toArray(new String[0]))
                .buffer(needRequest.size())
                .subscribe(new ErrorHandleSubscriber<List<Permission>>(errorHandler) {
                    @Override
                    public void onNext(List<Permission> results) {
                        List<String> failurePermissions = new ArrayList<>();
                        List<String> askNeverAgainPermissions = new ArrayList<>();
                        for (Permission p : results) {
                            if (!p.granted) {
                                if (p.shouldShowRequestPermissionRationale) {
                                    failurePermissions.add(p.name);
                                } else {
                                    askNeverAgainPermissions.add(p.name);
                                }
                            }
                        }
                        if (!failurePermissions.isEmpty()) {
                            requestPermission.a(failurePermissions);
                        }
                        if (!askNeverAgainPermissions.isEmpty()) {
                            requestPermission.b(askNeverAgainPermissions);
                        }
                        if (failurePermissions.isEmpty() && askNeverAgainPermissions.isEmpty()) {
                            requestPermission.a();
                        }
                    }
                });
    }

    /** RequestPermission. */
    public interface a_2 {
        /** onRequestPermissionSuccess. */
        void a();

        /** onRequestPermissionFailure. */
        void a(List<String> permissions);

        /** onRequestPermissionFailureWithAskNeverAgain. */
        void b(List<String> permissions);
    }
}
