/*
 * Runnable that opens V3StatusPhoneUnbindActivity and then exits the phone removal activity,
 * starting the status screen before the current screen exits.
 */
package com.midalin.ttaccountv3.activity;

import android.content.Intent;

class PhoneRemoveRunnable implements Runnable {
    final V3BindingPhoneRemoveActivity activity;

    PhoneRemoveRunnable(V3BindingPhoneRemoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, V3StatusPhoneUnbindActivity.class));
        activity.exitActivity();
    }
}
