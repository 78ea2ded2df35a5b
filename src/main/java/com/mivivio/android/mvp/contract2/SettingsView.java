/*
 * Declares no callbacks of its own and relies entirely on EntityView's showEntity.
 */
package com.mivivio.android.mvp.contract2;

public interface SettingsView extends EntityView {

}
