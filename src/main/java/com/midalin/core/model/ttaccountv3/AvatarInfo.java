/*
 * Base for account models that carry avatar image names, an avatar path and an account string, on
 * top of the message field of BaseAccountModel. The small and large getters fall back to fixed
 * file names when nothing is stored, while the original avatar and the path are returned as
 * stored. LoginSettings, UserDetail, UserProfile and UserSession extend it.
 */
package com.midalin.core.model.ttaccountv3;

import android.text.TextUtils;

import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.StorageUtils;

import java.io.File;

public class AvatarInfo extends BaseAccountModel {
    private String smallAvatar;
    private String largeAvatar;
    private String originalAvatar;
    private String avatarPath;
    /** 天通号 */
    private String account = "";

    public AvatarInfo() {
        smallAvatar = "";
        largeAvatar = "";
        originalAvatar = "";
        avatarPath = "";
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setLargeAvatar(String largeAvatar) {
        this.largeAvatar = largeAvatar;
    }

    public String getLargeAvatar() {
        // TextUtils.isEmpty is true for both null and "", so storing null through setLargeAvatar
        // also yields the default name.
        if (TextUtils.isEmpty(largeAvatar)) {
            return "avatar_large.jpg";
        }
        return largeAvatar;
    }

    public void setSmallAvatar(String smallAvatar) {
        this.smallAvatar = smallAvatar;
    }

    public String getSmallAvatar() {
        if (TextUtils.isEmpty(smallAvatar)) {
            return "avatar_small.jpg";
        }
        return smallAvatar;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setOriginalAvatar(String originalAvatar) {
        this.originalAvatar = originalAvatar;
    }

    public String getOriginalAvatar() {
        return originalAvatar;
    }


    /**
     * Each call creates a new StorageUtils to read externalPath. With externalPath P and CACHE_DIR
     * C, a fileName of a.jpg gives P/C/a.jpg, and getCacheDirectory returns the same prefix
     * without the file name.
     */
    public String buildCacheFilePath(String fileName) {
        return new StorageUtils().externalPath + File.separator + AppConfig.CACHE_DIR + File.separator + fileName;

    }

    public String getCacheDirectory() {
        return new StorageUtils().externalPath + File.separator + AppConfig.CACHE_DIR;
    }
}
