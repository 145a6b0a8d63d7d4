/*
 * Opens the goods-info detail screen for a tapped list row, passing the row's adapter position as
 * the int extra "index". The first row, for example, is sent as index 0; the row id argument is
 * not used.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/** 商品信息listview点击监听器 */
class GoodsInfoItemClickListener implements OnItemClickListener {
    final V3GoodsInfoActivity activity;

    GoodsInfoItemClickListener(V3GoodsInfoActivity activitys) {
        this.activity = activitys;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, V3GoodsInfoDeatilActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
