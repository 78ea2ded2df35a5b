// Stand-in for the NetEase IM UIKit's OnlineStateContentProvider, written from this app's calls.
package com.netease.nim.uikit.api.model.main;

/** Supplies the online-state text shown for contacts. */
public interface OnlineStateContentProvider {
}
