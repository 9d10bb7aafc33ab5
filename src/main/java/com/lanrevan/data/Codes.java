package com.lanrevan.data;

/**
 * Result codes. The server's statuses (2xx, 6xx) are compared with them as they come, so they keep
 * the server's values; the 5xx codes are the SDK's own.
 */
public class Codes {

	public static final int SUCCESS = 200;
	public static final int PROCESSING = 201;

	public static final int ERROR = 500;
	public static final int NETWORK_ERROR = 501;
	public static final int REQUEST_ERROR = 502;
	public static final int EXCEPTION_ERROR = 503;
	public static final int SMS_SEND_FAILED = 504;
	public static final int CHECK_NUM_OK = 505;
	public static final int CHECK_NUM_ERROR = 506;

	public static final int FAILED = 600;
	public static final int FAIL = FAILED;
	public static final int REJECTED = 601;
	public static final int CLOSED = 602;
	public static final int CANCELED = 603;
	public static final int EXPIRED = 604;
	public static final int PENDING = 605;
	public static final int REFUSED = 606;
	public static final int LIMITED = 607;
}
