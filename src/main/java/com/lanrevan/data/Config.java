package com.lanrevan.data;

/**
 * Fixed names that the SDK compares with the server's settings.
 */
public class Config {

	public static final String TELCO_NAME_SMARTFREN = "smartfren";
}
