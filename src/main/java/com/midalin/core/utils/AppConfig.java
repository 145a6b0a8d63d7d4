/*
 * Holds process-wide settings as public static fields that any class may read or overwrite without
 * locking; readers see a value as it is at the moment they read it, e.g. parseOrders copies
 * marketId into each listing as it parses, so a later change leaves listings parsed earlier as
 * they were.
 */
package com.midalin.core.utils;

/**
 * 全局配置，启动时及登录后赋值
 */
public class AppConfig {

	/** 交易服务器地址（登录时从环境信息的交易链接取得） */
	public static String tradeUrl;
	/** 资金服务器地址 */
	public static String moneyServer;
	/** 公告、报表服务器地址 */
	public static String reportServer;

	/** 发布类型：VA、VB（取自资源 appVariant 或 raw/releasetype） */
	public static String releaseType;
	/** 会员编号，M000 表示无会员 */
	public static String memberCode = "M000";
	/** 客户唯一编码（资源 appKey） */
	public static String appKey;
	/** 产品编号（资源 productCode） */
	public static String productCode;
	/** 升级检查地址中的平台 */
	public static String platform = "A";
	/** 版本号，同清单的 versionCode（服务页的升级检查地址带上它） */
	public static int versionCode = 30;
	/** 当前版本号 */
	public static String versionName;
	/** 客户端版本标识（问题反馈、客户端轨迹） */
	public static String clientId = "V3";
	/** 设备唯一编码 */
	public static String deviceUuid;
	/** 设备编码的加密密钥 */
	public static final String ENCRYPT_KEY = "V3DEVICEUUID_KEY";

	/** 默认行情市场 */
	public static String defaultCode;
	/** 交易市场 */
	public static String marketId = "1";
	/** 行情推送订阅的商品 */
	public static String defaultSubscription;
	/** 登录选择的环境 */
	public static String environmentCode;

	/** 下单前确认 */
	public static boolean confirmBeforeOrder = true;
	/** 行情刷新频率 */
	public static int refreshHq;
	/**
	 * Setting index 0 maps to a 1000 ms refresh in DirectionUtils.convertInterval; 1 gives 3000
	 * and 2 gives 5000.
	 */
	public static int refreshHqDefault = 0;
	/** 成交提醒 */
	public static int dealRemind;
	public static int dealRemindDefault = 0;
	public static boolean isTradeRemind = true;
	public static boolean tradeRemindDefault = true;
	public static boolean isFlashTradeRemind = true;
	public static boolean flashTradeRemindDefault = true;
	/** 公告提醒方式：0 提示并响铃，1 仅提示 */
	public static int noticeMode = 0;

	public static boolean wifiEnabled;
	public static int screenWidth;
	public static int screenHeight;

	/** 外部存储中的目录 */
	public static final String APP_FOLDER = "v3_demoapp";
	/**
	 * Both paths are relative, built by joining APP_FOLDER with a subfolder name.
	 */
	public static final String DOWNLOAD_PATH = APP_FOLDER + "/download";
	public static final String CACHE_DIR = APP_FOLDER + "/cache";
	/** 升级安装包名 */
	public static String updateFileName = "TMBS_A.apk";

	/** 交易协议版本（请求包头 TPME 的 version） */
	public static final VersionInfo versionInfo = new VersionInfo("1.0");

	/**
	 * The constructor is package-private, so only code in this package can create one; the version
	 * string cannot change after construction.
	 */
	public static class VersionInfo {
		private final String version;

		VersionInfo(String version) {
			this.version = version;
		}

		public String getVersion() {
			return version;
		}
	}
}
