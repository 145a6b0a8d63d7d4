/*
 * Makes five separate question-type buttons act as one exclusive group, and shows the extra text
 * area only for the other type. Each branch acts only when its button becomes checked: it unchecks
 * the other four, then hides or shows otherQuestionLayout. If the cleared buttons share this
 * listener, each setChecked(false) re-enters here with isChecked false and falls through, so the
 * cascade stops after one level.
 */
package com.midalin.mobilev3.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.midalin.mobile.ViewIds;

/**
 * 问题类型单选按钮选中状态改变监听器
 */
class QuestionTypeCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final V3QuestionFeedback feedback;

    QuestionTypeCheckListener( V3QuestionFeedback feedback )
    {
        this.feedback = feedback;
    }

    @Override
    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
    {
        // 报价类问题选中状态改变
        if ( buttonView.getId() == ViewIds.rdbtn_qutation )
        {
            // Ignoring the unchecked event is needed: the buttons cleared below report isChecked
            // false, and acting on that would clear the button just chosen.
            if ( isChecked )
            {
                // Only a checked button needs clearing, so setChecked is called at most on the one
                // button that was selected before.
                if ( feedback.tradeRadio.isChecked() )
                {
                    feedback.tradeRadio.setChecked( false );
                }
                if ( feedback.serverRadio.isChecked() )
                {
                    feedback.serverRadio.setChecked( false );
                }
                if ( feedback.tellRadio.isChecked() )
                {
                    feedback.tellRadio.setChecked( false );
                }
                if ( feedback.otherRadio.isChecked() )
                {
                    feedback.otherRadio.setChecked( false );
                }
                // The extra input area belongs only to the other type, so choosing quotation hides
                // it; the guard skips setVisibility when it is already gone.
                if ( feedback.otherQuestionLayout.getVisibility() != View.GONE )
                {
                    feedback.otherQuestionLayout.setVisibility( View.GONE );
                }
            }
        }
        // 交易类问题选中状态改变
        else if ( buttonView.getId() == ViewIds.rdbtn_trade )
        {
            // Same pattern as the quotation branch: it clears quotation, server, tell and other.
            if ( isChecked )
            {
                if ( feedback.quotationRadio.isChecked() )
                {
                    feedback.quotationRadio.setChecked( false );
                }
                if ( feedback.serverRadio.isChecked() )
                {
                    feedback.serverRadio.setChecked( false );
                }
                if ( feedback.tellRadio.isChecked() )
                {
                    feedback.tellRadio.setChecked( false );
                }
                if ( feedback.otherRadio.isChecked() )
                {
                    feedback.otherRadio.setChecked( false );
                }
                // Hidden because only the other type shows this area.
                if ( feedback.otherQuestionLayout.getVisibility() != View.GONE )
                {
                    feedback.otherQuestionLayout.setVisibility( View.GONE );
                }
            }
        }
        // 服务类问题选中状态改变
        else if ( buttonView.getId() == ViewIds.rdbtn_server )
        {
            // Same pattern: it clears trade, quotation, tell and other when the server type
            // becomes checked.
            if ( isChecked )
            {
                if ( feedback.tradeRadio.isChecked() )
                {
                    feedback.tradeRadio.setChecked( false );
                }
                if ( feedback.quotationRadio.isChecked() )
                {
                    feedback.quotationRadio.setChecked( false );
                }
                if ( feedback.tellRadio.isChecked() )
                {
                    feedback.tellRadio.setChecked( false );
                }
                if ( feedback.otherRadio.isChecked() )
                {
                    feedback.otherRadio.setChecked( false );
                }
                if ( feedback.otherQuestionLayout.getVisibility() != View.GONE )
                {
                    feedback.otherQuestionLayout.setVisibility( View.GONE );
                }
            }
        }
        // 电话类问题选中状态改变
        else if ( buttonView.getId() == ViewIds.rdbtn_tell )
        {
            // Same pattern: it clears trade, server, quotation and other when the tell type
            // becomes checked.
            if ( isChecked )
            {
                if ( feedback.tradeRadio.isChecked() )
                {
                    feedback.tradeRadio.setChecked( false );
                }
                if ( feedback.serverRadio.isChecked() )
                {
                    feedback.serverRadio.setChecked( false );
                }
                if ( feedback.quotationRadio.isChecked() )
                {
                    feedback.quotationRadio.setChecked( false );
                }
                if ( feedback.otherRadio.isChecked() )
                {
                    feedback.otherRadio.setChecked( false );
                }
                if ( feedback.otherQuestionLayout.getVisibility() != View.GONE )
                {
                    feedback.otherQuestionLayout.setVisibility( View.GONE );
                }
            }
        }
        // 其它类问题选中状态改变
        else if ( buttonView.getId() == ViewIds.rdbtn_other )
        {
            // The other type is the only branch that reveals otherQuestionLayout;
            // QuestionFeedbackClickListener requires 2 to 80 characters there while this button is
            // checked.
            if ( isChecked )
            {
                if ( feedback.tradeRadio.isChecked() )
                {
                    feedback.tradeRadio.setChecked( false );
                }
                if ( feedback.serverRadio.isChecked() )
                {
                    feedback.serverRadio.setChecked( false );
                }
                if ( feedback.tellRadio.isChecked() )
                {
                    feedback.tellRadio.setChecked( false );
                }
                if ( feedback.quotationRadio.isChecked() )
                {
                    feedback.quotationRadio.setChecked( false );
                }
                // The guard skips the call when the area is already visible, for example when the
                // same button is re-checked.
                if ( feedback.otherQuestionLayout.getVisibility() != View.VISIBLE )
                {
                    feedback.otherQuestionLayout.setVisibility( View.VISIBLE );
                }
            }
        }
    }
}
