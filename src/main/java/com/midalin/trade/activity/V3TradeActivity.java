/*
 * Home trading screen: a header with account name, equity, risk ratio and floating profit over a
 * swipeable column-label pager, a list of cached holdings, a sliding menu drawer and a row of menu
 * buttons. Data comes from the shared CacheManager and AccountSummary and is redrawn on resume, on
 * quotation updates and on activity results. Three static flags are shared across instances:
 * needRefresh asks the next resume to register receivers and reload, loginRedirected keeps this
 * class from opening the login screen more than once, and isRunning tracks whether the activity is
 * live. queryData sends a money-server request whose reply, handled in onResponse, opens either
 * funds password setup or money management.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.cache.CacheStore;
import com.midalin.core.model.cache.QuoteSessionCache;
import com.midalin.core.model.http.BankListResponse;
import com.midalin.core.model.http.HeartState;
import com.midalin.core.model.http.UserInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.MoneyRequestBuilder;
import com.midalin.core.utils.procotol.MoneyResponseParser;
import com.midalin.trade.ColorResources;
import com.midalin.trade.DrawableResources;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.adapter.HoldListAdapter;
import com.midalin.trade.adapter.ViewPagerAdapter;
import com.midalin.trade.control.InstitutionNoticeManager;
import com.midalin.trade.control.RiskManager;
import com.midalin.trade.control.WarningController;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.utils.PreferenceUtils;
import com.midalin.trade.view.V3MyViewPager;
import com.midalin.trade.view.V3TipsView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class V3TradeActivity extends BaseActivity implements ResponseListener
{
    // 是否刷新行情
    public static boolean needRefresh = false;
    /**
     * Set to true just before each launch of the login screen from this class, and every launch
     * path checks it first; nothing in this class sets it back to false.
     */
    public static boolean loginRedirected = false;
    /**
     * Set true in onCreate and false in finish.
     */
    public static boolean isRunning = false;

    private ViewPagerAdapter pagerAdapter;
    private LinearLayout headerLayout;
    private ListView listView;
    HoldListAdapter listAdapter;
    private RequestSender msgHelper;
    private V3TipsView helpTipsView;
    SlidingDrawer drawer;
    private Button menuButton, cancelButton, delistButton, buyBackButton;
    private Button inqureButton, inOutMoneyButton, accountButton, reportButton, infoButton, goodsInfoButton, moreButton;

    private TextView accountText, rightText, riskText, profitText;
    private TextView environmentText;
    V3MyViewPager viewPager;

    private CacheManager cache = CacheManager.getInstance();

    int tabIndex = 0;

    /**
     * 0 means no back press has been recorded yet; see handleBackPress.
     */
    private long lastBackTime = 0;// 上次按返回键的时间
    private long currentTime = 0;//当前时间

	View.OnClickListener clickListener = new TradeMenuClickListener(this);
    /**
     * Messages from the WarningController instances created in this class are delivered through
     * this handler to TradeHandlerCallback.
     */
    private Handler handler = new Handler(new TradeHandlerCallback(this));
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.v3_trade);
        // initCore must precede initViews, which sets the listAdapter that initCore creates as the
        // list's adapter.
        initCore();
        initViews();
        
        isRunning = true;
        
        // The flag is set before startActivity, so the matching check in the onResume that follows
        // does not launch the login screen a second time.
        if (!CacheManager.getInstance().getUserInfo().isLoggedIn() && !loginRedirected) {
			
			loginRedirected = true;
			Intent intent = new Intent(V3TradeActivity.this,
					V3LoginActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("loginType", 0);
			intent.putExtras(bundle);
			startActivity(intent);
		}
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        
        // Receivers are registered and the header and list reloaded only while needRefresh is
        // true; clearing it afterwards makes later resumes skip this block.
        if (needRefresh)
        {
        	registerActionReceiver("v3_quotationUpdate");
        	registerActionReceiver("v3_finish");
        	registerActionReceiver("v3HaveBraod");
            refreshTopInfo();
            refreshList();
            needRefresh = false;
        }
        
        UserInfo userinfo = CacheManager.getInstance().getUserInfo();
        // Combines broker id and user id, e.g. broker 8 and user 1001 give "8;1001", and looks for
        // that exact key in the saved set of accounts with new broadcast notices.
        String key = userinfo.getBrokerId() + ";" + userinfo.getUserId();

        boolean isHave = false;
        // An empty set is used when nothing is stored, so no key matches and the plain backgrounds
        // are shown.
        Set<String> obtainSet = PreferenceUtils.getStringSet(this, "spkey_notice_have_broad", new HashSet<String>());
        Iterator<String> iterator = obtainSet.iterator();
        for (; iterator.hasNext();)
        {
            String temp = iterator.next();
            if (key.equals(temp))
            {
                isHave = true;
                break;
            }
        }

        // A match gives both the menu and info buttons the "new" background; otherwise both get
        // the plain one.
        if (isHave)
        {
            if (menuButton != null) menuButton.setBackgroundResource(DrawableResources.v3_more_bg_with_new);
            if (infoButton != null) infoButton.setBackgroundResource(DrawableResources.v3_menu_info_bg_with_new);
        }
        else
        {
        	if (menuButton != null) menuButton.setBackgroundResource(DrawableResources.v3_more_bg);
            if (infoButton != null) infoButton.setBackgroundResource(DrawableResources.v3_menu_info_bg);
        }
        
        // Unlike the check in onCreate, this one also requires HeartState.state to differ from 1
        // before redirecting.
        if (!CacheManager.getInstance().getUserInfo().isLoggedIn() && !loginRedirected && HeartState.state != 1)
        {
        	// 未登录时关闭提示框并跳转到登录页
    		InstitutionNoticeManager.getInstance().clearDialog();
    		RiskManager.getInstance().dismissDialog();
        	
    		loginRedirected = true;
        	Intent intent = new Intent(V3TradeActivity.this,V3LoginActivity.class);
        	Bundle bundle = new Bundle();
        	bundle.putInt("loginType", 0);
        	intent.putExtras(bundle);
        	startActivity(intent);
        }
         
        // Runs on every resume; the new WarningController replaces the one made in initCore and
        // reloads the alerts.
        InstitutionNoticeManager.getInstance().requestNotices(this);
        refreshAccountInfo();
        new WarningController(handler, this);
    }
    
    @Override
    public void finishActivity()
    {
		InstitutionNoticeManager.getInstance().clearDialog();
		RiskManager.getInstance().dismissDialog();

		// In "VC" builds the activity finishes before opening login, and loginRedirected still
		// limits this to one redirect.
		if(AppConfig.releaseType.equals("VC"))
		{
			if(!loginRedirected)
			{
				loginRedirected = true;
				Intent intent = new Intent(V3TradeActivity.this, V3LoginActivity.class);
		    	Bundle bundle = new Bundle();
		    	bundle.putInt("loginType", 0);
		    	intent.putExtras(bundle);
		    	// finish is called before startActivity, so isRunning is already false when the
		    	// login screen is opened.
		    	finish();
		    	startActivity(intent);
			}
		}
		else
		{
			// Outside "VC" the activity stays alive. It redirects only while the home screen shows
			// the trade tab (1), and closes the drawer first.
			if(!loginRedirected && QuoteSessionCache.getInstance().getCurrentTab() == 1)
	    	{
	    		loginRedirected = true;
	    		if (drawer.isOpened())
	    		{
	    			drawer.animateClose();
	    			drawer.setVisibility(View.GONE);
	    		}
	    		Intent intent = new Intent(V3TradeActivity.this, V3LoginActivity.class);
		    	Bundle bundle = new Bundle();
		    	bundle.putInt("loginType", 0);
		    	intent.putExtras(bundle);
		    	startActivity(intent);
	    	}
		}
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
		// Dialogs held by the two manager singletons are dismissed before the activity goes away.
		InstitutionNoticeManager.getInstance().clearDialog();
		RiskManager.getInstance().dismissDialog();

        unregisterActionReceiver();
        // Outside "VC" builds, destroying this screen also clears the shared cache that other
        // screens read.
        if (!"VC".equals(AppConfig.releaseType))
        {
        	CacheManager.getInstance().clear();
        }
        super.onDestroy();
    }

    private void initCore()
    {
        // The activity is its own ResponseListener, so replies to msgHelper requests arrive in
        // onResponse.
        msgHelper = new RequestSender(this);

        initAdapter();
        new WarningController(handler, this);
    }

    private void initViews()
    {
        listView = (ListView) findViewById(IdRes.listview);

        View header = LayoutInflater.from(this).inflate(LayoutIds.v3_trade_list_header, null);
        initHeader(header);
        // The header is added before setAdapter, which older Android versions require, and it
        // takes list position 0.
        listView.addHeaderView(header);
        listView.setAdapter(listAdapter);

        drawer = (SlidingDrawer) findViewById(IdRes.drawer);
        drawer.setOnDrawerCloseListener(new TradeDrawerCloseListener(this));
        
        menuButton = (Button) findViewById(IdRes.menu_btn);
        menuButton.setOnClickListener(clickListener);
        
        cancelButton = (Button) findViewById(IdRes.cancel);
        cancelButton.setOnClickListener(clickListener);

        delistButton = (Button) findViewById(IdRes.delist_button);
        delistButton.setOnClickListener(clickListener);

        buyBackButton = (Button) findViewById(IdRes.buy_back_button);
        buyBackButton.setOnClickListener(clickListener);

        inqureButton = (Button) findViewById(IdRes.inqure_button);
        inqureButton.setOnClickListener(clickListener);

        inOutMoneyButton = (Button) findViewById(IdRes.in_out_money_button);
        inOutMoneyButton.setOnClickListener(clickListener);
        
        reportButton = (Button) findViewById(IdRes.report_button);
        reportButton.setOnClickListener(clickListener);

        accountButton = (Button) findViewById(IdRes.account_button);
        accountButton.setOnClickListener(clickListener);

        infoButton = (Button) findViewById(IdRes.info_button);
        infoButton.setOnClickListener(clickListener);

        goodsInfoButton = (Button) findViewById(IdRes.goods_info_button);
        goodsInfoButton.setOnClickListener(clickListener);

        moreButton = (Button) findViewById(IdRes.more_button);
        moreButton.setOnClickListener(clickListener);

        environmentText = (TextView) findViewById(IdRes.environment_text);
        environmentText.setText(CacheManager.getInstance().getUserInfo().getEnvironmentName());

        // Fills the header from AccountSummary when logged in; otherwise the "--" placeholders set
        // in initHeader stay.
        refreshAccountInfo();
        
        helpTipsView = (V3TipsView)findView(IdRes.tv_help);
		helpTipsView.setContentTextHtml(getResources().getString(TradeStringIds.v3_tradealert_alert));
    }

    private void initHeader(View header)
    {
        accountText = (TextView) header.findViewById(IdRes.account_text);
        accountText.setText("--");
        rightText = (TextView) header.findViewById(IdRes.right_text);
        rightText.setText("--");
        riskText = (TextView) header.findViewById(IdRes.risk_text);
        riskText.setText("--");
        profitText = (TextView) header.findViewById(IdRes.profit_text);
        profitText.setText("--");

        viewPager = (V3MyViewPager)header.findViewById(IdRes.viewpager);
        
        // Three pages of column labels share one item layout; the third page fills only two of its
        // three text views.
        ArrayList<View> viewList = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(this);
        //持仓明细
        View viewpagerItemView1 =  inflater.inflate(LayoutIds.v3_listing_list_item_viewpager_item1, null);
        TextView textViewOne = (TextView)viewpagerItemView1.findViewById(IdRes.text_one);
        textViewOne.setText("方向");
        TextView textViewTwo = (TextView)viewpagerItemView1.findViewById(IdRes.text_two);
        textViewTwo.setText("持牌量");
        TextView textViewThree = (TextView)viewpagerItemView1.findViewById(IdRes.text_three);
        textViewThree.setText("盈亏 ");
        viewList.add(viewpagerItemView1);
        
        View viewpagerItemView2 =  inflater.inflate(LayoutIds.v3_listing_list_item_viewpager_item1, null);
        TextView textViewOne2 = (TextView)viewpagerItemView2.findViewById(IdRes.text_one);
        textViewOne2.setText("持牌价");
        TextView textViewTwo2 = (TextView)viewpagerItemView2.findViewById(IdRes.text_two);
        textViewTwo2.setText("摘牌价");
        TextView textViewThree2 = (TextView)viewpagerItemView2.findViewById(IdRes.text_three);
        textViewThree2.setText("回购价");
        viewList.add(viewpagerItemView2);
        
        View viewpagerItemView3 =  inflater.inflate(LayoutIds.v3_listing_list_item_viewpager_item1, null);
        TextView textViewOne3 = (TextView)viewpagerItemView3.findViewById(IdRes.text_one);
        textViewOne3.setText("挂牌方");
        TextView textViewTwo3 = (TextView)viewpagerItemView3.findViewById(IdRes.text_two);
        textViewTwo3.setText("可回购");
        viewList.add(viewpagerItemView3);
        
        pagerAdapter = new ViewPagerAdapter(viewList, this);
        viewPager.setAdapter(pagerAdapter);
        
        // Clicks on the header layout go to the same menu listener as the buttons.
        headerLayout = (LinearLayout) header.findViewById(IdRes.heard_layout);
        headerLayout.setOnClickListener(clickListener);
    }

    private void initAdapter()
    {
        // The hold items are saved to CacheStore before the adapter is built on the same list.
        CacheStore.setHoldings(cache.getHoldingCache().getHoldings());
        listAdapter = new HoldListAdapter(V3TradeActivity.this, cache.getHoldingCache().getHoldings());
    }

    private void refreshList()
    {
        // Re-reading the list from the cache lets the adapter pick up a list that the cache has
        // replaced, not only changes to the old one.
        listAdapter.setItems(cache.getHoldingCache().getHoldings());
        listAdapter.notifyDataSetChanged();
    }

    private void refreshAccountInfo()
    {
        // When not logged in nothing changes, leaving the previous or placeholder text and colour.
        if (cache.getUserInfo().isLoggedIn())
        {
            accountText.setText(CacheManager.getInstance().getUserInfo().getAccountName());
            rightText.setText(AccountSummary.getEquity());
            riskText.setText(AccountSummary.getRiskRatio());
            profitText.setText("" + CommonUtils.formatTwoDecimals(String.valueOf(AccountSummary.getFloatingProfit())));

            // compareTo ignores scale, so a profit equal to zero at any scale counts as zero: zero
            // is white, above zero red, below zero green; for example -12.5 gives green.
            BigDecimal value = new BigDecimal(AccountSummary.getFloatingProfit());
            BigDecimal decimal0 = new BigDecimal(0);
            if (value.compareTo(decimal0) == 0)
            {
                profitText.setTextColor(getResources().getColor(ColorResources.v3_white));
            }
            else if (value.compareTo(decimal0) > 0)
            {
                profitText.setTextColor(getResources().getColor(ColorResources.v3_red));
            }
            else if (value.compareTo(decimal0) < 0)
            {
                profitText.setTextColor(Color.GREEN);
            }
        }
    }

    private void refreshTopInfo()
    {
        // Called only from onResume when needRefresh is set; unlike refreshAccountInfo it does not
        // check login first.
        accountText.setText(CacheManager.getInstance().getUserInfo().getAccountName());
        environmentText.setText(CacheManager.getInstance().getUserInfo().getEnvironmentName());
    }
    
    final void queryData()
    {
        // The progress dialog is closed in onResponse, which calls dismissProgressDialog for every
        // reply.
        showProgressDialog();
        // Message type 0 routes the reply to the case 0 branch in onResponse.
        msgHelper.send(MoneyRequestBuilder.buildUserInfoRequest(), AppConfig.moneyServer, 0);
    }

    private void handleBackPress()
    {
    	currentTime = System.currentTimeMillis();
    	
    	// The first press only records the time and shows the hint.
    	if (lastBackTime == 0) {
    		lastBackTime = System.currentTimeMillis();
    		DialogUtils.showToast(this, "再按一次退出");
    	} else {
    		// The second press exits only within 3000 ms: first at 10000 ms and second at 12000 ms
    		// gives 2000 and finishes, while a second at 14000 ms gives 4000, shows the hint again
    		// and becomes the new start.
    		if (currentTime - lastBackTime > 3000) {
    			DialogUtils.showToast(this, "再按一次退出");
    	        lastBackTime = currentTime;
			} else {
				finish();
			}
    	}
    }
    
    @Override
    public void onBackPressed()
    {
        handleBackPress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only RESULT_OK reloads the holdings; the request code is not checked and any other
        // result does nothing.
        switch (resultCode)
        {
            case RESULT_OK:
            {
                refreshList();
                return;
            }
        }
    }
    
    @Override
    public void finish() {
    	super.finish();
    	// Cleared after super.finish, so isRunning becomes false as soon as finishing starts.
    	isRunning = false;
    }

    @Override
    public void onResponse(boolean result, byte[] response, int msgType)
    {
        // Only message type 0, sent by queryData, has a branch; any other type only dismisses the
        // progress dialog.
        switch (msgType)
        {
            case 0:
            {
                if (result)
                {
                    try
                    {
                        // Parse errors and a failed cast are caught below and reported as a busy
                        // system.
                        BankListResponse bankListResp = (BankListResponse) MoneyResponseParser.parseBankList(response);
                        CacheManager.getInstance().setBankListResponse(bankListResp);

                        // The reply is cached before this check, so it is already in CacheManager
                        // when either screen is started.
                        if (bankListResp.getCode() == 0)
                        {
                            // A funds password flag of "N" opens password setup; any other value
                            // opens money management.
                            if (bankListResp.getFundsPwd().equals("N")) // 未初始化
                            {
                                Intent intent6 = new Intent(this, V3CapitalPasswordInitActivity.class);
                                startActivity(intent6);
                            }
                            else
                            {
                                Intent intent6 = new Intent(this, V3MoneyMangerActivity.class);
                                startActivity(intent6);
                            }
                        }
                        else
                        {
                            // A non-zero code is shown as the code and the message on two lines.
                            DialogUtils.showToast(this, bankListResp.getCode() + "\n" + bankListResp.getMessage());
                        }
                    }
                    catch (Exception e)
                    {
                        showSystemBusy();
                    }
                }
                else
                {
                    showNetworkBusy();
                }
                break;
            }
        }

        // Runs after every branch, including errors, and pairs with showProgressDialog in
        // queryData.
        dismissProgressDialog();
    }
    
    @Override
    public void onQuotationUpdated()
    {
        super.onQuotationUpdated();
        // The header and list are redrawn only for a logged-in user.
        if (CacheManager.getInstance().getUserInfo().isLoggedIn())
        {
        	refreshAccountInfo();
            refreshList();
        }
    }

    @Override
    public void onBroadcastReceived()
    {
        super.onBroadcastReceived();
        
        // A received broadcast sets the same "new" backgrounds that a matching key sets in
        // onResume.
        if (menuButton != null) menuButton.setBackgroundResource(DrawableResources.v3_more_bg_with_new);
        if (infoButton != null) infoButton.setBackgroundResource(DrawableResources.v3_menu_info_bg_with_new);
    }
}
