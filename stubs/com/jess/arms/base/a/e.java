// Stand-in for MVPArms' AppLifecycles (obfuscated name com.jess.arms.base.a.e), written from this app's
// implementations: a(Context) attachBaseContext, a(Application) onCreate, b(Application) onTerminate.
package com.jess.arms.base.a;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

public interface e {

    void a(@NonNull Context base);

    void a(@NonNull Application application);

    void b(@NonNull Application application);
}
