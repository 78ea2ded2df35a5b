// Stand-in for the NetEase IM UIKit's LocationProvider, written from this app's calls.
package com.netease.nim.uikit.api.model.location;

/** Supplies locations for location messages. */
public interface LocationProvider {
}
