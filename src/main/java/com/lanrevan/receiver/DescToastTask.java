package com.lanrevan.receiver;

import android.widget.Toast;

class DescToastTask implements Runnable {
    final SmsReceiver receiver;

    DescToastTask(SmsReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Toast.makeText(receiver.billing.getActivity(), receiver.billing.desc,
                Toast.LENGTH_LONG).show();
    }
}
