/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lanrevan.cardpay.ui;

class Placeholder {
}
