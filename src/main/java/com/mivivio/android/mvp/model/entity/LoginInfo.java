package com.mivivio.android.mvp.model.entity;

/**
 * Answer of login and register. Adds no fields or methods; everything it has comes from BaseEntity.
 */
public class LoginInfo extends BaseEntity {
}
