/*
 * Bound and started service. Each start launches an AsyncTask loop that sleeps ten minutes at a
 * time and then posts UpdateTickRunnable to the main-thread handler. That runnable hands
 * upcomingPrograms to the listener a bound client installed through
 * LocalBinder.getService().setListener. Binding alone returns the instance but starts no loop;
 * onStartCommand does that, and cancelUpdate stops it.
 */
package app.zallatix.services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import app.zallatix.listeners.UpcomingListener;
import app.zallatix.model.RadioUpcomingModel;

import java.util.List;

public class UpdateProgramNamesService extends Service {

    /**
     * Read on the main thread by UpdateTickRunnable; this class never assigns it.
     */
    List<RadioUpcomingModel> upcomingPrograms;
    UpcomingListener listener;

    private UpdateTask updateTask;
    private Handler handler = new Handler();

    private final IBinder binder = new LocalBinder();

    /**
     * Shared by every UpdateTask of this service and cycled from 1 up to 100 and back to 0.
     */
    private int tickCount = 0;

    public UpdateProgramNamesService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A tick posted after this throws on the null handler, and the loop's outer catch then
        // ends the task.
        handler = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command launches another UpdateTask after cancelling the earlier one, so one
        // loop runs at a time. The pool keeps the endless loop off the serial executor that other
        // AsyncTasks share.
        cancelUpdate();
        updateTask = new UpdateTask();
        updateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        return super.onStartCommand(intent, flags, startId);
    }

    public void setListener(UpcomingListener listener) {
        this.listener = listener;
    }

    public void cancelUpdate (){
        if (updateTask != null && updateTask.getStatus() != AsyncTask.Status.FINISHED){
            // cancel(true) interrupts the ten-minute sleep. The interruption is caught, so the
            // task still posts one more tick before its isCancelled check stops it.
            updateTask.cancel(true);
        }
    }

    public class LocalBinder extends Binder {
        public UpdateProgramNamesService getService() {
            return UpdateProgramNamesService.this;
        }
    }

    class UpdateTask extends AsyncTask <Void, Void, Void> {
        // owning service, read by UpdateTickRunnable
        final UpdateProgramNamesService service = UpdateProgramNamesService.this;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // notifies the listener every 10 minutes until cancelled
                while (true){
                        if (tickCount < 101) {
                            if (tickCount < 100) {

                                tickCount += 1;

                            } else {

                                tickCount = 0;

                            }
                            try {
                                // 600000 ms is ten minutes.
                                Thread.sleep(600000);
                            } catch (InterruptedException ie) {
                                ie.printStackTrace();
                            }

                            handler.post(new UpdateTickRunnable(UpdateTask.this));

                        } else {

                            break;
                        }
                    // The check comes after the post, so cancellation takes effect only at the end
                    // of an iteration.
                    if (isCancelled()) break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
