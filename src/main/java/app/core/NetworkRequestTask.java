/*
 * AsyncTask that performs an HTTP request off the main thread. The first parameter map supplies
 * the URL, the method and a string parameter map under three unscrambled keys, and the task
 * returns HttpUtil.post's response.
 */
package app.core;

import android.os.AsyncTask;

import java.util.HashMap;

public class NetworkRequestTask extends AsyncTask<HashMap<String, Object>, Void, String> {
	@Override
	public String doInBackground(HashMap<String, Object>... params) {
		String result = "";
		if (params[0] != null) {
			HashMap<String, Object> container = params[0];
			String szUrl = container.get(KeyScrambler.unscramble("")).toString();
			String method = container.get(KeyScrambler.unscramble("")).toString();
			HashMap<String, String> param = (HashMap<String, String>) container.get(KeyScrambler.unscramble(""));
			try {
				result = HttpUtil.post(szUrl, method, param);
			} catch (Exception e) {
				// Any exception is printed and the empty result is returned, which is also the
				// result when the first parameter is null.
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	public void onPostExecute(String result) {

	}
}
