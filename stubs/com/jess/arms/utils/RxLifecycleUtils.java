// Stand-in for MVPArms' RxLifecycleUtils (also called by the obfuscated name com.jess.arms.c.h.a), written
// from this app's presenters: bindToLifecycle(view) ends a stream at the lifecycle event matching the one in
// which it was subscribed (resumed -> pause, started -> stop, created -> destroy), using the view's
// android.arch Lifecycle when the view is a LifecycleOwner; other views get the stream unchanged.
package com.jess.arms.utils;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import com.jess.arms.mvp.c;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public final class RxLifecycleUtils {

    private RxLifecycleUtils() {
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(@NonNull c view) {
        if (!(view instanceof LifecycleOwner)) {
            return upstream -> upstream;
        }
        Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
        return upstream -> upstream.takeUntil(endEvent(lifecycle));
    }

    private static Observable<Lifecycle.Event> endEvent(Lifecycle lifecycle) {
        return Observable.create(emitter -> {
            Lifecycle.State state = lifecycle.getCurrentState();
            if (state == Lifecycle.State.DESTROYED) {
                emitter.onNext(Lifecycle.Event.ON_DESTROY);
                return;
            }
            Lifecycle.Event end = state == Lifecycle.State.RESUMED ? Lifecycle.Event.ON_PAUSE
                    : state == Lifecycle.State.STARTED ? Lifecycle.Event.ON_STOP
                    : Lifecycle.Event.ON_DESTROY;
            GenericLifecycleObserver observer = (source, event) -> {
                if (event == end || event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        });
    }
}
