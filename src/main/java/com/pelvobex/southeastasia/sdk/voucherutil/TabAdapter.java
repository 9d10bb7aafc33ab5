/*
 * Supplies the tab count and a view for each position to the tab strips.
 */
package com.pelvobex.southeastasia.sdk.voucherutil;

import android.view.View;

public abstract class TabAdapter {

	public abstract View getView(int position);

	public abstract int getCount();
}
