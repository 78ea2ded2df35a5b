// Stand-in for MVPArms' BaseModel, written from this app's models: constructor BaseModel(j), the field
// `a` (the repository manager, used as a.a(Service.class)), and the lifecycle observer role.
package com.jess.arms.mvp;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.b.j;

public class BaseModel implements a_2, LifecycleObserver {
    protected j a;

    public BaseModel(j repositoryManager) {
        this.a = repositoryManager;
    }

    @Override
    public void onDestroy() {
        a = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }
}
