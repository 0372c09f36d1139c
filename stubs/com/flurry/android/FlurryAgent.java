// Stand-in for Flurry's analytics SDK, which no registry serves: the calls are accepted and nothing is sent.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

    public static void init(Context context, String apiKey) {
    }

    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }
}
