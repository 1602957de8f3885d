/*
 * Runs the startup sequence for the preferences owner: it loads the SDK preferences and starts
 * experiments from them, loads the other preference sets and sets up debugging. It then marks the
 * owner initialized and runs its queued tasks.
 */
package app.core2;

import java.util.List;

import app.context.AppContext;

public class InitTask implements Runnable {
    public final AppBrainPrefs owner;

    public InitTask(AppBrainPrefs owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.sdkPrefs.load();
        // Must come after sdkPrefs.load, because the experiment bits are read from or written to
        // those preferences.
        Experiments.init(owner.sdkPrefs.prefs, AppContext.getContext().getPackageName());
        owner.intPrefs.load();
        owner.extPrefs.load();
        Debug.initialize();

        // Set before the queues are drained, so tasks submitted from now on can see the owner as
        // initialized.
        owner.initState = AppBrainPrefs.InitState.INITIALIZED;

        // Execute pre-queued tasks
        Runnable preTask = new Runnable() {
            @Override
            public void run() {
                List<Runnable> runnables = owner.preInitQueue.drain();
                for(Runnable runnable : runnables) {
                    Runnable subTask = runnable;
                    subTask.run();
                }
            }
        };
        // Pre-init tasks run later on the main thread, while post-init tasks run at once on this
        // thread, so the two groups have no fixed order between them.
        UiUtils.MAIN_HANDLER.post(preTask);
        List<Runnable> postTasks = owner.postInitQueue.drain();
        for(Runnable postTask : postTasks) {
            postTask.run();
        }
    }
}
