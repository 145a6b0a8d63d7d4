/*
 * Background task for the login screen that makes sure a large avatar JPEG is in the account cache
 * directory and then uploads it. doInBackground picks the download source from activity.fromSource
 * (1, 2 or 3) and writes avatar_large.jpg at JPEG quality 80. It then posts that file as a
 * multipart form, with the mobile value as the SESSIONID header and the account as TIANTONGNO. The
 * parsed reply in activity.accountResponse decides whether loginResultHandler or timeoutHandler is
 * signalled. onPostExecute then rebuilds the activity's views on the UI thread.
 */
package com.midalin.ttaccountv3.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.midalin.control.ValidationUtils;
import com.midalin.core.utils.procotol.AccountResponseParser;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class AvatarUploadTask extends AsyncTask<Void, Void, Void> {
    /**
     * Login activity whose fromSource, accountModel, account sources, response field and handlers
     * this task reads and writes from its background thread.
     */
    final V3TTLoginActivity activity;

    AvatarUploadTask(V3TTLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... args) {
        // IOExceptions from the fromSource 1 branch reach the outer catch, while branches 2 and 3
        // catch their own; in every case the upload below still runs.
        try {
            if (activity.fromSource == 1) {
                // A new image is fetched only when the small avatar contains "def"; otherwise
                // nothing is written here and the upload below uses the avatar_large.jpg path as
                // it stands.
                if (activity.accountModel.getSmallAvatar().contains("def")) {
                    Bitmap bitmap = ValidationUtils.downloadBitmap(activity.tradeAccount.getLargeAvatar());
                    File headImgDir = new File(activity.accountModel.getCacheDirectory());
                    // The cache directory is created first because FileOutputStream throws an
                    // IOException when the parent directory is missing.
                    if (!headImgDir.exists()) {
                        headImgDir.mkdirs();
                    }
                    File imgFile = new File(activity.accountModel.buildCacheFilePath("avatar_large.jpg"));
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(
                            imgFile));
                    // A failed download leaves bitmap null; the file is still created and flushed,
                    // but nothing is written to it, so it is empty.
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                    }
                    bos.flush();
                    bos.close();
                }
            } else if (activity.fromSource == 2) {
                try {
                    if (activity.accountModel.getSmallAvatar().contains("def")) {
                        // Source 2 takes the large avatar from fundAccount instead of
                        // tradeAccount.
                        Bitmap bitmap = ValidationUtils.downloadBitmap(activity.fundAccount.getLargeAvatar());
                        File headImgDir = new File(activity.accountModel.getCacheDirectory());
                        if (!headImgDir.exists()) {
                            headImgDir.mkdirs();
                        }
                        File imgFile = new File(activity.accountModel.buildCacheFilePath("avatar_large.jpg"));
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(
                                imgFile));
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                        }
                        bos.flush();
                        bos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (activity.fromSource == 3) {
                try {
                    if (activity.accountModel.getSmallAvatar().contains("def")) {
                        // Source 3 downloads the small avatar of userProfile, which
                        // WeixinLoginCallback fills from headimgurl, but still stores it as
                        // avatar_large.jpg.
                        Bitmap bitmap = ValidationUtils.downloadBitmap(activity.userProfile.getSmallAvatar());
                        File headImgDir = new File(activity.accountModel.getCacheDirectory());
                        if (!headImgDir.exists()) {
                            headImgDir.mkdirs();
                        }
                        File imgFile = new File(activity.accountModel.buildCacheFilePath("avatar_large.jpg"));
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(
                                imgFile));
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                        }
                        bos.flush();
                        bos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 上传头像
        Map<String, String> header = new HashMap<String, String>();
        // These are the same header and parameter keys that AvatarUploadThread uses for the manage
        // screen's upload.
        header.put("SESSIONID", activity.accountModel.getMobile());
        Map<String, String> params = new HashMap<String, String>();
        params.put("TIANTONGNO", activity.accountModel.getAccount());
        Map<String, String> fileParams = new HashMap<String, String>();
        // All three sources upload the same cache path; for any other fromSource value the file
        // map stays empty.
        if (activity.fromSource == 1) {
            fileParams.put("userfile", activity.accountModel.buildCacheFilePath("avatar_large.jpg"));
        } else if (activity.fromSource == 2) {
            fileParams.put("userfile", activity.accountModel.buildCacheFilePath("avatar_large.jpg"));
        } else if (activity.fromSource == 3) {
            fileParams.put("userfile", activity.accountModel.buildCacheFilePath("avatar_large.jpg"));
        }
        // This is the same multipart post method that AvatarUploadThread calls through its
        // activity.
        String content = V3TTManageActivity.postMultipartForm(header, params, fileParams);
        try {
            // A parse failure is only logged, so the code check below reads whatever
            // accountResponse held before this run.
            activity.accountResponse = AccountResponseParser.parseHeadPicResponse(content
                    .getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Code 1 counts as success and sends what 0 to loginResultHandler; any other code sends
        // what 0 to timeoutHandler.
        if (activity.accountResponse.getCode() == 1L) {
            activity.loginResultHandler.sendEmptyMessage(0);
        } else {
            activity.timeoutHandler.sendEmptyMessage(0);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // onPostExecute runs on the UI thread, so view rebuilding goes through onAvatarUploaded.
        onAvatarUploaded(result);
    }

    /**
     * A cancelled task does nothing, so the activity is neither refreshed nor notified.
     */
    @Override
    protected void onCancelled() {
    }

    /**
     * Calls the base onPostExecute and then initViews so the activity redraws with the new state.
     */
    protected void onAvatarUploaded(Void result) {
        super.onPostExecute(result);
        activity.initViews();
    }

}
