/*
 * Tracks at most one current AsyncTask in static state and starts queued payments. setCurrentTask
 * cancels any previous task before storing the new one, and a cancelled task counts as no task.
 * startNextPayment starts the head of PayCallbacks.payQueue and then removes it.
 */
package com.lanrevan.cardpay.ui;

import android.os.AsyncTask;

import com.lanrevan.interfaceClass.PayCallback;
import com.lanrevan.sdk.log.BlueLog;

public class PayTaskManager
{

    public static int delayMs = 500;
    public static boolean queueEnabled = true;
    private static AsyncTask currentTask = null;

    protected static boolean clearIfCurrent(AsyncTask asynctask)
    {
        boolean flag;
        if(isCurrent(asynctask))
        {
            currentTask = null;
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    protected static boolean isCurrent(AsyncTask asynctask)
    {
        // With no live task, isCurrent(null) is true, so clearIfCurrent(null) also returns true.
        return asynctask == getCurrentTask();
    }

    protected static AsyncTask getCurrentTask()
    {
        return currentTask != null && !currentTask.isCancelled() ? currentTask : null;
    }

    protected static void setCurrentTask(AsyncTask asynctask)
    {
        cancelCurrentTask();
        currentTask = asynctask;
    }

    protected static void cancelCurrentTask()
    {
        if(currentTask != null)
        {
            if(!currentTask.isCancelled())
                currentTask.cancel(true);
            currentTask = null;
        }
    }

    public static void startNextPayment(PayCallback paycallback)
    {
        if(PayCallbacks.payQueue.size() != 0)
        {
            AsyncTask asynctask = PayAsyncTask.startPayment(PayCallbacks.payQueue.firstElement(), "", paycallback);
            if(asynctask == null)
                BlueLog.error("Sdk error");
            // Index 0 is removed after being started, so the started entry is the one removed as
            // long as the queue is not changed in between.
            PayCallbacks.payQueue.remove(0);
        }
    }
}
