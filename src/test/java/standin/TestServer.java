package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the stand-in servers once for the tests, on a free port, and points the app's
 * SERVER_URL setting at them.
 */
public final class TestServer {

	private static HttpServer server;

	private TestServer() {
	}

	public static synchronized String url() throws IOException {
		if (server == null) {
			server = StandInServer.start(0);
		}
		return "http://localhost:" + server.getAddress().getPort();
	}

	/** Points the app's SERVER_URL setting at the stand-in; call it before the SDK starts. */
	public static String pointApp() throws IOException {
		Application app = RuntimeEnvironment.getApplication();
		String url = url();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString("SERVER_URL", url);
		return url;
	}
}
