/*
 * Dagger Factory that builds a fresh MainModel on every get(). Each build pulls a new j from the
 * injected Provider, and neither the j nor the model is cached.
 */
package com.mivivio.android.mvp.model;

import com.jess.arms.b.j;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModelFactory implements Factory<MainModel> {
    private final Provider<j> provider;

    public MainModelFactory(Provider<j> provider) {
        this.provider = provider;
    }

    @Override
    public MainModel get() {
        return newModel();
    }

    public static MainModelFactory create(Provider<j> provider) {
        return new MainModelFactory(provider);
    }

    public MainModel newModel() {
        return new MainModel(provider.get());
    }


}
