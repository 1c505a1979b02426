/*
 * Runs ConfigFetchTask against a local HTTPS server and checks what it leaves under the vpnconfig
 * key of the valueSaved preferences, the store that VpnHelper.savedConfig reads. One test expects
 * the served body to be stored with a trailing newline added. The other expects a failed
 * connection to leave an earlier value untouched.
 */
package app.vpn.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigFetchTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = context.getSharedPreferences("valueSaved", Context.MODE_PRIVATE);

    /**
     * Blocks up to 20 s for the background work, then drains the main looper so that whatever the
     * task posts to the main thread runs before the assertions.
     */
    private void fetch(String url) throws Exception {
        new ConfigFetchTask(context).execute(url).get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storesTheConfigServedOverHttps() throws Exception {
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build();
        HandshakeCertificates serverTls = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        HandshakeCertificates clientTls = new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build();
        // The default factory is static and shared by every HttpsURLConnection in the process, so
        // the previous one is kept and restored in finally; otherwise later tests would trust only
        // this certificate.
        SSLSocketFactory previous = HttpsURLConnection.getDefaultSSLSocketFactory();
        MockWebServer server = new MockWebServer();
        server.useHttps(serverTls.sslSocketFactory(), false);
        server.enqueue(new MockResponse().setBody("client\nremote vpn.example 1194"));
        // Port 0 lets the system pick a free port, which getPort() reads back for the URL.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        HttpsURLConnection.setDefaultSSLSocketFactory(clientTls.sslSocketFactory());
        try {
            fetch("https://127.0.0.1:" + server.getPort() + "/secure/config.json");
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(previous);
            server.shutdown();
        }
        // The served body has no final newline; the stored value must end with one.
        assertEquals("client\nremote vpn.example 1194\n", preferences.getString("vpnconfig", null));
    }

    @Test
    public void keepsTheSavedConfigWhenTheFetchFails() throws Exception {
        // apply() updates the in-memory preferences at once, so the old value is in place before
        // the fetch starts.
        preferences.edit().putString("vpnconfig", "old").apply();
        // nothing listens on this machine's port 1
        fetch("https://127.0.0.1:1/secure/config.json");
        assertEquals("old", preferences.getString("vpnconfig", null));
    }
}
