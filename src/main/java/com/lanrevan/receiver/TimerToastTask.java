package com.lanrevan.receiver;

import android.widget.Toast;

class TimerToastTask implements Runnable {
    final SmsCountdownTimer timer;

    TimerToastTask(SmsCountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        Toast.makeText(timer.receiver.billing.getActivity(),
                timer.receiver.billing.desc, Toast.LENGTH_LONG).show();
    }
}
