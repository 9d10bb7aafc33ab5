package com.lanrevan.receiver;

class TimerStartTask implements Runnable {
    final SmsReceiver receiver;

    TimerStartTask(SmsReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.countdownTimer = new SmsCountdownTimer(receiver, 60000L, 2000L, receiver.billing.getActivity(), receiver);
        receiver.countdownTimer.start();
    }
}
