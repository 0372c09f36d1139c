// Stand-in for comScore's analytics SDK, which no registry serves: the settings are accepted and nothing is sent.
package com.comscore.analytics;

import android.content.Context;

public final class comScore {

    public static void setAppContext(Context context) {
    }

    public static void setAppName(String name) {
    }

    public static void setCustomerC2(String c2) {
    }

    public static void setPublisherSecret(String secret) {
    }
}
