/*
 * Downloads a text config over HTTPS on a background thread and stores it in the "valueSaved"
 * shared preferences under "vpnconfig". doInBackground reads the whole response line by line.
 * onPostExecute runs on the UI thread and writes the result through static fields of VpnHelper, so
 * those fields keep the last downloaded value.
 */
package app.vpn.support;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public
class ConfigFetchTask extends AsyncTask<String, Void, String> {
    /**
     * Used only in onPostExecute to open the preferences, and set by the constructor before
     * execute() can run.
     */
    public
    Context context;

    @Override
    public
    void onPreExecute ( ) {
        super.onPreExecute();
    }

    @Override
    public
    String doInBackground ( String... urls ) {
        HttpsURLConnection connection = null;
        BufferedReader reader = null;
        String text = null;
        try {
            // The first execute() argument is the URL.
            URL url = new URL( urls[0] );
            // The URL must use https, since the connection is cast to HttpsURLConnection.
            connection = ( HttpsURLConnection) url.openConnection();
            connection.connect( );
            InputStream stream = connection.getInputStream( );
            reader = new BufferedReader( new InputStreamReader( stream ) );
            StringBuffer builder = new StringBuffer( );
            String line = "";
            while (( line = (reader.readLine( ) ) ) != null) {
                // readLine strips line endings and each one is replaced by "\n", so a body
                // "a\r\nb" is stored as "a\nb\n".
                builder.append( line+"\n" );
            }
            text = builder.toString( );
        } catch (  MalformedURLException m ) {
            m.printStackTrace( );
        } catch ( IOException ioError ) {
            ioError.printStackTrace( );
        } finally {
            if ( connection != null ) {
                connection.disconnect( );
            }
            if ( reader != null ) {
                try {
                    reader.close( );
                } catch ( IOException ioError ) {
                    ioError.printStackTrace( );
                }
            }
        }
        // Stays null after a malformed URL or any I/O error, and onPostExecute then keeps the
        // config saved before.
        return text;
    }

    @Override
    public
    void onPostExecute ( String result ) {
        super.onPostExecute(result);
        if ( result == null ) {
            return;
        }
        // store the downloaded config in the "valueSaved" preferences
        VpnHelper.configKey = "vpnconfig";
        VpnHelper.configValue = result;
        VpnHelper.preferences = context.getSharedPreferences( "valueSaved", Context.MODE_PRIVATE );
        VpnHelper.editor = VpnHelper.preferences.edit( );
        VpnHelper.editor.putString( VpnHelper.configKey, VpnHelper.configValue );
        // apply() updates the in-memory preferences at once and writes them to disk
        // asynchronously.
        VpnHelper.editor.apply( );
    }

    // constructor
    public
    ConfigFetchTask ( Context context ){
        this.context = context;
    }
}
