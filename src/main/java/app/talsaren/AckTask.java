package app.talsaren;

import android.os.AsyncTask;
import android.widget.Toast;

import com.pririra.util.PririraLog;
import com.pririra.util.ResourceUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Posts an acknowledgement (JSON) to the launcher's server; tells the user when it fails. */
public class AckTask extends AsyncTask<String, Void, Boolean> {
    private final CallStateLauncher source;

    public AckTask(CallStateLauncher source) {
        this.source = source;
    }

    @Override
    protected Boolean doInBackground(String... messages) {
        HttpURLConnection connection = null;
        try {
            byte[] body = messages[0].getBytes(StandardCharsets.UTF_8);
            connection = (HttpURLConnection) new URL(source.url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            PririraLog.printStackTrace(e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        if (!sent) {
            Toast.makeText(source.context, ResourceUtil.getIdentifier(source.context, "pririra_failed_ack", "string"), Toast.LENGTH_SHORT).show();
        }
    }
}
