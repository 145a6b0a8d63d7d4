/*
 * Handles responses for the paged more-questions list and for opening one question's content. Code
 * 2 appends each returned question to the activity's questionRequest list and its title to
 * questionTitles, keeping the two lists in step, then refreshes the adapter and ends the list
 * view's refresh and load-more states. Code 3 dismisses the progress dialog and opens
 * V3QuestionWebView with the content and the activity's selectedTitle, which it then clears.
 */
package com.midalin.mobilev3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.midalin.core.model.http.CommonQuestion;
import com.midalin.core.model.http.CommonQuestionListResponse;
import com.midalin.core.model.http.ContentResponse;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.ResponseParser2;
import com.midalin.mobile.ResourceIds;

class MoreCallback implements ResponseListener {
	final V3QuestionMore moreActivity;
	
	MoreCallback(V3QuestionMore moreActivity) {
		this.moreActivity = moreActivity;
	}

	@Override
	public void onResponse(boolean isOk, byte[] status, int what) {
		switch (what) {
		case 2:
			if (isOk) {
				try {
					CommonQuestionListResponse response = (CommonQuestionListResponse) ResponseParser2.parseCommonQuestionList(status);
					int loadNum = response.getQuestions().size();
					if (loadNum > 0) {
						String temp;
						for (int i = 0; i < loadNum; i++) {
							temp = ((CommonQuestion) response.getQuestions().get(i)).getTitle();
							// Questions with a null or empty title are left out of both lists; of
							// 10 returned with 2 blank titles, 8 are appended.
							if (!TextUtils.isEmpty(temp)) {
								moreActivity.questionRequest.getQuestions().add(response.getQuestions().get(i));
								moreActivity.questionTitles.add(temp);
							}
						}
						if (moreActivity.listView != null && moreActivity.adapter != null) {
							moreActivity.listView.setId(1);
							moreActivity.adapter.notifyDataSetChanged();
						}
						moreActivity.listView.stopRefresh();
						moreActivity.listView.stopLoadMore();
						moreActivity.listView.setRefreshTime("刚刚");
					} else {
						if (moreActivity.listView != null) {
							// An empty page sets the list view id to 0 and shows the no-more-data
							// state instead of stopping load-more.
							moreActivity.listView.setId(0);
							moreActivity.listView.stopRefresh();
							moreActivity.listView.showNoMoreData();
							moreActivity.listView.setRefreshTime("刚刚");
						}
					}
				} catch (Exception e) {
					// On a parse error, or when isOk is false, nothing is shown and the list's
					// refresh state is not stopped here.
					e.printStackTrace();
				}
			}
			break;
		case 3:
			// 详情请求前显示的进度框, 任何应答都关闭
			moreActivity.dismissProgressDialog();
			if (isOk) {
				try {
					ContentResponse crResponse = (ContentResponse) ResponseParser2.parseContent(status);
					if (crResponse.getCode() == 1) {
						Intent intent = new Intent(moreActivity, V3QuestionWebView.class);
						Bundle bundle = new Bundle();
						bundle.putInt("urltype", 2);
						bundle.putString("questionContent", crResponse.getContent());
						bundle.putString("questionTitle", moreActivity.selectedTitle);
						moreActivity.selectedTitle = "";
						intent.putExtras(bundle);
						moreActivity.startActivity(intent);
					} else {
						Toast.makeText(moreActivity, ResourceIds.v3_fail_to_get_question, Toast.LENGTH_SHORT).show();
					}

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(moreActivity, ResourceIds.v3_exception_get_data, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(moreActivity, ResourceIds.v3_net_abnormal, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
