// Stand-in for Crashlytics' crash reporting, which no registry serves: nothing is reported.
package com.crashlytics.android;

import android.content.Context;

public final class Crashlytics {

    /**
     * Empty body: the real start installs crash recording.
     */
    public static void start(Context context) {
    }
}
