/*
 * Wraps a ResultCallback binder so it can travel inside a Parcel. On the sending side,
 * writeToParcel creates a CallbackStub on first use and writes it as a strong binder. Calls that
 * reach that stub come back to this object's onResult, which subclasses override. On the receiving
 * side, the Parcel constructor rebuilds a CallbackParcel whose binder field is the proxy
 * interface, and the caller calls it to report a result.
 */
package app.ipc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class CallbackParcel implements Parcelable {

	public ResultCallback binder;
	public final Handler handler = null;

	public CallbackParcel(Parcel in) {
		// On the receiving side this is a proxy: calling binder.onResult here delivers the result
		// to the sender's CallbackStub.
		binder = ResultCallback.Stub.asInterface(in.readStrongBinder());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Locking on this means concurrent writes create only one stub, and every parcel written
		// from this object carries the same binder.
		synchronized (this) {
			if (binder == null) {
				binder = new CallbackStub();
			}
			dest.writeStrongBinder(binder.asBinder());
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Empty by default. The stub calls this when a result arrives, so subclasses override it to
	 * receive the result code and data.
	 */
	public void onResult(int resultCode, Bundle resultData) {
	}

	public static final Creator<CallbackParcel> CREATOR = new Creator<CallbackParcel>() {
		@Override
		public CallbackParcel createFromParcel(Parcel in) {
			return new CallbackParcel(in);
		}

		@Override
		public CallbackParcel[] newArray(int size) {
			return new CallbackParcel[size];
		}
	};

	/**
	 * Non-static, so each stub is tied to the CallbackParcel that created it.
	 */
	public class CallbackStub extends ResultCallback.Stub {
		@Override
		public void onResult(int resultCode, Bundle resultData) {
			// With a handler the result is posted as a CallbackTask to the handler's thread.
			// Otherwise onResult runs directly on the thread delivering the binder call.
			if (handler != null) {
				handler.post(new CallbackTask(resultCode, resultData));
			} else {
				CallbackParcel.this.onResult(resultCode, resultData);
			}
		}
	}

	public class CallbackTask implements Runnable {

		public final int resultCode;
		public final Bundle resultData;

		public CallbackTask(int resultCode, Bundle resultData) {
			this.resultCode = resultCode;
			this.resultData = resultData;
		}

		@Override
		public void run() {
			onResult(resultCode, resultData);
		}
	}
}
