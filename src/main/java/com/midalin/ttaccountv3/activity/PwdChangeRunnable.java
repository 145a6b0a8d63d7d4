/*
 * Runnable that leaves the password change screen by calling exitPage on its activity when run.
 */
package com.midalin.ttaccountv3.activity;

class PwdChangeRunnable implements Runnable {
    final V3TTPwdChangeActivity activity;

    PwdChangeRunnable(V3TTPwdChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPage();
    }
}
