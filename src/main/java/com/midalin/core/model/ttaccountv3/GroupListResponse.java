/*
 * Response holding SelectableItem entries. The list is created empty by the constructor, and
 * getItems returns that live list.
 */
package com.midalin.core.model.ttaccountv3;

import com.midalin.core.model.http.BaseResponse;

import java.util.ArrayList;

public class GroupListResponse extends BaseResponse {
    private ArrayList<SelectableItem> items;

    public GroupListResponse() {
        super();
        items = new ArrayList<SelectableItem>();
    }



    public ArrayList<SelectableItem> getItems() {
        return items;
    }
}
