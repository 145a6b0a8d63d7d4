/*
 * Response holding GroupItem entries. The list starts empty, and getGroups returns the live list,
 * so anything added through it changes this response.
 */
package com.midalin.core.model.ttaccountv3;

import com.midalin.core.model.http.BaseResponse;

import java.util.ArrayList;

public class AccountGroupResponse extends BaseResponse {
    private ArrayList<GroupItem> groups;

    public AccountGroupResponse ()
    {
        super();
        groups = new ArrayList<GroupItem>();
    }

    public ArrayList<GroupItem> getGroups ()
    {
        return groups;
    }
}
