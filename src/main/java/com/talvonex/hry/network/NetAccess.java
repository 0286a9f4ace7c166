/*
 * Sends form POST requests through one process-wide Volley queue and reports each outcome to a
 * listener. The flag set on the builder is passed back with the outcome, so a single listener can
 * tell its requests apart.
 */
package com.talvonex.hry.network;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

public class NetAccess {

	public interface NetAccessListener {
		void onAccessComplete(boolean isSuccess, String result, VolleyError error, String flag);
	}

	private static RequestQueue sQueue;
	private final Context mContext;
	private String mFlag;
	private Map<String, String> mParams;
	private boolean mShowDialog;

	/**
	 * Creates the shared queue lazily on first use, from the application context, so the queue
	 * never keeps an activity alive.
	 */
	public static RequestQueue queue(Context context) {
		if (sQueue == null) {
			sQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return sQueue;
	}

	public NetAccess(Context context) {
		mContext = context;
	}

	public NetAccess setFlag(String flag) {
		mFlag = flag;
		return this;
	}

	public NetAccess setParams2(Map<String, String> params) {
		mParams = params;
		return this;
	}

	public NetAccess showDialog(boolean showDialog) {
		mShowDialog = showDialog;
		return this;
	}

	/**
	 * A ProgressDialog is created on every call but shown only after showDialog(true). Volley
	 * calls back on the main thread, where both paths dismiss the dialog before notifying the
	 * listener; result is null on the error path and error is null on the success path.
	 */
	public void byPost(String url, NetAccessListener listener) {
		ProgressDialog dialog = new ProgressDialog(mContext);
		if (mShowDialog) {
			dialog.show();
		}
		queue(mContext).add(new StringRequest(Request.Method.POST, url, result -> {
			dialog.dismiss();
			listener.onAccessComplete(true, result, null, mFlag);
		}, error -> {
			dialog.dismiss();
			listener.onAccessComplete(false, null, error, mFlag);
		}) {
			@Override
			protected Map<String, String> getParams() {
				return mParams;
			}
		});
	}
}
