/*
 * Extends AvatarInfo with a user's mobile number, real name and address; certified, password-set,
 * verified and subscribed flags; and a list of TradeAccount entries. Strings start empty, flags
 * start false and the list starts empty. Entries arrive only through addOrder, and hasOrders
 * reports whether any were added.
 */
package com.midalin.core.model.ttaccountv3;

import com.midalin.core.model.business.TradeAccount;

import java.util.ArrayList;

public class UserProfile extends AvatarInfo {

    private String mobile;
    private String realName;
    private boolean certified;
    private boolean passwordSet;
    private boolean verified;
    private String address;
    private boolean subscribed;

    private ArrayList<TradeAccount> orders;

    public UserProfile() {
    	super();
        mobile = "";
        realName = "";
        certified = false;
        passwordSet = false;
        verified = false;
        address = "";
        subscribed=false;

        // Creating the list here means addOrder and hasOrders never meet null. Nothing in this
        // class removes or replaces entries, so they build up for the object's life.
        orders = new ArrayList<TradeAccount>();
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }





    public boolean isPasswordSet() {
        return passwordSet;
    }

    public void setPasswordSet(boolean passwordSet) {
        this.passwordSet = passwordSet;
    }
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void addOrder(TradeAccount order) {
        this.orders.add(order);
    }

    /** 是否已有交易（资金）账号 */
    public boolean hasOrders() {
        // This is true once addOrder has run at least once, whatever was passed; ArrayList also
        // accepts null, so adding null counts too.
        return !orders.isEmpty();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
