package com.mivivio.android.armConfig;

import android.app.Application;
import android.content.Context;

import com.jess.arms.base.a.e;
import com.squareup.leakcanary.LeakCanary;

import io.reactivex.annotations.NonNull;

/**
 * This returns early in LeakCanary's analyzer process, so nothing after the check runs there.
 */
public class LeakCanaryLifecycle implements e {


    @Override
    public void a(@NonNull Application application) {

        if (LeakCanary.isInAnalyzerProcess(application)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        // 注册消息处理
        com.jess.arms.c.a_2.b(application).appManager()
                .a((dispatcher, msg) -> {
                    // The switch has no cases, so every message is currently ignored.
                    switch (msg.what) {
                    }
                });
    }

    @Override
    public void a(@NonNull Context base) {

    }

    @Override
    public void b(@NonNull Application application) {

    }
}
