/*
 * Stores the PagedView given at construction for ProfileViewFactory to hand out, and lets a
 * UserModel stand in as the UserApi by returning it unchanged.
 */
package com.mivivio.android.di.module2;

import com.mivivio.android.mvp.contract.UserApi;
import com.mivivio.android.mvp.contract2.PagedView;
import com.mivivio.android.mvp.model.UserModel;

public class ProfileModule {
    private PagedView repository;

    public ProfileModule(PagedView repository) {
        this.repository = repository;
    }

    UserApi provideUserModel(UserModel model) {
        return model;
    }

    PagedView getRepository(){
        return repository;
    }


}
