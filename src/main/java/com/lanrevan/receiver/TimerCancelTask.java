package com.lanrevan.receiver;

class TimerCancelTask implements Runnable {
    final SmsReceiver receiver;

    TimerCancelTask(SmsReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.countdownTimer.cancel();
    }
}
