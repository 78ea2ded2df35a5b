/*
 * Dagger Factory that produces a new UserModel on every get() call. Each one is built from a fresh
 * j obtained from the injected Provider, and nothing is cached between calls.
 */
package com.mivivio.android.mvp.model;

import com.jess.arms.b.j;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModelFactory implements Factory<UserModel> {
    private final Provider<j> provider;

    public UserModelFactory(Provider<j> provider) {
        this.provider = provider;
    }

    @Override
    public UserModel get() {
        return newModel();
    }

    public static UserModelFactory create(Provider<j> provider) {
        return new UserModelFactory(provider);
    }

    public UserModel newModel() {
        return new UserModel(provider.get());
    }


}
