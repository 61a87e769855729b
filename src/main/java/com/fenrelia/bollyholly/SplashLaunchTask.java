/*
 * Starts MainActivity with "fragmentLaunch" set to "game_setting", which MainActivity.onCreate
 * checks when there is no deep link. It then finishes the splash so back cannot return to it.
 */
package com.fenrelia.bollyholly;

import android.content.Intent;
import android.os.Bundle;

class SplashLaunchTask implements Runnable {
    final SplashScreenActivity activity;

    SplashLaunchTask(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fragmentLaunch", "game_setting");
        intent.putExtras(bundle);

        activity.startActivity(intent);
        activity.finish();
    }
}
