/*
 * Quotation home screen: a grid of the user's saved contracts sits in a list header above a list
 * of all contracts, both filled from the shared CacheManager. onCreate starts V3QuotationService,
 * registers for the "v3_quotationUpdate" action, builds both adapters before initViews attaches
 * them, then runs QuotationRefreshTask on a Timer thread. onResume re-reads the saved codes, and
 * onResume and onQuotationUpdated both refresh the adapters. Scrolling feeds subscribeQuotes, and
 * onDestroy stops the service, unregisters and runs QuotationHeartbeatTask.
 */
package com.midalin.mobilev3.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.midalin.core.control.QuoteSubscriptionRegistry;
import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.model.http.UserInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.CommonUtils;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.mobilev3.quotation.adapter.GridListingAdapter;
import com.midalin.mobilev3.quotation.adapter.ListingListAdapter;
import com.midalin.mobilev3.quotation.adapter.QuotationManager;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.service.V3QuotationService;
import com.midalin.trade.control.InstitutionNoticeManager;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.view.V3TipsView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class V3QuotationActivity extends ReconnectPromptActivity{
	private CacheManager quoteCache = CacheManager.getInstance();
	private ImageView searchButton;
	private SharedPreferences prefs;

	GridListingAdapter quoteGridAdapter;
	private ListingListAdapter quoteListAdapter;
	private GridView gridView ;
    private ListView listView;
	
  	@Override
  	protected void onCreate(Bundle savedInstanceState) {  
  		super.onCreate(savedInstanceState);
  		setContentView(LayoutIds.v3_quotation);
  		initServices();
  		initViews();
  		scheduleInitTask();
 
  	}

  	LinearLayout headerLayout ;
  	
  	private long lastBackTime = 0;
    private long currentTime = 0;
  
  	 @Override
     protected void onResume() {
         super.onResume();
         // The manager is given this activity again on every resume; while a request is pending,
         // QuotationPollTask runs at once on a new Timer thread instead of the UI thread.
         QuotationManager.getInstance().setContext(this);    
         if(QuotationManager.getInstance().isPending()){
        	 new Timer().schedule(new QuotationPollTask(V3QuotationActivity.this),0);
         }
         // reloadSelected must run before refreshQuotes, because refreshQuotes builds the grid
         // items from the ids that reloadSelected stores in the cache.
         reloadSelected();
         refreshQuotes();
         InstitutionNoticeManager.getInstance().requestNotices(this);
         
     }


  	private void  scheduleInitTask(){
          new Timer().schedule(new QuotationRefreshTask(this),0);
      }
  	
  	private void  scheduleCleanup(){
          new Timer().schedule(new QuotationHeartbeatTask(this),0);
      }
  	
  	
  	@Override
  	protected void onDestroy() {
  		this. stopService(new Intent(this, V3QuotationService.class));
  		unregisterActionReceiver();
  		// The heartbeat task runs on its own Timer thread after the service is stopped and the
  		// receiver is unregistered.
  		scheduleCleanup();
  	super.onDestroy();
  	}  
    
    private void initServices(){
    	
		this.startService(new Intent(this, V3QuotationService.class));
		
		registerActionReceiver("v3_quotationUpdate");		
    	QuotationManager.getInstance().setContext(this);    
 		
 		prefs = getSharedPreferences("v3_midalin", MODE_PRIVATE);
		// Both adapters are created here because initViews attaches them right after.
		initListAdapter();
 		initGridAdapter();
    }
    
    
  	@Override
  	public void onQuotationUpdated() {     
  		refreshQuotes();
  	}
 
 	private V3TipsView tipsView; 
 	private void initViews(){
 		initHeaderLayout();
 		searchButton = findImageView(ViewIds.search_btn);
		searchButton.setOnClickListener(searchClickListener);
 		
		tipsView = (V3TipsView) findView(ViewIds.tv_help);
		tipsView.setContentTextHtml(getString(ResourceIds.v3_tip_quation_main));
		
 		View header = LayoutInflater.from(this).inflate(LayoutIds.v3_quotation_list_header, null);
 		initGrid(header);
 	    listView = (ListView) this.findViewById(ViewIds.listview);
 	    listView.addHeaderView(header);
 		listView.setAdapter(quoteListAdapter);
		listView.setOnScrollListener(new QuotationScrollListener(this));

  	}
 	/**
 	 * The first decrement skips the single header row, so firstVisibleItem becomes an adapter
 	 * index; the decremented visibleItemCount then serves as the last index. For example, 3 and 5
 	 * become 2 and 4, count is 4 - 2 + 1 = 3, and the codes at adapter rows 2 to 4 are subscribed.
 	 * With 0 and 1, both become 0 and count is forced to 0, so an empty list is subscribed.
 	 */
 	void subscribeQuotes(int firstVisibleItem, int visibleItemCount){
		if(firstVisibleItem>0) firstVisibleItem --;
		if(visibleItemCount >0) visibleItemCount --;
	    int count = visibleItemCount - firstVisibleItem + 1;	
	    //如果先显示header,那么第一次不填充数据
	    if(firstVisibleItem == 0 && visibleItemCount == 0) count =0;
	    List <String> selected = new ArrayList <String>();
	    for(int i =0 ; i < count ;i++){
	    	selected.add(((ContractInfo)quoteListAdapter.getItem(firstVisibleItem)).getCode());
	    	firstVisibleItem ++;
	    }
	    QuoteSubscriptionRegistry.getInstance().subscribe(selected);
 		
	}

	View.OnClickListener searchClickListener = new QuotationSearchClickListener(this);


 	private void initHeaderLayout(){
 	 
 		headerLayout =(LinearLayout) this.findViewById(ViewIds.header_layout);
 		
 	}
	private void initGrid(View header){
		gridView = (GridView)  header.findViewById(ViewIds.gridview);
		gridView.setSelector(new ColorDrawable(0));
		// The height counts one more cell than there are saved codes.
		setGridHeight(quoteCache.getSelfSelectIds().size() + 1);
		gridView.setAdapter(quoteGridAdapter);
		gridView.setOnItemLongClickListener(new QuotationItemLongClickListener(this));
		gridView.setOnItemClickListener(new QuotationItemClickListener(this));       
	}
	
	//修改gridview高度//
	private void setGridHeight(int totalRows){
		int row;
		int grid = 3;
		if (totalRows%grid == 0){
			row = totalRows/grid;
		}else{
			row = totalRows/grid + 1;
		}
		int spaceH = 0;
		if (row > 1){
			spaceH = row - 1;
		}
		int initH = ChartConfig.dpToPx(20, this) + spaceH * ChartConfig.dpToPx(6, this);//Gridview的高度
		int layoutH = initH + row * (int)((AppConfig.screenWidth - ChartConfig.dpToPx(40, this))/3.0*0.8);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutH);
		gridView.setLayoutParams(lp);
	}
	
    public void reloadSelected(){
    	// Only the cached ids and the grid height change here; the grid adapter's items are
    	// rebuilt by refreshQuotes.
    	List<String> residueItems = CommonUtils.splitByComma(prefs.getString(AccountSummary.getSelfSelectKey(), ""));
    	quoteCache.setSelfSelectIds(residueItems);
    	setGridHeight(residueItems.size() + 1);
    }
    
    private void initGridAdapter() {
		List<String> selecetdQuotes = CommonUtils.splitByComma(prefs.getString(AccountSummary.getSelfSelectKey(), ""));   
    	quoteCache.setSelfSelectIds(selecetdQuotes);    	
		List<ContractInfo> selecetdItems = new ArrayList<ContractInfo>();
		ContractCache contractPool = quoteCache.getContractCache();
		for(int i = 0; i <selecetdQuotes.size(); i++){
			// Codes missing from the contract cache get a bare ContractInfo holding only the code,
			// so the grid keeps one cell per saved code.
			ContractInfo item = contractPool.getContract(selecetdQuotes.get(i));
			if(item == null) {
				item =new ContractInfo();
				item.setCode(selecetdQuotes.get(i));
			}
			selecetdItems.add(item);
		}   
	    quoteGridAdapter = new GridListingAdapter(this, selecetdItems);
	}

	private void initListAdapter(){
		List<ContractInfo>  list = quoteCache.getContractCache().getContracts();
	    
	    quoteListAdapter = new ListingListAdapter(this,list );      
	
	}
	
	public void refreshQuotes(){
		ContractCache contractPool = quoteCache.getContractCache();
		List<ContractInfo> list = new ArrayList<ContractInfo>();
		UserInfo info = quoteCache.getUserInfo() ;
		List<String> selecetdQuotes = quoteCache.getSelfSelectIds();
 
		List<ContractInfo> selecetdItems = new ArrayList<ContractInfo>();
	    // Logged out, the list shows the air listings and saved codes are looked up under
	    // AppConfig.marketId with findContract. Logged in, it shows all contracts and uses
	    // getContract. In both cases, unknown codes become placeholders that carry only the code.
	    if(!info.isLoggedIn()){
	    	list = contractPool.getAirListings();
		    for(int i = 0; i <selecetdQuotes.size(); i++){
		    	ContractInfo item = contractPool.findContract(AppConfig.marketId, selecetdQuotes.get(i));
		    	if(item == null) {
		    		item =new ContractInfo();
		    		item.setCode(selecetdQuotes.get(i));	    		
		    	}
				selecetdItems.add(item);
			}    
	    }else{
	    	list = contractPool.getContracts();   
		    for(int i = 0; i < selecetdQuotes.size(); i++){
		    	ContractInfo item = contractPool.getContract(selecetdQuotes.get(i));
		    	if(item == null) {
		    		item =new ContractInfo();
		    		item.setCode(selecetdQuotes.get(i));
		    	}
				selecetdItems.add(item);
			}
	    }
		quoteListAdapter.setListings(list);
		quoteListAdapter.notifyDataSetChanged ();

		//更新gridadapter的数据
		quoteGridAdapter.setListings(selecetdItems);
		quoteGridAdapter.notifyDataSetChanged();
	}

	/**
	 * A first press, or a press more than 3000 ms after the recorded one, shows the toast and
	 * records the time; a press within 3000 ms finishes the activity. Example: after a first press
	 * at time T, a press at T+2000 exits, while one at T+5000 only toasts and resets the time.
	 */
	private void handleBackPress(){
		currentTime =System.currentTimeMillis();
		if((lastBackTime == 0)){  			
			lastBackTime = System.currentTimeMillis();
			DialogUtils.showToast(V3QuotationActivity.this, "再按一次退出");
		}else{
			if((currentTime  -  lastBackTime) > 3000){  
				DialogUtils.showToast(V3QuotationActivity.this, "再按一次退出");
				lastBackTime = currentTime;
			}else{
				finish();
			}
		}
	}	

  	@Override
  	public void onBackPressed() {
  		// An open tips popup takes the back press for itself, so closing it never counts toward
  		// the double-press exit.
  		if(tipsView.isPopupShowing()){
  			tipsView.dismissPopup();
  		}else{
  			handleBackPress();
  		}
  		
  	}
 
  	
}
