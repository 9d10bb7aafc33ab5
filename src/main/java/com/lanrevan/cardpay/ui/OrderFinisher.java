/*
 * Runnable that passes its Order to PayCallbacks.finishOrder, so that call can be posted as a
 * task.
 */
package com.lanrevan.cardpay.ui;

import com.lanrevan.data.Order;

final class OrderFinisher
    implements Runnable
{

    final Order order;

    OrderFinisher(Order order)
    {
        this.order = order;
    }

    @Override
    public void run()
    {
        PayCallbacks.finishOrder(order);
    }
}
