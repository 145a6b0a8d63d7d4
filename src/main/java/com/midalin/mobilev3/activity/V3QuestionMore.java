/*
 * Activity screen that pages through the common-question list and opens one question's detail.
 * initHttp creates the RequestSender and asks for range 0 to 9 before initViews builds the list.
 * Later pages start at the adapter's current count whenever the list asks to load more. Replies go
 * to MoreCallback, tagged typeQuestionPage for pages and typeLoadPage for details. A row click
 * sends the detail request and keeps the clicked title in selectedTitle.
 */
package com.midalin.mobilev3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.midalin.core.model.http.CommonQuestionListResponse;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.RequestBuilder;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ViewIds;
import com.midalin.mobilev3.adapter.QuestionAdapter;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.view.LoadMoreListener;
import com.midalin.trade.view.xlist.V3XListView;
import com.midalin.trade.view.xlist.XListViewListener;

import java.util.ArrayList;

public class V3QuestionMore extends BaseActivity implements   AdapterView.OnItemClickListener,LoadMoreListener ,XListViewListener{
	private Button backButton;
	V3XListView listView;
	QuestionAdapter adapter;
	private RequestSender httpHelper;
	private final int typeQuestionPage = 2;
	private final int typeLoadPage = 3;
	private RelativeLayout manualLayout;
	CommonQuestionListResponse questionRequest= new CommonQuestionListResponse();
	ArrayList<String> questionTitles = new ArrayList<String>();
	ArrayList<String> questionItems =new ArrayList<String>() ;
	String selectedTitle = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_me_question_more);
		
		initHttp();
		initViews();
	}

	private void initViews() {

		backButton = (Button) findViewById(ViewIds.back_btn);
		backButton.setOnClickListener(clickListener);
		manualLayout = (RelativeLayout) findViewById(ViewIds.shouce_layout);
		manualLayout.setOnClickListener(clickListener);

		         
		listView  = (V3XListView)  findViewById(ViewIds.pull_down_view);		
		listView.setPullLoadEnable(true);         
		listView.setPullRefreshEnable(false);      
		listView.setXListViewListener(this);
		 		 
		listView.setDividerHeight(0);
		listView.setFooterDividersEnabled(false);
		listView.setOnItemClickListener(this);
		// The adapter is built over questionTitles, so the rows come from that list and not from
		// questionRequest.
		adapter = new QuestionAdapter(this, LayoutIds.v3_me_question_item,
				ViewIds.q_content, questionTitles);
		listView.setAdapter(adapter);
	}
	
	private void initHttp() {
		httpHelper = new RequestSender(responseListener);
		requestQuestions(0,9);
	}

	public void requestQuestions(int fromNo, int toNo) {

		httpHelper.send(
				RequestBuilder.buildCommonQuestionListRequest(fromNo, toNo, "3001", "301003","V3"),
				"http://z.host.example:10811/ospinterface/httpReportServlet", typeQuestionPage);
	}

	public void requestDetail(String id) {

		httpHelper.send(RequestBuilder.buildCommonQuestionDetailRequest(id, "301003"),
				"http://z.host.example:10811/ospinterface/httpReportServlet", typeLoadPage);
	}
	/**
	 * The next page starts right after the rows already shown, so with 10 rows the request asks
	 * for 10 to 14; onLoadMore sends the same request.
	 */
	@Override
	public void loadMore() {  
		requestQuestions(adapter.getCount(),adapter.getCount()+4);//加载更多
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes questionRequest.getQuestions() directly, so that list must line up with
		// the rows. The progress dialog is shown before the detail request goes out.
		showProgressDialog();
		requestDetail(questionRequest.getQuestions().get(position).getId());
		selectedTitle = questionRequest.getQuestions().get(position).getTitle();

	}

	 
	View.OnClickListener clickListener = new MoreClickListener(this);

	private ResponseListener responseListener = new MoreCallback(this);

	
	/**
	 * Pull refresh is turned off in initViews; if a refresh still starts, it is only stopped and
	 * no request is sent.
	 */
	@Override
	public void onRefresh() {
		 if(listView != null)
		 listView.stopRefresh(); //下拉
		
	}

	@Override
	public void onLoadMore() {
		requestQuestions(adapter.getCount(), adapter.getCount() + 4);
		
	}
    
}
