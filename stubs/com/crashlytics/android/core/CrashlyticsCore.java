// Stand-in for Crashlytics' core kit, written from this app's calls: no crash report leaves the device here.
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

/** Core crash reporting, built with {@code new CrashlyticsCore.Builder().disabled(b).build()}. */
public class CrashlyticsCore extends Kit {

    private final boolean disabled;

    private CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public static class Builder {

        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
