/*
 * Keeps a package-to-BlockType map, read from the apps table on a separate thread. Each load or
 * change replaces loadTask with a new FutureTask, and getBlockType waits on whichever task is
 * current. So a read after setBlockType waits for that save and its reload.
 */
package app.data;

import android.content.Context;

import com.appspot.swisscodemonkeys.apps.logic.BackgroundService;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.BlockType;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class BlockTypeCache {

	public final Context context;
	public Map<String, BlockType> blockTypes;
	public FutureTask<Map<String, BlockType>> loadTask;

	public static BlockTypeCache instance = null;

	public static synchronized BlockTypeCache getInstance(Context context) {
		if (instance == null) {
			instance = new BlockTypeCache(context.getApplicationContext());
		}
		return instance;
	}

	public BlockTypeCache(Context context) {
		this.context = context;
		// Starts the first load at once, so an early getBlockType blocks until it finishes.
		loadBlockTypes();
	}

	public synchronized void loadBlockTypes() {
		this.loadTask = new FutureTask<Map<String, BlockType>>(
				() -> {
					return AppSyncManager.getInstance(this.context)
							.appDao.getBlockedApps();
				});
		new Thread(loadTask).start();
	}

	public synchronized void setBlockType(String packageName,
			BlockType type) {
		this.loadTask = new FutureTask<Map<String, BlockType>>(
				() -> {
					AppsDao dao = AppSyncManager.getInstance(this.context)
							.appDao;
					dao.saveBlockType(packageName, type);
					BackgroundService.start(this.context);
					return dao.getBlockedApps();
				});
		new Thread(loadTask).start();
	}

	public BlockType getBlockType(String packageName) {
		try {
			// Waits outside the lock, so loads and changes can proceed meanwhile. If the task
			// fails, the previous map stays in use.
			this.blockTypes = loadTask.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		synchronized (this) {
			BlockType type = this.blockTypes == null ? null
					: this.blockTypes.get(packageName);
			// Packages not in the map, and numbers that forNumber does not know, count as
			// NOT_BLOCKED.
			if (type == null) {
				type = BlockType.NOT_BLOCKED;
			}
			return type;
		}
	}

}
