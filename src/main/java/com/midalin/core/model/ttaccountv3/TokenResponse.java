/*
 * Response carrying a single token string, which stays null after construction until setToken is
 * called.
 */
package com.midalin.core.model.ttaccountv3;

import com.midalin.core.model.http.BaseResponse;

public class TokenResponse extends BaseResponse {
    private String token;

    public TokenResponse() {
        super();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
