/*
 * Declares no members of its own, so it carries only what BaseEntity defines.
 */
package com.mivivio.android.mvp.model.entity;

public class LoginVCodeEntity extends BaseEntity {
}
