/*
 * Runnable that closes the binding-phone-change activity by calling its exitActivity when run.
 */
package com.midalin.ttaccountv3.activity;

class BindingPhoneChangeRunnable implements Runnable {
    final V3BindingPhoneChangeActivity activity;

    BindingPhoneChangeRunnable(V3BindingPhoneChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitActivity();
    }
}
