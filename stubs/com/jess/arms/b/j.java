// Stand-in for MVPArms' IRepositoryManager (obfuscated name com.jess.arms.b.j), written from this app's
// calls: a(Class) obtains the Retrofit service for an API interface.
package com.jess.arms.b;

public interface j {

    /** obtainRetrofitService: the Retrofit implementation of the given service interface. */
    <T> T a(Class<T> service);
}
