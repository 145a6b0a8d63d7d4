/*
 * Carries a list of common questions on top of BaseResponse. The list starts empty, so it is null
 * only if the setter is given null.
 */
package com.midalin.core.model.http;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题列表
 */
public class CommonQuestionListResponse extends BaseResponse {
	private List<CommonQuestion> questions = new ArrayList<CommonQuestion>();

	public List<CommonQuestion> getQuestions() {
		return questions;
	}

	public void setQuestions(List<CommonQuestion> questions) {
		this.questions = questions;
	}
}
