package com.pelvobex.southeastasia.sdk.extra;

/**
 * 返回给game层的结果码
 *
 */
public class PelvoBexCode {		
	//SUCCESS 成功	
	public static final int SUCCESS = 0;
	//FAIL 失败
	public static final int FAIL = 1;
	//NEEDLOGIN 未登录
	public static final int NEEDLOGIN = 2;
	//ERROR 错误
	public static final int ERROR = 3;
	//LOGOUTSUCCESS 登出成功
	public static final int LOGOUTSUCCESS = 6;
	//UPDATEVERSION_FORCE_DOWNING 开始下载(强制更新)
	public static final int UPDATEVERSION_FORCE_DOWNING = 7;
	//UPDATEVERSION_UNMOUNTED_SDCARD SD卡不可用
	public static final int UPDATEVERSION_UNMOUNTED_SDCARD = 10;
	//ADS_WINDOW_CLOSE 广告视图关闭
	public static final int ADS_WINDOW_CLOSE = 11;
	//ADS_BANNER_CLOSE 广告横幅关闭
	public static final int ADS_BANNER_CLOSE = 12;
	//LOGINTYPE_GUEST 游客
	public static final int LOGINTYPE_GUEST = 20;
	//LOGINTYPE_REGISTER 注册用户
	public static final int LOGINTYPE_REGISTER = 19;
	//LOGINTYPE_THIRDPARTY   第三方用户
	public static final int LOGINTYPE_THIRDPARTY = 18;
	//LOGINTYPE_FaceBook 脸谱用户
	public static final int LOGINTYPE_FaceBook = 17;
	//LOGINTYPE_BIND 当前用户已进行绑定
	public static final int LOGINTYPE_BIND = 21;
	//BACKTOMENU 返回菜单
	public final static int BACKTOMENU = 26;
	//PAYTYPE_WAP WAP计费
	public static final int PAYTYPE_WAP = 27;
	//PAYTYPE_SECURE 第三方Secure支付
	public static final int PAYTYPE_SECURE = 30;
	//BACKTOGAME 返回Game层
	public static final int BACKTOGAME = 33;
	//SWITCHACCOUNT 切换账号
	public static final int SWITCHACCOUNT = 36;
	//HAS_BINDED 已绑定
	public static final int HAS_BINDED = 37;
	//LOGOUTFAIL_NOTLOGIN 未登录引发的注销失败
	public static final int LOGOUTFAIL_NOTLOGIN = 38;
	//INITCOMPLETE 初始化完成
	public static final int INITCOMPLETE = 39;
	//BINDSUCCESS 绑定成功
	public static final int BINDSUCCESS = 34;
	//LOGINSUCCESS 登录成功
	public static final int LOGINSUCCESS = 35;
	//PAYTYPE_SKYPAY 运营商计费
	public static final int PAYTYPE_SKYPAY = 43;
	//PAYTYPE_PPCREDIT pp点计费方式
	public static final int PAYTYPE_PPCREDIT = 44;
	//INITCOMPLETE_GUEST 初始化完成并已进行游客注册
	public static final int INITCOMPLETE_GUEST = 45;
	//DataMigrationOut 数据迁出
	public static final int DataMigrationOut = 47;
	//DataMigrationBack 数据迁入
	public static final int DataMigrationBack = 48;
	//BINDFACEBOOKSUCCESS 绑定脸谱帐号成功
	public static final int BINDFACEBOOKSUCCESS = 49;
	//BINDGOOGLESUCCESS 绑定谷歌帐号成功
	public static final int BINDGOOGLESUCCESS = 50;
	//PAYSUCCESS 支付成功
	public static final int PAYSUCCESS = 51;
}
