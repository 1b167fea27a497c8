/*
 * Stand-in for the ad library's Utils (com.two.bit.admanager is served by no registry). Both calls
 * do their real work with intents.
 */
package com.two.bit.admanager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Utils {

    /** Opens this app's page in the store. */
    public static void rateThisApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    /** Offers a text naming the app, with its store link, to the apps that take plain text. */
    public static void share(Activity activity, String appName) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, appName);
        send.putExtra(Intent.EXTRA_TEXT, appName + ": market://details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(send, appName));
    }
}
