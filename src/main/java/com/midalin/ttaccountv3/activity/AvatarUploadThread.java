/*
 * Worker thread for the manage screen that uploads activity.avatarFile as the userfile part of a
 * multipart form, with the account's mobile value as SESSIONID and its account as TIANTONGNO. The
 * loop runs while activity.uploadStarted is true, but every path clears that flag, so each start
 * makes exactly one attempt. The parsed reply goes to activity.newAccount. Code 1 signals
 * mainHandler, any other code sends what 0 to retryHandler, and an exception sends what 1.
 */
package com.midalin.ttaccountv3.activity;

import com.midalin.core.utils.procotol.AccountResponseParser;

import java.util.HashMap;
import java.util.Map;

class AvatarUploadThread extends Thread {
    final V3TTManageActivity activity;

    AvatarUploadThread(V3TTManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.uploadStarted) {
            try {
                Map<String, String> header = new HashMap<String, String>();
                header.put("SESSIONID", activity.account.getMobile());
                Map<String, String> params = new HashMap<String, String>();
                params.put("TIANTONGNO", activity.account.getAccount());
                Map<String, String> fileParams = new HashMap<String, String>();
                fileParams.put("userfile", activity.avatarFile.getPath());
                String res = activity.postMultipartForm(header, params, fileParams);

                activity.newAccount = AccountResponseParser.parseHeadPicResponse(res.getBytes());
                if (activity.newAccount.getCode() == 1L) {
                    // Clearing uploadStarted ends the loop after this single pass.
                    activity.uploadStarted = false;
                    activity.mainHandler.sendEmptyMessage(0);
                } else {
                    activity.uploadStarted = false;
                    activity.retryHandler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.retryHandler.sendEmptyMessage(1);
                // In the failure path the flag is cleared after the message is sent, but still
                // before the loop test.
                activity.uploadStarted = false;
            }
        }
    }
}
