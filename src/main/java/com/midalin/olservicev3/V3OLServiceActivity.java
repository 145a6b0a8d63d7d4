/*
 * Online service screen. On creation it sends two requests through one RequestSender, one for
 * member VIP info and one for question titles 0 to 9, and each reply comes back to onResponse
 * tagged with its request type. The VIP reply fills the name, the logo and the QQ and phone lists
 * shown by the two popups. List replies append titles to strList and the matching questions to
 * resp, keeping their indexes aligned. Tapping a title requests its content and opens
 * V3WebActivity with it, and loading more asks for the next five titles.
 */
package com.midalin.olservicev3;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.core.model.http.CommonQuestion;
import com.midalin.core.model.http.CommonQuestionListResponse;
import com.midalin.core.model.http.ContentResponse;
import com.midalin.core.model.http.MemberBasicInfoResponse;
import com.midalin.core.pvuv.PvUvRecorder;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.RequestBuilder;
import com.midalin.core.utils.procotol.ResponseParser2;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.view.LoadMoreListener;
import com.midalin.trade.view.V3AllItemsListView;
import com.midalin.trade.view.xlist.V3XListView;
import com.midalin.trade.view.xlist.XListViewListener;

import net.tsz.afinal.FinalBitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own list click listener, request reply listener and list load listener.
 */
public class V3OLServiceActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, ResponseListener, LoadMoreListener, XListViewListener {
	private V3XListView listView;
	PopupWindow popUp;
	private RequestSender requestSender;
	private ArrayAdapter<String> listAdapter;
	private ArrayAdapter<String> popAdapter;

	private ImageView vipLogo;
	private TextView vipName;
	private Button backButton;
	private Button moreButton;
	private Button qqButton;
	private Button telButton;
	/**
	 * Computed when the activity is constructed. It drops the first character of
	 * AppConfig.memberCode and throws if that value is null or empty.
	 */
	private String accountKey = AppConfig.memberCode.substring(1);
	String vipInfo = "";
	private String questionTitle = "";

	// 通讯协议
	private final int requestTypeList = 1;
	/**
	 * These three values tag each request and are matched in onResponse's switch. They must stay
	 * constant variables, because case labels require them.
	 */
	private final int requestTypeQuestion = 2;
	private final int requestTypeVip = 3;
	private final String qqPrefix = "mqqwpa://im/chat?chat_type=wpa&uin=";
	private final String telPrefix = "tel:";

	
	
	
	/**
	 * Holds every question with a nonempty title from all list replies, in the same order as
	 * strList. onItemClick uses this to map a clicked position to its question.
	 */
	private CommonQuestionListResponse resp = new CommonQuestionListResponse();
	private List<String> strList = new ArrayList<String>();
	/**
	 * The VIP reply replaces this list and phoneStrList outright. Each popup builds its adapter
	 * from whichever list is current when it opens, so a popup opened before the reply shows an
	 * empty list.
	 */
	List<String> qqStrList = new ArrayList<String>();
	List<String> phoneStrList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_online_service);
		initData();
		initViews();
	}

	/**
	 * Both requests go out before initViews has found the views. The reply handlers null-check
	 * vipName, vipLogo, listView and listAdapter before using them.
	 */
	private void initData() {
		requestSender = new RequestSender(this);
		requestVipInfo();
		requestServiceList(0, 9);
	}

	private void initViews() {
		backButton = (Button) findViewById(ViewIds.btn_back);
		backButton.setOnClickListener(buttonListener);
		moreButton = (Button) findViewById(ViewIds.btn_more);
		moreButton.setOnClickListener(buttonListener);
		qqButton = (Button) findViewById(ViewIds.btn_zxqq);
		qqButton.setOnClickListener(buttonListener);
		telButton = (Button) findViewById(ViewIds.btn_zxtel);
		telButton.setOnClickListener(buttonListener);
		vipLogo = (ImageView) findViewById(ViewIds.wbview_viplogo);
		vipName = (TextView) findViewById(ViewIds.txtview_vipname);
		listView = (V3XListView) findViewById(ViewIds.pull_down_view);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false); // 是否支持下拉刷新
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		listView.setDividerHeight(0);
		listView.setFooterDividersEnabled(false);
		// strList backs this adapter, so onResponse appends to strList and calls
		// notifyDataSetChanged. getCount then counts only kept titles.
		listAdapter = new ArrayAdapter<String>(this,LayoutIds.v3_online_service_list_item,
						ViewIds.q_content,strList);
		listView.setAdapter(listAdapter);
	}

	// 构造资源请求地址
	private String buildResourceUrl(String pictureName) {
		// The logo file name from the VIP reply is appended as the fileName query parameter.
		String url = "http://z.example:10811/ospinterface/res/res.jsp?fileName="
				+ pictureName + "&type=4";
		return url;
	}

	private void requestVipInfo() {
		byte[] request = RequestBuilder.buildMemberBasicInfoRequest(accountKey,
				"301004", "V3");
		requestSender.send(request, "http://z.example:10811/ospinterface/httpReportServlet", requestTypeVip);
	}

	private void requestServiceList(int start, int end) {
		byte[] request = RequestBuilder.buildCommonQuestionListRequest(start,
				end, "3002", "301004", "V3");
		requestSender.send(request, "http://z.example:10811/ospinterface/httpReportServlet", requestTypeList);
	}

	private void requestQuestion(String id) {
		byte[] request = RequestBuilder.buildCommonQuestionDetailRequest(id,
				"301004");
		requestSender.send(request, "http://z.example:10811/ospinterface/httpReportServlet", requestTypeQuestion);
	}

	@Override
	public void loadMore() {
		// Example: with 10 titles loaded (0 to 9), the next request asks for 10 to 14. The count
		// covers kept titles only, because empty titles are skipped. onLoadMore repeats this
		// range, so keep the two in step.
		int start = listAdapter.getCount();
		int end = listAdapter.getCount() + 4;
		requestServiceList(start, end);
	}

	/**
	 * All four buttons share this listener, whose handling lives in ServiceButtonListener.
	 */
	View.OnClickListener buttonListener = new ServiceButtonListener(this);

	final void showQqPopup() {
		// popUp is shared with showPhonePopup, so while either popup is showing, neither method
		// opens another. Each call inflates a fresh layout and adapter.
		if (popUp == null || !popUp.isShowing()) {
			LayoutInflater mLayoutInflater = LayoutInflater.from(this);
			View popLayout = mLayoutInflater.inflate(LayoutIds.v3_online_service_pop_window, null);
			popUp = new PopupWindow(popLayout, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, true);
			
			View footerView = popLayout.findViewById(ViewIds.llayout_footer);
			footerView.setOnClickListener(new PopupDismissListener(this));
			
			popAdapter = new ArrayAdapter<String>(this,LayoutIds.v3_online_service_qq_pop_list_item,
							ViewIds.txtview_content,qqStrList);
			V3AllItemsListView popView = (V3AllItemsListView) popLayout.findViewById(ViewIds.listview_pop);
			popView.setAdapter(popAdapter);
			popView.setOnItemClickListener(new QqItemClickListener(this));
			popUp.setOutsideTouchable(true);
			popUp.setFocusable(true);
			popUp.setTouchable(true);
			popUp.setBackgroundDrawable(new BitmapDrawable());
			// 显示窗口
			popUp.showAtLocation((View) findViewById(ViewIds.rlayout_online_service), Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * Same shape as showQqPopup, but it uses the phone list and row layout, PopupCloseListener and
	 * PhoneItemClickListener.
	 */
	final void showPhonePopup() {
		if (popUp == null || !popUp.isShowing()) {
			LayoutInflater mLayoutInflater = LayoutInflater.from(this);
			View popLayout = mLayoutInflater.inflate(LayoutIds.v3_online_service_pop_window, null);
			popUp = new PopupWindow(popLayout, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, true);
			View footerView = popLayout.findViewById(ViewIds.llayout_footer);
			footerView.setOnClickListener(new PopupCloseListener(this));
			popAdapter = new ArrayAdapter<String>(this,LayoutIds.v3_online_service_phone_pop_list_item,
							ViewIds.txtview_content,phoneStrList);
			V3AllItemsListView popView = (V3AllItemsListView) popLayout.findViewById(ViewIds.listview_pop);
			popView.setAdapter(popAdapter);
			popView.setOnItemClickListener(new PhoneItemClickListener(this));
			popUp.setOutsideTouchable(true);
			popUp.setFocusable(true);
			popUp.setTouchable(true);
			popUp.setBackgroundDrawable(new BitmapDrawable());
			// 显示窗口
			popUp.showAtLocation((View) findViewById(ViewIds.rlayout_online_service), Gravity.BOTTOM, 0, 0);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PvUvRecorder.getInstance().addRecord("31004", "3100401");
		showProgressDialog();
		// The question is looked up in resp by the clicked position. The progress dialog shown
		// above is dismissed when the question reply arrives.
		requestQuestion(((CommonQuestion) resp.getQuestions().get(position)).getId());
		// The title is kept until the content reply arrives, which passes it to V3WebActivity and
		// then clears it.
		questionTitle = ((CommonQuestion) resp.getQuestions().get(position)).getTitle();
	}

	@Override
	public void onResponse(boolean success, byte[] result, int type) {
		switch (type) {
		case requestTypeVip:
			if (success) {
					try {
					MemberBasicInfoResponse resp = ResponseParser2
							.parseMemberBasicInfo(result);
					FinalBitmap fb = FinalBitmap.create(this);
					// Code 1 means the data is usable. Any other code shows the server's message.
					// A parse error or a failed request shows a fixed resource string instead.
					if (resp.getCode() == 1) {
						qqStrList = resp.getQqList();
						phoneStrList = resp.getPhoneList();
						if (vipName != null) {
							vipName.setText(resp.getVipName());
							vipInfo = resp.getVipInfo();
						}
						if (vipLogo != null) {
							fb.display(vipLogo, buildResourceUrl(resp.getLogoFileName()));
						}
					} else
						DialogUtils.showToast(this, resp.getMessage());
				} catch (Exception e) {
					DialogUtils.showToastResId(this,ResourceIds.v3_exception_get_data);
					e.printStackTrace();
				}
			} else
				DialogUtils.showToastResId(this,ResourceIds.v3_net_abnormal);
			break;
		case requestTypeList:
			// When success is false, this branch changes nothing on screen.
			if (success) {
				try {
					CommonQuestionListResponse cqr = (CommonQuestionListResponse) ResponseParser2
							.parseCommonQuestionList(result);
					// For example, a reply of five questions, one with an empty title, appends
					// four entries to both lists. The next load then starts at the new count. An
					// empty reply switches the footer to the no-more-data state.
					int len = cqr.getQuestions().size();
					if (len > 0) {
						for (int i = 0; i < len; i++) {
							String str = ((CommonQuestion) cqr.getQuestions().get(i)).getTitle();
							if (!TextUtils.isEmpty(str)) {
								resp.getQuestions().add(cqr.getQuestions().get(i));
								strList.add(str);
							}
						}
						if (listView != null && listAdapter != null) {
							listView.setId(1);
							listAdapter.notifyDataSetChanged();
							listView.stopRefresh();
							listView.showLoadMoreHint(); // 点击加载更多
							listView.setRefreshTime("刚刚");
						}
					} else {
						// 更改底部为没有了
						if (listView != null) {
							listView.setId(0);
							listView.stopRefresh();
							listView.showNoMoreData();// 已没有更多数据了
							listView.setRefreshTime("刚刚");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case requestTypeQuestion:
			// Runs first, so the progress dialog closes on every outcome.
			dismissProgressDialog();
			if (success) {
				try {
					ContentResponse cr = (ContentResponse) ResponseParser2.parseContent(result);
					if (cr.getCode() == 1) {
						Intent intent = new Intent(V3OLServiceActivity.this,V3WebActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("urltype", 2);
						bundle.putString("questionContent", cr.getContent());
						bundle.putString("questionTitle", questionTitle);
						intent.putExtras(bundle);
						// Cleared after it is copied into the bundle, so a later failed request
						// cannot reuse the old title.
						questionTitle = "";
						startActivity(intent);
					} else {
						Toast toast = Toast.makeText(this,
								ResourceIds.v3_qestion_content_fail,
								Toast.LENGTH_SHORT);
						toast.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast toast = Toast.makeText(this,ResourceIds.v3_qestion_content_fail,
									Toast.LENGTH_SHORT);
					toast.show();
				}
			}
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh is disabled in initViews, so this only ends any refresh state.
		listView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		// Called by V3XListView through setXListViewListener(this) in initViews.
		int start = listAdapter.getCount();
		int end = listAdapter.getCount() + 4;
		requestServiceList(start, end);
	}

}
