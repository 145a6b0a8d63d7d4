/*
 * Response holding AccountEntry entries. The list starts empty, and getEntries returns the live
 * list, so anything added through it changes this response.
 */
package com.midalin.core.model.ttaccountv3;

import com.midalin.core.model.http.BaseResponse;

import java.util.ArrayList;

/**
 * 账户列表
 */
public class AccountListResponse extends BaseResponse {
    private ArrayList<AccountEntry> entries;

    public AccountListResponse() {
        super();
        entries = new ArrayList<AccountEntry>();
    }

    public ArrayList<AccountEntry> getEntries() {
        return entries;
    }
}
