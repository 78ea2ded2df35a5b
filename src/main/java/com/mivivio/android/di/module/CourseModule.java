/*
 * Keeps the CourseView given to its constructor and serves it, with a CourseModel, to the two
 * Course factories in this package.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.CompactApi;
import com.mivivio.android.mvp.contract2.CourseView;
import com.mivivio.android.mvp.model.CourseModel;

public class CourseModule {
    private CourseView repository;

    public CourseModule(CourseView repository) {
        this.repository = repository;
    }

    /**
     * Returns the very model it is given, only typed as CompactApi.
     */
    CompactApi provideContract(CourseModel model) {
        return model;
    }

    CourseView getRepository() {
        return repository;
    }
}
