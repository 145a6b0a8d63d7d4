/*
 * Shows the details of one listing, whose code arrives in the intent extra "listingId".
 * loadListing looks the code up with findTradableContract when the user is logged in and with
 * getContract otherwise, and falls back to an empty ContractInfo. initViews then fills each text
 * view from that listing and from the product-cache entry for its product id, showing "--" where
 * no product matches. The order loadListing then initViews is required, because initViews
 * dereferences listing.
 */
package com.midalin.mobilev3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.model.http.ProductInfo;
import com.midalin.core.model.http.ProductListResponse;
import com.midalin.core.model.http.UserInfo;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.view.V3TipsView;

public class V3ListingInfoActivity extends BaseActivity {
	private Button backButton;
	private TextView orderIdText;
	private TextView goodsNameText;
	private TextView qualityText;
	private TextView brandText;
	private TextView directionText;
	private TextView surplusCountText;
	private TextView conUText;
	private TextView rescindText;
	
	private ContractInfo listing;
	
	private CacheManager cache = CacheManager.getInstance();
	/**
	 * Read once while the activity object is constructed, so a product cache that CacheManager
	 * replaces later isn't seen by this screen.
	 */
	private ProductListResponse quoteInfo = cache.getProductCache();
	private V3TipsView tipsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_listing_info);		
		loadListing();
		initViews();
	}
	
	private void loadListing(){
		//读取传入的挂牌编号
		Bundle extras = getIntent().getExtras();
		String listingId = extras.getString("listingId");
		
		UserInfo userInfo = CacheManager.getInstance().getUserInfo(); 
		if (userInfo.isLoggedIn()) {
			listing = cache.getContractCache().findTradableContract(listingId);
		} else {
			listing = cache.getContractCache().getContract(listingId);
		}
		
		//listing为空初始化。
		if (listing == null) {
			// The empty ContractInfo keeps initViews from dereferencing null; its default fields
			// then fill the text views.
			listing = new ContractInfo();
		}
	}
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void initViews() {
		backButton = (Button) findViewById(ViewIds.back_btn);
		backButton.setOnClickListener(clickListener);
		
		orderIdText = (TextView) findViewById(ViewIds.order_id_text);
		orderIdText.setText(listing.getCode());
		
		goodsNameText = (TextView) findViewById(ViewIds.goods_name_text);
		goodsNameText.setText(listing.getName());
		qualityText = (TextView) findViewById(ViewIds.quality_text);
		brandText = (TextView) findViewById(ViewIds.brand_text);
		brandText.setText(listing.getBrand());
		directionText = (TextView) findViewById(ViewIds.direction_text);
		// getDirection and getBuyBackFlag must be numeric strings, the empty fallback included,
		// because Integer.valueOf throws a NumberFormatException otherwise.
		directionText.setText(DirectionUtils.getDirectionName(Integer.valueOf(listing.getDirection())));
		
		surplusCountText = (TextView) findViewById(ViewIds.surplus_count_text);
		// Appending the empty string turns the count into text for setText.
		surplusCountText.setText(listing.getSurplusCount() + "");
		conUText = (TextView) findViewById(ViewIds.con_u_text);
		rescindText = (TextView) findViewById(ViewIds.rescind_text);
		rescindText.setText(DirectionUtils.getRescindText(Integer.valueOf(listing.getBuyBackFlag())));
		
		ProductInfo pInfo = quoteInfo.getProduct(listing.getProductId());
		qualityText.setText(pInfo == null?"--" :pInfo.getQualityStandard());
		// The unit amount text and the unit name are joined with no separator.
		conUText.setText(pInfo == null?"--" : CommonUtils.trimTrailingZeros(pInfo.getUnitAmount()) + pInfo.getUnitName());
		tipsView = (V3TipsView) findView(ViewIds.tv_help);
		tipsView.setContentTextHtml(getString(ResourceIds.v3_tip_brand_info));
		
	}
	
	View.OnClickListener clickListener =  new ListingInfoClickListener(this);
}
