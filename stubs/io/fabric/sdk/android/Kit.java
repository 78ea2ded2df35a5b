// Stand-in for Fabric's Kit, written from this app's calls: a piece that Fabric.with starts.
package io.fabric.sdk.android;

/** A Fabric kit; Crashlytics is the only one this app hands to {@link Fabric#with}. */
public abstract class Kit {
}
