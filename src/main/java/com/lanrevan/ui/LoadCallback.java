package com.lanrevan.ui;

/**
 * Told on the UI thread once the pay screen's channel list is built.
 */
interface LoadCallback {

    void onLoaded();
}
