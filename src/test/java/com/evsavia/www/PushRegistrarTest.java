/*
 * Checks that registering a device with push sends a form containing the registration id, the
 * store id resource and the device model. A throwaway HTTP server on port 8080 puts each request
 * body into a queue, and the test reads the first one.
 */
package com.evsavia.www;

import static org.junit.Assert.assertTrue;

import android.os.Build;
import com.evsavia.www.pcpartner.R;
import com.loopj.android.http.BlackholeHttpResponseHandler;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrarTest {
	@Test
	public void registerDevicePostsDeviceInfo() throws Exception {
		// Thread-safe queue hands bodies from the server's handler thread to the test thread.
		BlockingQueue<String> forms = new LinkedBlockingQueue<>();
		HttpServer server = HttpServer.create(new InetSocketAddress(8080), 0);
		server.createContext("/", exchange -> {
			forms.add(new String(exchange.getRequestBody().readAllBytes()));
			// A length of -1 sends status 200 with no response body.
			exchange.sendResponseHeaders(200, -1);
		});
		server.start();
		PushRegistrar.registerDevice(RuntimeEnvironment.getApplication(), "abc", new BlackholeHttpResponseHandler());
		// Blocks up to nine seconds for a body; on timeout poll returns null.
		String form = forms.poll(9, TimeUnit.SECONDS);
		server.stop(1);
		// The posted form is the failure message, so a failed check shows what was sent.
		assertTrue(form, form.contains("regid=abc") && form.contains("storeid=" + RuntimeEnvironment.getApplication().getString(R.string.storeid)) && form.contains("m=" + Build.MODEL));
	}
}
