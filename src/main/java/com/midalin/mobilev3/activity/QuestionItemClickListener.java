/*
 * Opens the detail of a tapped question from the loaded list and keeps its title in contentText.
 * If no list is loaded or the position is beyond its end, it requests the question list again with
 * arguments 0 and 4 instead. The progress dialog is shown first in both cases.
 */
package com.midalin.mobilev3.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 按照类型查询后列表子项点击监听器
 */
class QuestionItemClickListener implements AdapterView.OnItemClickListener
{
    final V3QuestionFeedback feedback;

    QuestionItemClickListener( V3QuestionFeedback feedback )
    {
        this.feedback = feedback;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        feedback.showProgressDialog();
        if ( feedback.questionRequest != null && position < feedback.questionRequest.getQuestions().size() )
        {
            feedback.contentText = feedback.questionRequest.getQuestions().get( position ).getTitle();
            feedback.requestDetail( feedback.questionRequest.getQuestions().get( position ).getId() );
        }
        else
        {
            feedback.requestQuestions( 0, 4 );
        }
    }
}
