/*
 * Response wrapping one AccountProfile built in the constructor. getProfile returns that same
 * instance, for callers to fill or read.
 */
package com.midalin.core.model.ttaccountv3;

import com.midalin.core.model.http.BaseResponse;

public class AccountResponse extends BaseResponse {
    private AccountProfile profile ;

    public AccountResponse() {
        super();
        profile = new AccountProfile();
    }

    public AccountProfile getProfile() {
        return profile;
    }
}
