/*
 * Runnable that clears MainActivity's pending-exit flag, so the next back press at the root asks
 * again instead of exiting.
 */
package com.fenrelia.bollyholly;

class ExitHintResetTask implements Runnable {
    final MainActivity activity;

    ExitHintResetTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
