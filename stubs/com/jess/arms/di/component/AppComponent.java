// Stand-in for MVPArms' AppComponent (the app-wide Dagger component), written from this app's calls:
// appManager(), repositoryManager(), rxErrorHandler(). BaseApplication builds it by hand (no code generation).
package com.jess.arms.di.component;

import com.jess.arms.b.d;
import com.jess.arms.b.j;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public interface AppComponent {

    /** The app manager (handle listener for app-wide messages). */
    d appManager();

    /** The repository manager that hands out Retrofit services. */
    j repositoryManager();

    /** The error handler built with the ResponseErrorListener from the ConfigModule. */
    RxErrorHandler rxErrorHandler();
}
