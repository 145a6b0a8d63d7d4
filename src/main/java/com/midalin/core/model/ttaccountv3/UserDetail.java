/*
 * Adds nickname, city, country, online and verified flags and a union id to the avatar data of
 * AvatarInfo. The strings start empty, both flags start false, and unionId is set to empty by its
 * field initializer.
 */
package com.midalin.core.model.ttaccountv3;

public class UserDetail extends AvatarInfo {
    private String nickname;
    private String city;
    private String country;

    private boolean online;

    private boolean verified;

    private String unionId = "";

    /**
     * Java runs AvatarInfo's constructor implicitly before this body, so the avatar defaults are
     * in place before these fields are set.
     */
    public UserDetail() {
        nickname = "";
        city = "";
        country = "";
        online = false;
        verified = false;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

   
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
