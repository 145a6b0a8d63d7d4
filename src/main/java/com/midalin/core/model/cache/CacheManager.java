/*
 * Holds the app's one cache of server responses and derived data, reached through getInstance.
 * Most getters hand out the live object, so callers fill or read it in place. clear() drops trade
 * data at logout by giving each trade field a new empty object and nulling the report results. The
 * environment config, contracts, quotes, self-selected ids and account-holder rows survive a
 * clear.
 */
package com.midalin.core.model.cache;

import com.midalin.core.model.http.AccountHolder;
import com.midalin.core.model.http.AccountInfoResponse;
import com.midalin.core.model.http.AccountStatusCache;
import com.midalin.core.model.http.BankAccountsResponse;
import com.midalin.core.model.http.BankListResponse;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.CurrencyResponse;
import com.midalin.core.model.http.ETrustBillResponse;
import com.midalin.core.model.http.FundFlowResponse;
import com.midalin.core.model.http.FundSummaryResponse;
import com.midalin.core.model.http.HeartState;
import com.midalin.core.model.http.HoldingCache;
import com.midalin.core.model.http.HoldingListResponse;
import com.midalin.core.model.http.HoldingSummaryResponse;
import com.midalin.core.model.http.NoticeDetail;
import com.midalin.core.model.http.NoticeListResult;
import com.midalin.core.model.http.ParamListResponse;
import com.midalin.core.model.http.ProductListResponse;
import com.midalin.core.model.http.QuoteCache;
import com.midalin.core.model.http.SimpleResponse;
import com.midalin.core.model.http.SystemVersionResponse;
import com.midalin.core.model.http.TradeSummaryResponse;
import com.midalin.core.model.http.TransferRecordsResponse;
import com.midalin.core.model.http.TransferResponse;
import com.midalin.core.model.http.TurnoverResponse;
import com.midalin.core.model.http.UserInfo;
import com.midalin.trade.control.ServerDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;


/**
 * 应用内的数据缓存，退出时清空
 */
public class CacheManager {

	/**
	 * Created eagerly when the class loads; the private constructor keeps it the only instance.
	 */
	private static final CacheManager instance = new CacheManager();

	/** 模块版本及环境配置 */
	private SystemVersionResponse systemVersion;

	private CacheManager() {
	}

	public static CacheManager getInstance() {
		return instance;
	}

	/**
	 * 清空交易相关的缓存（注销、退出时）。就地清空，持有本实例的协议类随之看到新的缓存；
	 * 环境配置和行情合约属于整个应用，保留
	 */
	public void clear() {
		// Each field gets a new object rather than being emptied, so any reference a caller took
		// earlier still holds the old data and no longer follows the cache.
		userInfo = new UserInfo();
		heartState = new HeartState();
		productCache = new ProductListResponse();
		accountStatusCache = new AccountStatusCache();
		currencyResponse = new CurrencyResponse();
		holdingCache = new HoldingCache();
		holdingList = new HoldingListResponse();
		trustBills = new ETrustBillResponse();
		turnoverBills = new TurnoverResponse();
		accountInfoResponse = new AccountInfoResponse();
		bankAccountsResponse = new BankAccountsResponse();
		transferRecordsResponse = new TransferRecordsResponse();
		transferResponse = new TransferResponse();
		simpleResponse = new SimpleResponse();
		noticeDetail = new NoticeDetail();
		bankListResponse = new BankListResponse();
		noticeListResult = new NoticeListResult();
		paramList = new ParamListResponse();
		// Report results go back to null here, not to empty objects, so their getters return null
		// until the next query sets them.
		clearReportData();
	}

	public SystemVersionResponse getSystemVersionResponse() {
		return systemVersion;
	}

	public void setSystemVersion(SystemVersionResponse systemVersion) {
		this.systemVersion = systemVersion;
	}

	// ===== 交易、资金、公告的应答 (h5) =====

	private UserInfo userInfo = new UserInfo();

	public UserInfo getUserInfo() {
		return userInfo;
	}

	private HeartState heartState = new HeartState();

	public HeartState getHeartState() {
		return heartState;
	}

	/**
	 * Looked up by product id from AccountSummary for units, margin rates and limits.
	 */
	private ProductListResponse productCache = new ProductListResponse();

	public ProductListResponse getProductCache() {
		return productCache;
	}

	/**
	 * Final and absent from clear(), so the contract lookup lasts for the whole app session.
	 */
	private final ContractCache contractCache = new ContractCache();

	public ContractCache getContractCache() {
		return contractCache;
	}

	/**
	 * Also final and never replaced, so AccountSummary always prices holdings against this same
	 * quote store.
	 */
	private final QuoteCache quoteCache = new QuoteCache();

	public QuoteCache getQuoteCache() {
		return quoteCache;
	}

	/** 自选挂牌编号 (最多 8 个), 逗号连接后存于 "v3_midalin" */
	private final List<String> selfSelectIds = new ArrayList<String>();

	public List<String> getSelfSelectIds() {
		return selfSelectIds;
	}

	/** 换成存下的自选 (同一个列表, 各界面读到的随之更新) */
	public void setSelfSelectIds(List<String> ids) {
		// Empties the list, then copies the new ids in. Passing this same list would empty it
		// before the copy, so ids must be a different list.
		selfSelectIds.clear();
		selfSelectIds.addAll(ids);
	}

	/** 最近一次交易行情的时间，交易行情服务启停时归零 */
	private long lastQuotationTime;

	/**
	 * Only a setter exists; clear() leaves this value alone.
	 */
	public void setLastQuotationTime(long lastQuotationTime) {
		this.lastQuotationTime = lastQuotationTime;
	}

	/**
	 * AccountSummary reads BALANCE, MARGIN, FROZEN and the per-listing tradable counts from this
	 * object; after clear() those all read as missing, which gives zeros and "0".
	 */
	private AccountStatusCache accountStatusCache = new AccountStatusCache();

	public AccountStatusCache getAccountStatusCache() {
		return accountStatusCache;
	}

	private CurrencyResponse currencyResponse = new CurrencyResponse();

	public CurrencyResponse getCurrencyResponse() {
		return currencyResponse;
	}

	/**
	 * Source of every holding that AccountSummary sums for floating profit and buy-back counts.
	 */
	private HoldingCache holdingCache = new HoldingCache();

	public HoldingCache getHoldingCache() {
		return holdingCache;
	}

	private HoldingListResponse holdingList = new HoldingListResponse();

	public HoldingListResponse getHoldingList() {
		return holdingList;
	}

	private ETrustBillResponse trustBills = new ETrustBillResponse();

	public ETrustBillResponse getTrustBills() {
		return trustBills;
	}

	private TurnoverResponse turnoverBills = new TurnoverResponse();

	public TurnoverResponse getTurnoverBills() {
		return turnoverBills;
	}

	private AccountInfoResponse accountInfoResponse = new AccountInfoResponse();

	public AccountInfoResponse getAccountInfoResponse() {
		return accountInfoResponse;
	}

	private BankAccountsResponse bankAccountsResponse = new BankAccountsResponse();

	public BankAccountsResponse getBankAccountsResponse() {
		return bankAccountsResponse;
	}

	private BankListResponse bankListResponse = new BankListResponse();

	public BankListResponse getBankListResponse() {
		return bankListResponse;
	}

	/**
	 * Replaces the object, so holders of the previous one keep stale data.
	 */
	public void setBankListResponse(BankListResponse bankListResponse) {
		this.bankListResponse = bankListResponse;
	}

	private TransferRecordsResponse transferRecordsResponse = new TransferRecordsResponse();

	public TransferRecordsResponse getTransferRecordsResponse() {
		return transferRecordsResponse;
	}

	private TransferResponse transferResponse = new TransferResponse();

	public TransferResponse getTransferResponse() {
		return transferResponse;
	}

	private SimpleResponse simpleResponse = new SimpleResponse();

	public SimpleResponse getSimpleResponse() {
		return simpleResponse;
	}

	private NoticeListResult noticeListResult = new NoticeListResult();

	public NoticeListResult getNoticeListResult() {
		return noticeListResult;
	}

	public void setNoticeListResult(NoticeListResult noticeListResult) {
		this.noticeListResult = noticeListResult;
	}

	private NoticeDetail noticeDetail = new NoticeDetail();

	public NoticeDetail getNoticeDetail() {
		return noticeDetail;
	}

	/** 报表参数, 查询报表前取得 */
	private ParamListResponse paramList = new ParamListResponse();

	public ParamListResponse getParamList() {
		return paramList;
	}

	public void setParamList(ParamListResponse paramList) {
		this.paramList = paramList;
	}

	/** 当前日期 (查询的默认日期) */
	public Calendar getCurrentDate() {
		// A new Calendar set to the device's current time on every call; nothing is cached.
		return Calendar.getInstance();
	}

	// 报表查询的结果, 列表及详情界面读取
	private TradeSummaryResponse turnoverData;
	private HoldingSummaryResponse holdDetailData;
	private FundSummaryResponse fundsStatusData;
	private FundFlowResponse fundsFlowData;

	/**
	 * Also called from clear(); screens that read these results must handle null.
	 */
	public void clearReportData() {
		turnoverData = null;
		holdDetailData = null;
		fundsStatusData = null;
		fundsFlowData = null;
	}

	public TradeSummaryResponse getTurnoverData() {
		return turnoverData;
	}

	public void setTurnoverData(TradeSummaryResponse turnoverData) {
		this.turnoverData = turnoverData;
	}

	public HoldingSummaryResponse getHoldDetailData() {
		return holdDetailData;
	}

	public void setHoldDetailData(HoldingSummaryResponse holdDetailData) {
		this.holdDetailData = holdDetailData;
	}

	public FundSummaryResponse getFundsStatusData() {
		return fundsStatusData;
	}

	public void setFundsStatusData(FundSummaryResponse fundsStatusData) {
		this.fundsStatusData = fundsStatusData;
	}

	public FundFlowResponse getFundsFlowData() {
		return fundsFlowData;
	}

	public void setFundsFlowData(FundFlowResponse fundsFlowData) {
		this.fundsFlowData = fundsFlowData;
	}

	/** 服务器日期 (报表查询的默认日期以它为准) */
	public ServerDate getServerDate() {
		// Builds a new ServerDate on every call, so nothing is shared between callers.
		return new ServerDate();
	}

	/** 账户信息界面显示的项目 */
	private AccountHolder accountHolder = new AccountHolder();

	public AccountHolder getAccountHolder() {
		return accountHolder;
	}
}
