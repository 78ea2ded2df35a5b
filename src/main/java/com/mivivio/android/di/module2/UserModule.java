/*
 * Holds the MineView passed in and returns it to UserViewFactory, and exposes a UserModel as the
 * UserApi by handing it back unchanged.
 */
package com.mivivio.android.di.module2;

import com.mivivio.android.mvp.contract.UserApi;
import com.mivivio.android.mvp.contract2.MineView;
import com.mivivio.android.mvp.model.UserModel;

public class UserModule {
    private MineView repository;

    public UserModule(MineView repository) {
        this.repository = repository;
    }

    UserApi provideUserModel(UserModel model) {
        return model;
    }

    MineView getRepository(){
        return repository;
    }
}
