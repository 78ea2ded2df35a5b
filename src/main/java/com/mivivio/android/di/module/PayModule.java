/*
 * Keeps the ProfileView given to its constructor and serves it, with a PayModel, to the two Pay
 * factories in this package.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.PayApi;
import com.mivivio.android.mvp.contract2.ProfileView;
import com.mivivio.android.mvp.model.PayModel;

public class PayModule {
    private ProfileView repository;

    public PayModule(ProfileView repository) {
        this.repository = repository;
    }

    /**
     * Returns the very model it is given, only typed as PayApi.
     */
    PayApi provideContract(PayModel model) {
        return model;
    }

    ProfileView getRepository() {
        return repository;
    }
}
