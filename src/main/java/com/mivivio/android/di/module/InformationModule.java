/*
 * Keeps the SettingsView given to its constructor and serves it, with an InformationModel, to the
 * two Information factories in this package.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.ListApi;
import com.mivivio.android.mvp.contract2.SettingsView;
import com.mivivio.android.mvp.model.InformationModel;

public class InformationModule {
    private SettingsView repository;

    public InformationModule(SettingsView repository) {
        this.repository = repository;
    }

    /**
     * Returns the very model it is given, only typed as ListApi, so no new object is made.
     */
    ListApi provideContract(InformationModel model) {
        return model;
    }

    SettingsView getRepository() {
        return repository;
    }
}
