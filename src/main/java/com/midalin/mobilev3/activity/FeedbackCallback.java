/*
 * Handles network responses for the question-feedback screen, switching on the request code in
 * what: 2 loads the common-question list, 3 fetches one question's content, and 4 reports a commit
 * result. Results are written into fields of the V3QuestionFeedback activity it holds
 * (questionRequest, typeNames, questionAdapter, feedbackRequest, commonRequest, contentText), so
 * the activity and this callback share that state. Every path, including an unmatched code, ends
 * by dismissing the activity's progress dialog.
 */
package com.midalin.mobilev3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.midalin.core.model.http.CommonQuestion;
import com.midalin.core.model.http.CommonQuestionListResponse;
import com.midalin.core.model.http.ContentResponse;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.ResponseParser2;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.mobilev3.adapter.QuestionAdapter;

class FeedbackCallback implements ResponseListener {
	final V3QuestionFeedback feedback;

	FeedbackCallback(V3QuestionFeedback feedback) {
		this.feedback = feedback;
	}

	@Override
	public void onResponse(boolean isOk, byte[] status, int what) {
		switch (what) {
		case 2:
			if (isOk) {
				try {
					feedback.questionRequest = (CommonQuestionListResponse) ResponseParser2.parseCommonQuestionList(status);
					if (feedback.questionRequest.getCode() == 1){
						int length = 0;
						if (feedback.questionRequest != null) {
							// Caps the list at five titles: a response with 8 questions fills
							// typeNames with the first 5, and one with 3 fills 3.
							length = feedback.questionRequest.getQuestions().size() > 5 ? 5 : feedback.questionRequest.getQuestions().size();
						}
						feedback.typeNames = new String[length];
						for (int i = 0; i < length; i++) {
							// 关于如何获取问题列表的标题
							feedback.typeNames[i] = ((CommonQuestion) feedback.questionRequest.getQuestions().get(i)).getTitle();
						}
						// A new adapter is built over the fresh typeNames array on each response
						// and replaces the one already on the list view.
						feedback.questionAdapter = new QuestionAdapter(feedback, LayoutIds.v3_me_question_list_item,
								ViewIds.question, feedback.typeNames);// 获取到问题类型列表
						feedback.questionListView.setAdapter(feedback.questionAdapter);
					} else{
						Toast.makeText(feedback, feedback.questionRequest.getMessage(), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					// A parse failure here is only logged, with no toast, unlike codes 3 and 4.
					e.printStackTrace();
				}
			} else {
				Toast.makeText(feedback, ResourceIds.v3_fail_to_get_question_list, Toast.LENGTH_SHORT).show();
			}
			break;
		case 3:
			if (isOk) {
				try {
					feedback.feedbackRequest = (ContentResponse) ResponseParser2.parseContent(status);
					if (feedback.feedbackRequest.getCode() == 1) {
						Intent intent = new Intent(feedback, V3QuestionWebView.class);
						Bundle bundle = new Bundle();
						bundle.putInt("urltype", 2);
						bundle.putString("questionContent", feedback.feedbackRequest.getContent());
						// contentText is passed as the page title and then reset to an empty
						// string, so it must be set again before the next content request.
						bundle.putString("questionTitle", feedback.contentText);
						feedback.contentText = "";
						intent.putExtras(bundle);
						feedback.startActivity(intent);
					} else {
						Toast.makeText(feedback, ResourceIds.v3_fail_to_get_question, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(feedback, ResourceIds.v3_exception_get_data, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(feedback, ResourceIds.v3_net_abnormal, Toast.LENGTH_SHORT).show();
			}
			break;
		case 4:
			if (isOk) {
				try {
					feedback.commonRequest = ResponseParser2.parseResultOnly(status);
					if (feedback.commonRequest.getCode() == 1) {
						Toast.makeText(feedback, ResourceIds.v3_commit_successfully, Toast.LENGTH_SHORT).show();
					} else {
						// A failed commit shows the server's message and falls back to the
						// v3_fail_to_commit string when the message is null.
						String message = feedback.commonRequest.getMessage();
						if (message == null) {
							message = feedback.getResources().getString(ResourceIds.v3_fail_to_commit);
						}
						Toast.makeText(feedback, message, Toast.LENGTH_SHORT).show();
					}

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(feedback, ResourceIds.v3_fail_to_commit, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(feedback, ResourceIds.v3_net_abnormal, Toast.LENGTH_SHORT).show();
			}
			break;
		}
		feedback.dismissProgressDialog();
	}
}
