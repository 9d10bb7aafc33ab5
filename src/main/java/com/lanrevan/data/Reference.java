package com.lanrevan.data;

/**
 * 
 * reference类，用于产生referenceId。
 * 
 */
public class Reference {

	public static final int TYPE_NORMAL = 1;

	private static final int VERSION = 2;

	/**
	 * 不支持的运营商
	 */
	private static final int UNSUPPORTED_OPERATOR = 4;

	private static final String PAD_ALPHA = "A";
	private static final String PAD_ZERO = "0";

	/**
	 * 1位版本号
	 */
	private final int version;
	/**
	 * 1位运营商号码
	 */
	private final int operator;
	/**
	 * 3位产品号
	 */
	private final int productId;
	/**
	 * 1位支付类型
	 */
	private final int type;
	/**
	 * 8位产品金额
	 */
	private final int price;
	/**
	 * 4位促销策略ID
	 */
	private final String promotionId;
	/**
	 * 4位时间戳，毫秒数对10000取余。
	 */
	private final String timestamp;

	public Reference(int operator, int productId, int type, int price,
			String promotionId) {
		this.version = VERSION;
		this.operator = operator;
		this.productId = productId;
		this.type = type;
		this.price = price;
		this.promotionId = promotionId;
		this.timestamp = String
				.valueOf((System.currentTimeMillis()) % (10000L));
	}

	/**
	 * Reference的生成规则如下：1位版本号 + 1位运营商号码 + 3位产品号 + 1位支付类型 + 8位产品金额 + 4位促销策略ID +
	 * 4位时间戳
	 * 
	 * @return
	 */
	public String getReferenceId() {
		if (UNSUPPORTED_OPERATOR == operator) {
			throw new IllegalArgumentException("not support operator");
		}
		String strVersion = String.valueOf(version);
		String strOperator = String.valueOf(operator);
		String strProductId = String.valueOf(productId);
		String strType = String.valueOf(type);
		String strPrice = String.valueOf(price);
		String strPromotionId = String.valueOf(promotionId);

		strVersion = padTo(strVersion, 1, PAD_ALPHA);
		strOperator = padTo(strOperator, 1, PAD_ALPHA);
		strProductId = padTo(strProductId, 3, PAD_ALPHA);
		strType = padTo(strType, 1, PAD_ALPHA);
		strPrice = padTo(strPrice, 8, PAD_ALPHA);
		strPromotionId = padTo(strPromotionId, 4, PAD_ALPHA);
		String strTimestamp = padTo(timestamp, 4, PAD_ALPHA);

		return strVersion + strOperator + strProductId + strType + strPrice
				+ strPromotionId + strTimestamp;
	}

	/**
	 * Reference的生成规则如下：1位版本号 + 4位产品号 + t_id
	 * 
	 * @param t_id
	 * @return
	 */
	public String getSMS_2_Content(String t_id) {
		if (UNSUPPORTED_OPERATOR == operator) {
			throw new IllegalArgumentException("not support operator");
		}
		String strVersion = String.valueOf(version);
		String strProductId = String.valueOf(productId);

		strVersion = padTo(strVersion, 1, PAD_ZERO);
		strProductId = padTo(strProductId, 4, PAD_ZERO);

		return strVersion + strProductId + t_id;
	}

	/**
	 * Reference的生成规则如下：1位baseNumber + 1位processFlag + 1位sequenceId + 8位productId +
	 * t_id
	 * 
	 * @param t_id
	 * @param processFlag
	 * @return
	 */
	public String getSMS_4_Content(String t_id, int processFlag, int sequenceId) {
		if (UNSUPPORTED_OPERATOR == operator) {
			throw new IllegalArgumentException("not support operator");
		}
		String strBase = String.valueOf(4);
		String strFlag = String.valueOf(processFlag);
		String strSequenceId = String.valueOf(sequenceId);
		String strProductId = String.valueOf(productId);

		strBase = padTo(strBase, 1, PAD_ZERO);
		strFlag = padTo(strFlag, 1, PAD_ZERO);
		strSequenceId = padTo(strSequenceId, 1, PAD_ZERO);
		strProductId = padTo(strProductId, 8, PAD_ZERO);

		return strBase + strFlag + strSequenceId + strProductId + t_id;
	}

	/**
	 * Reference的生成规则如下：1位version(6) + 4位productId + t_id
	 * 
	 * @param t_id
	 * @return
	 */
	public String getSMS_6_Content(String t_id) {
		if (UNSUPPORTED_OPERATOR == operator) {
			throw new IllegalArgumentException("not support operator");
		}
		String strVersion = String.valueOf(6);
		String strProductId = String.valueOf(productId);
		strProductId = padTo(strProductId, 4, PAD_ZERO);
		return strVersion + strProductId + t_id;
	}

	private String stripPadding(String _str) {
		return _str.replaceAll(PAD_ALPHA, "");
	}

	private String padTo(String _str, int _padTo, String _padWith) {

		if (_str.length() > _padTo) {
			throw new IllegalArgumentException(_str + " length can not be more"
					+ " than " + _padTo);
		}
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < (_padTo - _str.length()); i++) {
			builder.append(_padWith);
		}
		builder.append(_str);
		return builder.toString();
	}

	public int getVersion() {
		return version;
	}

	public int getOperator() {
		return operator;
	}

	public int getProductId() {
		return productId;
	}

	public int getType() {
		return type;
	}

	public int getPrice() {
		return price;
	}

	public String getPromotionId() {
		return promotionId;
	}

}
