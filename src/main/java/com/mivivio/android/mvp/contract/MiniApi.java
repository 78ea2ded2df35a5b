package com.mivivio.android.mvp.contract;

import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface MiniApi extends com.jess.arms.mvp.a_2 {
    Observable<BaseEntity> getMini(String id);

    Observable<BaseEntity> postMini(HashMap<String, String> data);

    Observable<BaseEntity> getMiniList();

    Observable<BaseEntity> postMiniList(HashMap<String, String> data);

}
