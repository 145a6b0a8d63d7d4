/*
 * Timer thread that sleeps 20 seconds and then sets the parent listener's clickable flag back to
 * true, ending its click lockout.
 */
package com.midalin.ttaccountv3.activity;

class ClickCooldownThread extends Thread {
    final LoginOptionClickListener parent;

    ClickCooldownThread(LoginOptionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            sleep(20 * 1000L);
            parent.clickable = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
