/*
 * Handles the feedback form's clicks: back, opening the question web list with urltype 0, opening
 * more questions, and submitting. A submission reads the three text fields and checks them in a
 * fixed order. The first failing rule shows its toast and nothing is sent; only when every check
 * passes does it show progress, send and reset the form.
 */
package com.midalin.mobilev3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;

/**
 * 主界面单击监听器
 */
class QuestionFeedbackClickListener implements View.OnClickListener
{
    final V3QuestionFeedback feedback;

    QuestionFeedbackClickListener( V3QuestionFeedback feedback )
    {
        this.feedback = feedback;
    }

    @Override
    public void onClick( View v )
    {
        // 返回
        if ( v.getId() == ViewIds.back_btn )
        {
            feedback.finish();
        }
        // 更多问题列表
        else if ( v.getId() == ViewIds.read_list )
        {
            Intent intent = new Intent( feedback, V3QuestionWebView.class );
            Bundle bundle = new Bundle();
            bundle.putInt( "urltype", 0 );
            intent.putExtras( bundle );
            feedback.startActivity( intent );
        }
        // 提交
        else if ( v.getId() == ViewIds.send_btn )
        {
            String customerNo = feedback.customerNoEdit.getText().toString();
            String otherQuestion = feedback.otherQuestionEdit.getText().toString();
            String questionDes = feedback.questionDesEdit.getText().toString();
            // The rules, in order: contact not blank, contact exactly 15 characters after
            // trimming, a question type selected, other-type text of 2 to 80 characters when that
            // radio is checked, and a description of 2 to 200 characters. For example, a
            // one-character description fails because its length 1 is <= 1.
            if ( customerNo == null || customerNo.trim().length() < 1 )
            {
                Toast.makeText( feedback, ResourceIds.v3_contact_not_null, Toast.LENGTH_SHORT ).show();
            }
            else if ( customerNo.trim().length() != 15 )
            {
                Toast.makeText( feedback, ResourceIds.v3_incorrect_contact, Toast.LENGTH_SHORT ).show();
            }
            else if ( !feedback.hasSelectedType() )
            {
                Toast.makeText( feedback, ResourceIds.v3_select_question_type, Toast.LENGTH_SHORT ).show();
            }
            else if ( feedback.otherRadio.isChecked()
                    && ( otherQuestion.trim().length() <= 1 || otherQuestion.trim().length() > 80 ) )
            {
                Toast.makeText( feedback, ResourceIds.v3_input_correct_question_type, Toast.LENGTH_SHORT ).show();
            }
            else if ( questionDes.trim().length() <= 1 || questionDes.trim().length() > 200 )
            {
                Toast.makeText( feedback, ResourceIds.v3_input_correct_question_content, Toast.LENGTH_SHORT ).show();
            }
            else
            {
                feedback.showProgressDialog();
                // 如果是其他问题
                if ( feedback.getSelectedType() == 99 )
                {
                    feedback.sendFeedback( customerNo, feedback.getSelectedType(), questionDes, otherQuestion );
                }
                else
                {
                    feedback.sendFeedback( customerNo, feedback.getSelectedType(), questionDes, "" );
                }
                // Clears all three fields and the type radios so the next submission starts from
                // an empty form.
                feedback.customerNoEdit.setText( "" );
                feedback.otherQuestionEdit.setText( "" );
                feedback.questionDesEdit.setText( "" );
                feedback.clearRadioChecks();
            }
        }
        // 更多问题
        else if ( v.getId() == ViewIds.more_question )
        {
            Intent intent = new Intent( feedback, V3QuestionMore.class );
            feedback.startActivity( intent );
        }
    }
}
