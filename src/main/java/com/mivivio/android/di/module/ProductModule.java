/*
 * Keeps the ShareView given to its constructor and serves it, with a ProductModel, to the two
 * Product factories in this package.
 */
package com.mivivio.android.di.module;

import com.mivivio.android.mvp.contract.AccountApi;
import com.mivivio.android.mvp.contract2.ShareView;
import com.mivivio.android.mvp.model.ProductModel;

public class ProductModule {
    private ShareView repository;

    public ProductModule(ShareView repository) {
        this.repository = repository;
    }

    /**
     * Returns the very model it is given, only typed as AccountApi.
     */
    AccountApi provideContract(ProductModel model) {
        return model;
    }

    ShareView getRepository() {
        return repository;
    }
}
