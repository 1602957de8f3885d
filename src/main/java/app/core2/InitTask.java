package app.core2;

import java.util.ArrayList;

import base.support.context.AppContext;

public class InitTask implements Runnable {
    public final PrefsManager owner;

    public InitTask(PrefsManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // SDK prefs must be ready before Experiments reads them.
        PrefsManager.PrefsHolder.initialize(owner.sdkPrefs);
        Experiments.init(owner.sdkPrefs.prefs, AppContext.getContext().getPackageName());
        PrefsManager.PrefsHolder.initialize(owner.intPrefs);
        PrefsManager.PrefsHolder.initialize(owner.extPrefs);
        Debug.initialize();

        // Set before draining the queues so tasks queued later run directly.
        owner.initState = PrefsManager.InitState.INITIALIZED;

        // Execute pre-queued tasks
        Runnable preTask = new Runnable() {
            @Override
            public void run() {
                ArrayList<Runnable> runnables = owner.preInitQueue.get();
                for(Runnable runnable : runnables) {
                    Runnable subTask = runnable;
                    subTask.run();
                }
            }
        };
        // Pre-init tasks run on the main thread; post-init tasks run here on the current thread.
        MainThread.handler.post(preTask);
        ArrayList<Runnable> postTasks = owner.postInitQueue.get();
        for(Runnable postTask : postTasks) {
            postTask.run();
        }
    }
}
