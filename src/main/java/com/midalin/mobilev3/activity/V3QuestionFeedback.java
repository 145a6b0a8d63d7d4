/*
 * Activity screen that lists a few common questions above a feedback form whose category comes
 * from five radio buttons. onCreate creates the RequestSender and sends the first question-list
 * request before initViews binds the views, so the request is already under way while the layout
 * is wired. All requests go through the same RequestSender to one endpoint and are told apart by
 * the last send argument: 2 for the question list, 3 for one question's detail and 4 for a
 * submitted feedback. Replies go to FeedbackCallback. Clicks and check changes go to listener
 * objects built with this activity, which call back into the package-private fields and methods
 * here.
 */
package com.midalin.mobilev3.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.http.CommonQuestionListResponse;
import com.midalin.core.model.http.ContentResponse;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.RequestBuilder;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ViewIds;
import com.midalin.mobilev3.adapter.QuestionAdapter;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.view.V3AllItemsListView;

public class V3QuestionFeedback extends BaseActivity {
	private Button backButton;    
	private Button readListButton;
	private Button sendButton;
	private TextView moreQuestionView;
	private ScrollView scrollView;
	QuestionAdapter questionAdapter;
	V3AllItemsListView questionListView;
    private TextView emptyView;
    
	EditText customerNoEdit;
	EditText otherQuestionEdit;
	EditText questionDesEdit;
	RadioButton quotationRadio;
	RadioButton tradeRadio;
	RadioButton serverRadio;
	RadioButton tellRadio;
	RadioButton otherRadio;
	RelativeLayout otherQuestionLayout;
	String contentText="";
	
	/**
	 * Type codes that getSelectedType maps the radio buttons to, sent by sendFeedback as its type;
	 * typeNone equals the -1 returned when nothing is checked.
	 */
	private final int itemCount  = 5;
	private final int typeQuotation  = 1;
	private final int typeTrade  = 2;
	private final int typeServer  = 3;
	private final int typeTell  = 4;
	private final int typeOther  = 99;
	private final int typeNone  = -1;
	
	private final int queryTypeTrade  = 2;
	private final int queryTypeServer  = 3;
	private final int queryTypeTell  = 4;
	
	CommonQuestionListResponse questionRequest= new CommonQuestionListResponse();
	ContentResponse feedbackRequest = new ContentResponse();
	BaseResponse commonRequest = new BaseResponse();
	
	private RequestSender httpHelper;
	String[] typeNames;
 	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.v3_me_question_feedback);
		
		initData();
		initViews();
	}
	
	private void initData(){
		
		// responseListener is assigned by its field initializer during construction, before
		// onCreate runs, so the sender gets a non-null listener even though the field is declared
		// further down.
		httpHelper = new RequestSender(responseListener);

		// The progress dialog is shown before the first request goes out, so it is already up when
		// any reply arrives.
		showProgressDialog();
		requestQuestions(0, 4);
	}
	
	private void initViews(){
		backButton = (Button) findViewById(ViewIds.back_btn);
		backButton.setOnClickListener(clickListener);
		
		readListButton = (Button) findViewById(ViewIds.read_list);
		readListButton.setOnClickListener(clickListener);
		
		sendButton = (Button) findViewById(ViewIds.send_btn);
		sendButton.setOnClickListener(clickListener);
		
		moreQuestionView = (TextView) findViewById(ViewIds.more_question);
		moreQuestionView.setOnClickListener(clickListener);
		
		scrollView = (ScrollView) findViewById(ViewIds.scrollview);
		
		questionListView = (V3AllItemsListView) findViewById(ViewIds.listview_question);
		emptyView = (TextView) findViewById(ViewIds.listview_empty);
		// With the empty view attached, the list shows emptyView whenever its adapter has no rows.
		questionListView.setEmptyView(emptyView);
		questionListView.setOnItemClickListener(itemClickListener);
		questionListView.setParentScrollView(scrollView);
		questionListView.setSliding(false);
		
		quotationRadio = (RadioButton) findViewById(ViewIds.rdbtn_qutation);
		quotationRadio.setOnCheckedChangeListener(checkListener);
		tradeRadio = (RadioButton) findViewById(ViewIds.rdbtn_trade);
		tradeRadio.setOnCheckedChangeListener(checkListener);
		serverRadio = (RadioButton) findViewById(ViewIds.rdbtn_server);
		serverRadio.setOnCheckedChangeListener(checkListener);
		tellRadio = (RadioButton) findViewById(ViewIds.rdbtn_tell);
		tellRadio.setOnCheckedChangeListener(checkListener);
		otherRadio = (RadioButton) findViewById(ViewIds.rdbtn_other);
		otherRadio.setOnCheckedChangeListener(checkListener);
		
		customerNoEdit = (EditText) findViewById(ViewIds.customerno);
		otherQuestionEdit = (EditText) findViewById(ViewIds.otherquestion);
		questionDesEdit = (EditText) findViewById(ViewIds.question_des);
		otherQuestionLayout = (RelativeLayout) findViewById(ViewIds.otherquestion_layout);
	}

	private AdapterView.OnItemClickListener itemClickListener = new QuestionItemClickListener(this);
	private View.OnClickListener clickListener = new QuestionFeedbackClickListener(this);
	
	/**
	 * fromNo and toNo bound the question range, and the other builder arguments match
	 * V3QuestionMore; tag 2 marks the reply as a list for the shared callback.
	 */
	public void requestQuestions(int fromNo, int toNo){   
 
    	httpHelper.send(RequestBuilder.buildCommonQuestionListRequest(fromNo, toNo,"3001","301003","V3"), "http://z.host.example:10811/ospinterface/httpReportServlet",2);
    	
	}
	
    /**
     * Fetches one question by its id; tag 3 lets the callback tell the detail reply from a list
     * reply.
     */
    public void requestDetail(String id){
    	
		httpHelper.send(RequestBuilder.buildCommonQuestionDetailRequest(id, "301003"), "http://z.host.example:10811/ospinterface/httpReportServlet",3);
    }
    
    /**
     * The customer number and both texts are passed as given, while the device model goes through
     * CommonUtils.sanitizeInput first; AppConfig.clientId and an empty third argument complete the
     * request, which is tagged 4.
     */
    public void sendFeedback(String customerNo,int type,String otherQuestion,String questionDes){
    	//request 
		httpHelper.send(RequestBuilder.buildAddMbQuestionRequest(AppConfig.clientId, customerNo, "", type, otherQuestion, questionDes, "301003",CommonUtils.sanitizeInput(android.os.Build.MODEL)), "http://z.host.example:10811/ospinterface/httpReportServlet",4);
    	
	}
	
	private CompoundButton.OnCheckedChangeListener checkListener = new QuestionTypeCheckListener(this);
	
	private ResponseListener responseListener = new FeedbackCallback(this);
    
  	/**
  	 * Only buttons that are currently checked are set to false, so checkListener hears one change
  	 * for each button actually turned off and none for the rest.
  	 */
  	final void clearRadioChecks() {
		if (quotationRadio.isChecked()) {
			quotationRadio.setChecked(false);
		}
		if (tradeRadio.isChecked()) {
			tradeRadio.setChecked(false);
		}
		if (serverRadio.isChecked()) {
			serverRadio.setChecked(false);
		}
		if (tellRadio.isChecked()) {
			tellRadio.setChecked(false);
		}
		if (otherRadio.isChecked()) {
			otherRadio.setChecked(false);
		}

	}
 	/**
	 * 是否已有选择
	 */
	final boolean hasSelectedType(){
		return quotationRadio.isChecked()||tradeRadio.isChecked()||serverRadio.isChecked()||tellRadio.isChecked()||otherRadio.isChecked();
	}
	
	/**
	 * Checks the buttons in a fixed order and returns the first match, so if trade and tell were
	 * both checked the result is typeTrade, 2. With none checked it stays -1.
	 */
	final int  getSelectedType(){
		int type = -1;
		if(quotationRadio.isChecked()){
			type = typeQuotation;
		}else if(tradeRadio.isChecked()){
			type = typeTrade;
		}else if(serverRadio.isChecked()){
			type = typeServer;
		}else if(tellRadio.isChecked()){
			type = typeTell;
		}else if(otherRadio.isChecked()){
			type = typeOther;
		}
		return type;
	}
	

}
