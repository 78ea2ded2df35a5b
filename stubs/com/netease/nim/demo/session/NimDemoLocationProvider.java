// Stand-in for the NetEase IM demo's NimDemoLocationProvider, written from this app's calls: no location messages here.
package com.netease.nim.demo.session;

import com.netease.nim.uikit.api.model.location.LocationProvider;

/** The app's location provider for location messages. */
public class NimDemoLocationProvider implements LocationProvider {
}
