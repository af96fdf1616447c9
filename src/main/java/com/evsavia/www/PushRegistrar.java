/*
 * Sends a device's push registration id, a store id and a set of Build properties to a URL read
 * from string resources. The request goes through one shared asynchronous client, and the caller's
 * handler gets the outcome.
 */
package com.evsavia.www;

import android.content.Context;
import android.os.Build;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evsavia.www.pcpartner.R;

public class PushRegistrar {
	/**
	 * Static, so every call to registerDevice reuses this one client.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	
	public static void registerDevice(final Context context,final String id,AsyncHttpResponseHandler handler){
		RequestParams params = new RequestParams();
        params.put("regid", id);
        params.put("storeid", context.getString(R.string.storeid));
        
        //obtain all this info about *Build* which is a class
        params.put("api", Build.VERSION.RELEASE);
        // Each single-letter key carries one Build field, and the receiving server must use these
        // same keys.
        params.put("a", Build.BOARD);
        params.put("b", Build.BOOTLOADER);
        params.put("c", Build.BRAND);
        params.put("d", Build.CPU_ABI);
        params.put("e", Build.CPU_ABI2);
        params.put("f", Build.DEVICE);
        params.put("g", Build.DISPLAY);
        params.put("h", Build.FINGERPRINT);
        params.put("i", Build.HARDWARE);
        params.put("j", Build.HOST);
        params.put("k", Build.ID);
        params.put("l", Build.MANUFACTURER);
        params.put("m", Build.MODEL);
        params.put("n", Build.PRODUCT);
        params.put("o", Build.SERIAL);
        params.put("p", Build.TYPE);
        params.put("q", Build.USER);
        // Returns before the request finishes, so the result is only known in handler.
        client.post(context.getString(R.string.posturl), params, handler);
	}
}
