package app.talsaren;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.widget.Toast;

import com.pririra.launcher.TalsaRenServiceInfo;
import com.pririra.launcher.LauncherLinker;
import com.pririra.launcher.LauncherServiceListener;
import com.pririra.util.PririraLog;
import com.pririra.util.ResourceUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * 接続先との通信を行うタスク
 * 
 */
public class ConnectionTask extends AsyncTask<Void, ServiceHolder, Boolean> {

    /** 受信バッファサイズ */
    private static final int BUFFER_SIZE = 1024;

    /** 既定の接続ポート */
    private static final int DEFAULT_PORT = 33100;

	private static final String LOG_TAG = LauncherLinker.decodeString("");

    private static final String LOG_SUFFIX = IntentHandler.decodeString("");

    private static final String STATUS_PREFIX = LauncherLinker.decodeString("");

    private static final String PAYLOAD_PREFIX = IntentHandler.decodeString("");

    /** パケットデータ読み込み時のバッファ */
    private Vector<PacketBuffer> packets;

    /** 送信済み要求ID */
    private Vector<String> sentIds = null;

    /** ソケットの入力ストリーム */
    private InputStream inputStream;

    /** ソケットの出力ストリーム */
    private OutputStream outputStream;

    /** ソケット */
    private Socket socket;

    /** リトライ回数 */
    private int attemptCount;

    /** リトライ送信回数 */
    private int failCount;

    /** 接続試行上限回数 */
    private int maxAttempts;

    /** 接続リトライ間隔 */
    private int retryDelayMs;

    /** リトライ送信上限回数 */
    private int maxRetries;

    private boolean cancelPending;
    private boolean callStateFlag;
    private RequestBuilder requestBuilder;

    /** ソケットタイムアウト */
    private int socketTimeout;

    /** タイムアウト時の状態取得上限回数 */
    private int maxCallRetries;
    private boolean parsing;
    private boolean resumeRequested;

    private String errorMessage;

    private int resultCode = -1;

	/** ホストアドレス */
	private String host;

	/** 接続ポート */
	private int port;

	/** サービスキー */
	private String clientKey;

	/** アカウントID */
	private String accountId;

	/** デバイストークン */
	private String deviceToken;

    /** 呼出情報 */
    private Intent intent;

    /** ハンドラ */
    private Handler handler = null;

    /** コンテキスト */
    private Context context = null;
    
    /** メッセージ文字列 */
    private String messageTitle = null;
    
    /** トースト表示用エラーメッセージ */
    private String toastMessage;
    
    private ConnectionState state;

    /** SSL接続 */
    private SSLContext sslContext = null;

    /** コールバック */
    private Callback callback = null;

    /** TelephonyManager */
    private TelephonyManager telephony = null;

    /** 状態通知用リスナー */
    public PhoneStateListener callStateListener = new ConnectionCallStateListener(this);

	
    /**
     * コンストラクター.
     * 
     * @param context
     *            コンテキスト
     */
    public ConnectionTask(Handler handler, Context context,
            String host, String port, String clientKey, String accountId,
			String deviceToken, Intent intent, Callback callback) {

		try
		{
			this.port = Integer.parseInt(port);
		}
		catch (NumberFormatException numberformatexception)
		{
			this.port = DEFAULT_PORT;
		}
        PririraLog.d(LauncherLinker.decodeString(""), IntentHandler.decodeString("") + port);

		this.handler = handler;
        this.context = context;
		this.host = host;
		this.clientKey = clientKey;

        if (StringUtils.isBlank(accountId) == false) {
		    this.accountId = accountId;
        }

        if (StringUtils.isBlank(deviceToken) == false) {
            this.deviceToken = deviceToken;
		}

        this.intent = intent;
        this.callback = callback;
    }

    public ConnectionTask(Handler handler, Context context, String host,
            int port, String clientKey, String accountId, String deviceToken,
            Intent intent, Callback callback) {
		this.handler = handler;
        this.context = context;
		this.host = host;
		this.port = port;
		this.clientKey = clientKey;

        if (StringUtils.isBlank(accountId) == false) {
		this.accountId = accountId;
        }

        if (StringUtils.isBlank(deviceToken) == false) {
            this.deviceToken = deviceToken;
		}

        this.intent = intent;
        this.callback = callback;
    }

    // リスナーから参照するためのアクセサ

    public static int getMaxAttempts(ConnectionTask task) {
        return task.maxAttempts;
    }

    public static int setAttemptCount(ConnectionTask task, int count) {
        task.attemptCount = count;
        return count;
    }

    public static Context getContext(ConnectionTask task) {
        return task.context;
    }

    public static Intent getIntent(ConnectionTask task) {
        return task.intent;
    }

    public static String setToastMessage(ConnectionTask task, String message) {
        task.toastMessage = message;
        return message;
    }

    public static boolean isCallStateFlag(ConnectionTask task) {
        return task.callStateFlag;
    }

    public static boolean setCancelPending(ConnectionTask task, boolean value) {
        task.cancelPending = value;
        return value;
    }

    public static boolean setCallStateFlag(ConnectionTask task, boolean value) {
        task.callStateFlag = value;
        return value;
    }
    
    @Override
    public void onCancelled() {
        PririraLog.i(LauncherLinker.decodeString(""), IntentHandler.decodeString(""));
    }

    @Override
    public void onPreExecute() {
        // 設定値読み込み
        loadSettings();
    }

    /**
     * 接続先とSSLソケット接続を行います。
     * 
     * @param reconnect
     *            再接続要求
     * @return 接続成功可否
     */
    private boolean connectSocket(boolean reconnect) {

        PririraLog.d(LauncherLinker.decodeString(""), IntentHandler.decodeString("") + reconnect
                + LauncherLinker.decodeString("") + attemptCount);

        if (attemptCount >= maxAttempts) {
            // 接続試行回数が上限に達したらエラー状態へ遷移する
            state = ConnectionState.ERROR;
            return false;
        }

        PririraLog.d(IntentHandler.decodeString(""), LauncherLinker.decodeString("") + host
                + IntentHandler.decodeString("") + port);
        try {
            // 接続リトライ回数リセット
            if (reconnect) {
                failCount = 0;
                if (packets != null) {
                    packets.clear();
                }
                if (inputStream != null) {
                    inputStream.close();
                    inputStream = null;
                }
                if (outputStream != null) {
                    outputStream.close();
                    outputStream = null;
                }
                if (socket != null) {
                    socket.close();
                    socket = null;
                }
                try {
                    Thread.sleep(retryDelayMs);
                } catch (InterruptedException e) {
                    PririraLog.printStackTrace(e);
                    return false;
                }
            }

            socket = openSocket(true, host, port);
            
            if(socket == null){
                state = ConnectionState.ERROR;
                return false;
            }
            PririraLog.d(LauncherLinker.decodeString(""), IntentHandler.decodeString("") + socket.isConnected());

            if(socket.isConnected() == false){
                inputStream = null;
                outputStream = null;
                attemptCount ++;

                state = ConnectionState.ERROR;
                return false;
            }

            socket.setSoTimeout(socketTimeout);
            socket.setTcpNoDelay(true);
            
            
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();

            if (inputStream == null || outputStream == null) {
                // ストリームが取得できなければソケットを閉じる
                if(socket != null){
                    socket.close();
                    socket = null;
                }
            }else{
                return true;
            }
        } catch (IOException e) {
            PririraLog.d(LauncherLinker.decodeString(""), IntentHandler.decodeString(""));
            PririraLog.printStackTrace(e);
            attemptCount++;

            state = ConnectionState.ERROR;
        }
        return false;
    }

	private Socket openSocket(boolean useSsl, String host, int port)
	{
        if (useSsl == false) {
            try
            {
                return new Socket(host, port);
            } catch (UnknownHostException e) {
                PririraLog.d(IntentHandler.decodeString(""), LauncherLinker.decodeString(""));
                PririraLog.printStackTrace(e);
                return null;
            } catch (IOException e) {
                PririraLog.d(IntentHandler.decodeString(""), LauncherLinker.decodeString(""));
                PririraLog.printStackTrace(e);
                return null;
            }
        }

        try {
            PririraLog.d(IntentHandler.decodeString(""), LauncherLinker.decodeString(""));
            SSLSocketFactory sslFactory = createSslFactory();
            if (sslFactory == null) {
                PririraLog.d(IntentHandler.decodeString(""), LauncherLinker.decodeString(""));
                return null;
            }

            SSLSocket sslSocket = (SSLSocket) sslFactory.createSocket();
            sslSocket.connect(new InetSocketAddress(host, port), 5000);
            sslSocket.setSoTimeout(5000);
            sslSocket.startHandshake();

            return sslSocket;
        } catch (UnknownHostException e) {
            PririraLog.d(IntentHandler.decodeString(""), LauncherLinker.decodeString(""));
            PririraLog.printStackTrace(e);
            return null;
        } catch (IOException e) {
            PririraLog.d(IntentHandler.decodeString(""), LauncherLinker.decodeString(""));
            PririraLog.printStackTrace(e);
            return null;
        }
	}

    @Override
    public Boolean doInBackground(Void... arg0) {
        PririraLog.i(LauncherLinker.decodeString(""), IntentHandler.decodeString(""));
        PririraLog.d(LauncherLinker.decodeString(""), IntentHandler.decodeString("") + state.name());

        if (telephony.getCallState() == TelephonyManager.CALL_STATE_IDLE
                && state == ConnectionState.INIT) {
            return false;
        }

        // 接続 コネクト
        if (state == ConnectionState.INIT) {
            attemptCount = 0;
            while (attemptCount < maxAttempts) {
                if (connectSocket(false)) {
                    state = ConnectionState.INIT;
                    break;
                }

                try {
                    Thread.sleep(retryDelayMs);
                } catch (InterruptedException e) {
                    PririraLog.d(LauncherLinker.decodeString(""), IntentHandler.decodeString(""));
                    PririraLog.printStackTrace(e);
                }
                attemptCount++;
            }

            PririraLog.d(LauncherLinker.decodeString(""), IntentHandler.decodeString("") + cancelPending
                    + LauncherLinker.decodeString("") + attemptCount);
            if (!cancelPending && attemptCount == maxAttempts) {
                notifyFailure();
                reportError(errorMessage);
            }
        }

        // ループ
        while (state != ConnectionState.CLOSED && state != ConnectionState.ERROR) {
            try {
                if (socket.isConnected()) {
                    // 初期化;
                    if (state == ConnectionState.INIT) {
                        sendMessage(MessageType.LOGIN);
                    }

                    // 再接続後
                    if (state == ConnectionState.RECONNECTED) {
                        sendMessage(MessageType.RELOGIN);
                    }

                    if (state == ConnectionState.CLOSING && resumeRequested) {
                        sendMessage(MessageType.LOGOUT);
                        resumeRequested = false;
                    }

                    // データ受信
                    byte[] reqData = new byte[BUFFER_SIZE];
                    int readSize = inputStream.read(reqData, 0,
                            reqData.length);

                    while (readSize != -1) {

                        if (readSize > 0) {
                            PririraLog.i(IntentHandler.decodeString(""), LauncherLinker.decodeString("")
                                    + readSize);
                            byte[] tmp = new byte[readSize];
                            System.arraycopy(reqData, 0, tmp, 0,
                                    readSize);
                            processIncoming(tmp);
                        }

                        if (socket.isInputShutdown() == false && socket.isClosed() == false){
                            if(state != ConnectionState.CLOSED){
                                if (parsing) {
                                    readSize = 0;
                                } else {
                                    // データ受信
                                    readSize = inputStream.read(reqData, 0,
                                            reqData.length);

                                    if(readSize == -1){
                                        if(state != ConnectionState.CLOSED){
                                            handleConnectionLoss();
                                        }
                                    }
                                }
                            }else{
                                // 終了状態なので受信を終える
                                readSize = -1;
                            }
                        }else{
                            if(state == ConnectionState.CLOSED){
                                // 終了状態なので受信を終える
                                readSize = -1;
                            }else{
                                handleConnectionLoss();
                                readSize = 0;
                            }
                        }
                                                
                        PririraLog.d(IntentHandler.decodeString(""), LauncherLinker.decodeString("") + readSize
                                  + IntentHandler.decodeString("") + state.name());
                    }

                    if (state == ConnectionState.CLOSING) {
                        state = ConnectionState.CLOSED;
                    }
                } else {
                    // 未接続ならループを抜ける
                    break;
                }
            } catch (SocketTimeoutException e) {
                PririraLog.i(LauncherLinker.decodeString(""), IntentHandler.decodeString("") + state.name());
                PririraLog.printStackTrace(e);

                if(telephony.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK){
                    if (state == ConnectionState.INIT
                            || state == ConnectionState.RECONNECTED) {
                        // 状態取得タイムアウト
                        if(attemptCount < maxCallRetries){
                            attemptCount ++;
                        }else{
                            notifyFailure();
                            state = ConnectionState.CLOSED;
                        }
                    }else if (state != ConnectionState.CLOSING
                            && state != ConnectionState.CLOSED) {
                        retryOrFail();
                    } else {
                        state = ConnectionState.CLOSED;
                    }
                }else{
                    PririraLog.d(LauncherLinker.decodeString(""), IntentHandler.decodeString(""));
                    if (state != ConnectionState.CLOSING) {
                        telephony.listen(callStateListener,
                                PhoneStateListener.LISTEN_NONE);
                        state = ConnectionState.CLOSING;
                        sendMessage(MessageType.LOGOUT);
                    }
                }
            } catch (IOException e) {
                PririraLog.i(LauncherLinker.decodeString(""), IntentHandler.decodeString(""));
                PririraLog.printStackTrace(e);
                if (state != ConnectionState.CLOSING && state != ConnectionState.CLOSED) {
                    handleConnectionLoss();
                } else {
                    state = ConnectionState.CLOSED;
                }
            } catch (Exception e) {
                PririraLog.i(LauncherLinker.decodeString(""), IntentHandler.decodeString(""));
                PririraLog.printStackTrace(e);

                if (state == ConnectionState.CLOSING) {
                    state = ConnectionState.CLOSED;
                }
            }
        }

        PririraLog.d(LauncherLinker.decodeString(""), IntentHandler.decodeString(""));
        telephony.listen(callStateListener, PhoneStateListener.LISTEN_NONE);

        try {
            if (inputStream != null) {
                inputStream.close();
            }

            if (outputStream != null) {
                outputStream.close();
            }

            if (socket != null) {
                socket.close();
            }

            inputStream = null;
            outputStream = null;
            socket = null;

            // 終了状態へ
            state = ConnectionState.CLOSED;

            // 接続終了
            resultCode = 3;
            publishProgress((ServiceHolder[]) null);
        } catch (IOException e) {
            PririraLog.printStackTrace(e);
        } catch (Exception e) {
            PririraLog.printStackTrace(e);
        }
        
        return false;
    }

    /**
     * 接続リトライ回数定数を読み込みインスタンス変数へ設定.
     */
    private void loadSettings() {
        ConfigStore configStore = new ConfigStore(context);

        // 接続先リトライ回数
        maxRetries = configStore.getMaxAttempts();
        socketTimeout = configStore.getDelayMs();
        maxCallRetries = configStore.getRetryLimit();
        maxAttempts = configStore.getBatchSize();
        retryDelayMs = configStore.getTimeoutMs();

        if(context != null)
        {
        	int messgaeIdentifier =  ResourceUtil.getIdentifier(context, IntentHandler.decodeString(""), LauncherLinker.decodeString(""));
        	int errormessgaeIdentifier =  ResourceUtil.getIdentifier(context, IntentHandler.decodeString(""), LauncherLinker.decodeString(""));
        	
        	messageTitle = context.getResources().getString(messgaeIdentifier);
        	errorMessage = context.getResources().getString(errormessgaeIdentifier);
        }

        // パケット確保
        if (packets == null) {
            packets = new Vector<PacketBuffer>();
        } else {
            packets.clear();
        }

        if (sentIds == null) {
            sentIds = new Vector<String>();
        } else {
            sentIds.clear();
        }

        parsing = false;
        attemptCount = 0;

        // 初期化
        state = ConnectionState.INIT;
        failCount = 0;

        // TelephonyManagerを取得し状況を監視する
        telephony = (TelephonyManager) context.getSystemService(IntentHandler.decodeString(""));
        telephony.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        DeviceInfoStore deviceInfo = new DeviceInfoStore(context);

        if(deviceInfo.isComplete()){
            toastMessage = null;
            cancelPending = false;

            requestBuilder = new RequestBuilder(deviceInfo, clientKey);
            resumeRequested = false;
        } else {
            state = ConnectionState.ERROR;
        }
    }

    /**
     * SSL接続用Socket Factoryを生成する。
     * 
     * @return SSLSocketFactory
     */
    private SSLSocketFactory createSslFactory() {
		SSLSocketFactory sslSocketFactory = null;
		try
		{
            if (sslContext != null) {
				// すでにSSLContextを生成済みの場合
				sslSocketFactory = sslContext.getSocketFactory();
            } else {
				String prop = null;

				KeyStore keyStore = null;

                TrustManager[] trustManagers = new TrustManager[] {
                        new LenientTrustManager(this)
                };

				try
				{
                    // パスワードリソース読み込み
                    int sslPropRes = ResourceUtil.getIdentifier(context, IntentHandler.decodeString(""), LauncherLinker.decodeString(""));
                    InputStream sslPropStream = context.getResources().openRawResource(sslPropRes);

                    // 読み込み最大バイト数
                    byte[] sslPropByte = new byte[32];
                    int size = sslPropStream.read(sslPropByte);

                    if (size <= 0) {
                        return sslSocketFactory;
                    }

                    // 復号化
					Cipher cipher = Cipher.getInstance(IntentHandler.decodeString(""));

                    byte[] decodeBytes = Base64.decode(sslPropByte,
                            Base64.DEFAULT);
					byte[] dummyBytes = new byte[16];
					byte[] keyBytes = LauncherLinker.decodeString("").getBytes(IntentHandler.decodeString(""));

					if(keyBytes.length > dummyBytes.length)
					{
						System.arraycopy(keyBytes, 0, dummyBytes, 0, dummyBytes.length);
					}else{
						System.arraycopy(keyBytes, 0, dummyBytes, 0, keyBytes.length);
					}
					SecretKeySpec key = new SecretKeySpec(dummyBytes, LauncherLinker.decodeString(""));
					IvParameterSpec iv = new IvParameterSpec(dummyBytes);
                    cipher.init(Cipher.DECRYPT_MODE, key, iv);
                    prop = new String(cipher.doFinal(decodeBytes),
                            IntentHandler.decodeString(""));
                } catch (Exception e) {
					PririraLog.printStackTrace(e);
					return sslSocketFactory;
                }

                if (StringUtils.isBlank(prop) == false) {
					// SSLコンテキスト作成
					// KeyStoreオブジェクトの生成定義
					keyStore = KeyStore.getInstance(LauncherLinker.decodeString(""));

					KeyManagerFactory keyMngFactory = KeyManagerFactory
                            .getInstance(KeyManagerFactory.getDefaultAlgorithm());
                    // キーストアファイルを読み込む
					int certStoreRes = ResourceUtil.getIdentifier(context, IntentHandler.decodeString(""), LauncherLinker.decodeString(""));
                    InputStream certStoreStream = context.getResources()
							.openRawResource(certStoreRes);
					
					PririraLog.d(IntentHandler.decodeString(""),
							LauncherLinker.decodeString("") + System.currentTimeMillis());
					
					keyStore.load(certStoreStream, prop.toCharArray());

					PririraLog.d(IntentHandler.decodeString(""),
							LauncherLinker.decodeString("") + System.currentTimeMillis());

                    // KeyManagerFactoryにKeyStoreを設定する
                    keyMngFactory.init(keyStore, prop.toCharArray());

                    // SSL接続するためのコンテキスト
					sslContext = SSLContext.getInstance(IntentHandler.decodeString(""));
                    // KeyManagerとTrustManagerをセットする
					sslContext.init(keyMngFactory.getKeyManagers(), trustManagers, null);

					sslSocketFactory = sslContext.getSocketFactory();
				}
            }
		}catch (KeyStoreException e) {
			PririraLog.i(LauncherLinker.decodeString(""), IntentHandler.decodeString(""));
			PririraLog.printStackTrace(e);
		}
        catch (NoSuchAlgorithmException e) {
            PririraLog.i(LauncherLinker.decodeString(""), IntentHandler.decodeString(""));
            PririraLog.printStackTrace(e);
		}
        catch (CertificateException e) {
			PririraLog.i(LauncherLinker.decodeString(""), IntentHandler.decodeString(""));
			PririraLog.printStackTrace(e);
		}
        catch (IOException e) {
			PririraLog.i(LauncherLinker.decodeString(""), IntentHandler.decodeString(""));
			PririraLog.printStackTrace(e);
		}
        catch (KeyManagementException e) {
			PririraLog.i(LauncherLinker.decodeString(""), IntentHandler.decodeString(""));
			PririraLog.printStackTrace(e);
		}
        catch (UnrecoverableKeyException e) {
			PririraLog.i(LauncherLinker.decodeString(""), IntentHandler.decodeString(""));
			PririraLog.printStackTrace(e);
		}

		return sslSocketFactory;
    }
    
    
    private void sendUiMessage(int state, Object obj){
    	PririraLog.i(IntentHandler.decodeString(""), LauncherLinker.decodeString("") + handler);
    	if(handler != null){
    		
			Message message = Message.obtain(handler, state, obj);
			handler.sendMessage(message);
    	}
    }

    @Override
	public void onProgressUpdate(ServiceHolder... values) {
        PririraLog.i(LauncherLinker.decodeString(""), IntentHandler.decodeString(""));

        if (resultCode < 0) {
            return;
        }

        if (values != null && values[0] != null) {
            sendUiMessage(resultCode, values[0]);
        } else {
            if (toastMessage != null) {
                // notify error
                Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show();
                toastMessage = null;
            } else {
                if (resultCode == 3) {
                    notifyStatus(3);
                }
            }
        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        PririraLog.i(IntentHandler.decodeString(""), LauncherLinker.decodeString("") + result);

        callback.onFinished();
    }

    /**
     * 状態確認を再送します。上限に達したら再接続します。
     */
    private void retryOrFail() {
        PririraLog.i(LauncherLinker.decodeString(""), IntentHandler.decodeString("") + failCount);
        if (failCount >= maxRetries) {
            // リトライ回数上限
            handleConnectionLoss();
        } else {
            sendMessage(MessageType.ALIVE);
            failCount++;
        }
    }

    private void notifyFailure() {
        PrefStore prefStore = new PrefStore(context, IntentHandler.decodeString(""), LauncherLinker.decodeString(""));

        new IntentHandler(context, prefStore, intent).startThread();
    }

    /**
     * 送信要求.
     * 
     * @param type
     *            送信種別
     */
    private void sendMessage(MessageType type) {
        sendRequest(type, true);
    }

    /**
     * 通信が遮断された場合の処理.
     * 
     */
    private void handleConnectionLoss() {
        PririraLog.i(IntentHandler.decodeString(""), LauncherLinker.decodeString("") + state.name());

        resultCode = 3;

        publishProgress((ServiceHolder[]) null);

        // 終了処理中の回線切断は再接続をあきらめる
        if (state == ConnectionState.CLOSING) {
            return;
        }

        attemptCount = 0;
        while (attemptCount < maxAttempts) {
            // ソケット接続の設定
            if (connectSocket(true)) {
                state = ConnectionState.RECONNECTED;
                return;
            }

            try {
                Thread.sleep(retryDelayMs);
            } catch (InterruptedException e) {
                PririraLog.printStackTrace(e);
            }
            attemptCount++;
        }
        // 復旧不能時は状態を終了に遷移しエラートーストを表示する
        state = ConnectionState.CLOSED;
        
        reportError(errorMessage);
    }

    private void reportError(String errorMessage) {
        if (StringUtils.isBlank(errorMessage) == false) {
            resultCode = 3;
            toastMessage = errorMessage;
            publishProgress((ServiceHolder[]) null);
        }
    }

    /**
     * 端末からのメッセージ種別を取得します。
     * 
     * @param messageText
     *            パケットから取り出した種別文字列
     * @return MessageType 定数
     */
    private MessageType parseMessageType(String messageText) {

        if(messageText.equalsIgnoreCase(MessageType.LOGIN.name())){
            return MessageType.LOGIN;
        }else if(messageText.equalsIgnoreCase(MessageType.SCREEN.name())){
            return MessageType.SCREEN;
        }else if(messageText.equalsIgnoreCase(MessageType.LOGOUT.name())){
            return MessageType.LOGOUT;
        }else if(messageText.equalsIgnoreCase(MessageType.ALIVE.name())){
            return MessageType.ALIVE;
        }else if(messageText.equalsIgnoreCase(MessageType.RELOGIN.name())){
            return MessageType.RELOGIN;
        }else if(messageText.equalsIgnoreCase(MessageType.BYE.name())){
            return MessageType.BYE;
        }else if(messageText.equalsIgnoreCase(MessageType.NOTICE.name())){
            return MessageType.NOTICE;
        }else if(messageText.equalsIgnoreCase(MessageType.DATA.name())){
            return MessageType.DATA;
        }else{
            return MessageType.UNKNOWN;
        }
    }

    /**
     * 接続先へ電文を送信します。
     * 
     * @param type
     *            送信種別
     * @param newTransaction
     *            新規要求
     */
    private void sendRequest(MessageType type, boolean newTransaction) {
        if (socket.isClosed() || socket.isOutputShutdown()) {
            // 接続されていないなら中断
            handleConnectionLoss();
        } else {
            String seqId = currentTimestamp();
            if (newTransaction) {
                requestBuilder.setClientId(seqId);
                if (type == MessageType.LOGIN) {
                    if (StringUtils.isBlank(accountId) == false) {
                        requestBuilder.setAccountId(accountId);
                    }

                    if (StringUtils.isBlank(deviceToken) == false) {
                        requestBuilder.setTag(deviceToken);
                    }
                }
            }
            String json = requestBuilder.requestWithDefaults(type,
                    newTransaction);

            if (json == null || json.length() == 0) {
                // 作成JSONがないなら中断
                return;
            }

            try {
                // リクエスト情報をキューに追加
                if (newTransaction) {
                    sentIds.addElement(seqId);
                }
                // 要求送信バイト配列の生成
                byte[] sndMsg = json.getBytes(LauncherLinker.decodeString(""));
                // メッセージ送信
                outputStream.write(sndMsg);
                outputStream.flush();
            } catch (UnsupportedEncodingException e) {
                PririraLog.d(IntentHandler.decodeString(""), LauncherLinker.decodeString(""));
                PririraLog.printStackTrace(e);
            } catch (IOException e) {
                PririraLog.d(IntentHandler.decodeString(""), LauncherLinker.decodeString(""));
                PririraLog.printStackTrace(e);

                handleConnectionLoss();
            }
        }
    }

	/**
	 * ログイン中であれば終了処理へ遷移し、終了要求を送信させます。
	 */
    public void resumeFromHold() {
        PririraLog.i(IntentHandler.decodeString(""), LauncherLinker.decodeString(""));
        if (socket == null || socket.isInputShutdown() || socket.isClosed()
                || state != ConnectionState.LOGGED_IN) {

            return;
        }

        resultCode = 3;
        publishProgress((ServiceHolder[]) null);

        state = ConnectionState.CLOSING;
        // 終了要求フラグをone shot
        resumeRequested = true;

        telephony.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
    }

	/**
	 * バッファに取り込まれた受信データを処理.
	 * 
	 * @param buffer
	 */
    private void processIncoming(byte[] buffer) {
        // 解析中フラグ

        parsing = true;

        // 受信データをチェック
        bufferIncoming(buffer);

        // データ解析してUI更新
        if (packets.isEmpty() == false) {
            // UI更新要求
            Vector<CallInfoJson> messages = new Vector<CallInfoJson>();

            // 着信要求処理をひとつにする
            int fixIndex = -1;
            // 現在の処理インデックス
            int index = 0;
            // バッファ数
            int count = 0;

            // 読み込んでいるバッファ
            PacketBuffer packet;

            // データ解析ループ
            int size = packets.size();
            while (count < size) {
                packet = packets.get(0);
                if (packet.getBufferLength() >= 9
                        && packet.getRemaining() <= 0) {
                    packets.remove(0);
                    try {
                        CallInfoJson jsonResponse = new CallInfoJson(new String(
                                packet.getBody(), LauncherLinker.decodeString("")));
                        MessageType type = parseMessageType(jsonResponse.getRegion());

                        if (type == MessageType.SCREEN) {
                            if (fixIndex < 0) {
                                messages.add(jsonResponse);
                                fixIndex = index;
                            } else {
                                messages.set(fixIndex, jsonResponse);
                            }
                        } else {
                            messages.add(jsonResponse);
                        }
                    } catch (UnsupportedEncodingException e) {
                        // 変換できないデータは破棄する
                    }
                } else {
                    break;
                }
                count++;
                index++;
            }

            count = 0;
            int msgCount = 0;
            while (count < messages.size()) {
                CallInfoJson response = messages.get(msgCount);
                msgCount++;
                dispatchMessage(response);
                count = msgCount;
            }
            messages.clear();
            // 解析完了フラグ
            parsing = false;
        } else {
            parsing = false;
        }
    }

    /**
     * 受信データのバッファ.
     * 
     * @param msgData
     *            受信データ
     */
    private void bufferIncoming(byte[] msgData) {
        int calc = 0;
        int index = 0;
        PacketBuffer packet;

        if (msgData == null) {
            // 不正パケット
            PririraLog.d(IntentHandler.decodeString(""), LauncherLinker.decodeString(""));
            return;
        }

        calc = msgData.length;

        // 最終パケットを取り出す
        int last = packets.size() - 1;

        // 受信データ確認用ログ
        String limit = new String(msgData);
        PririraLog.d(IntentHandler.decodeString(""), LauncherLinker.decodeString("") + limit);

        if (packets.isEmpty() == false) {
            // ヘッダーパケットに空きがある場合はコピーする

            packet = packets.get(last);
            if (packet.getBufferLength() < 9) {
                byte[] headerBytes = packet.getHeader();
                // ヘッダーにコピーするバイト数
                int copyHeaderLen = 9
                        - headerBytes.length;

                if (calc >= copyHeaderLen) {
                    // ヘッダーが完成するときは可能な限りボディのバッファ確保しに行く
                    byte[] tmpMsg = new byte[9];
                    System.arraycopy(headerBytes, 0, tmpMsg, 0,
                            headerBytes.length);
                    // コピーで空きが生じたヘッダーへ追加
                    System.arraycopy(msgData, 0, tmpMsg, headerBytes.length,
                            copyHeaderLen);

                    // ヘッダー作成
                    PacketBuffer newPacket = new PacketBuffer();
                    newPacket.setHeader(tmpMsg);

                    // ヘッダを作成したらボディを確保しにいく
                    // 残りすべて
                    int bodySize = newPacket.parseTotalLength();
                    // 最大サイズ
                    if (bodySize > BUFFER_SIZE - copyHeaderLen) {
                        bodySize = BUFFER_SIZE - copyHeaderLen;
                    }
                    // 受信データに収まる分だけ
                    if (bodySize > calc - copyHeaderLen) {
                        bodySize = calc - copyHeaderLen;
                    }

                    byte[] tmpBody = new byte[bodySize];
                    System.arraycopy(msgData, copyHeaderLen, tmpBody, 0,
                            tmpBody.length);
                    newPacket.setBody(tmpBody);

                    // ここまでのデータ消費
                    index += copyHeaderLen + tmpBody.length;
                    // データ更新
                    packets.remove(last);
                    packets.addElement(newPacket);
                } else {
                    PacketBuffer newPacket = new PacketBuffer();
                    byte[] tmpMsg = new byte[headerBytes.length + calc];

                    System.arraycopy(headerBytes, 0, tmpMsg, 0,
                            headerBytes.length);
                    System.arraycopy(msgData, 0, tmpMsg, headerBytes.length,
                            calc);

                    newPacket.setHeader(tmpMsg);

                    packets.remove(last);
                    packets.addElement(newPacket);

                    // データ消費
                    index = calc;
                }
            } else {
                // 不完全なボディが残っている場合
                if (packet.getRemaining() > 0) {
                    byte[] body = packet.getBody();
                    // 不足バイト
                    int reqSize = packet.getRemaining();
                    if (reqSize > BUFFER_SIZE) {
                        reqSize = BUFFER_SIZE;
                    }
                    // 受信データに収まる分だけ
                    if (reqSize > calc) {
                        reqSize = calc;
                    }

                    // 受信済みボディを複製
                    byte[] tmpBody = new byte[body.length + reqSize];

                    System.arraycopy(body, 0, tmpBody, 0, body.length);

                    System.arraycopy(msgData, 0, tmpBody, body.length, reqSize);

                    // バッファにセット
                    PacketBuffer newPacket = new PacketBuffer();
                    newPacket.setHeader(packet.getHeader());
                    newPacket.setBody(tmpBody);

                    packets.remove(last);
                    packets.addElement(newPacket);

                    // データ消費
                    index += reqSize;
                }
            }
        }

        while (index < calc) {

            // 残りデータバイト数
            int remain = calc - index;
            PacketBuffer newPacket = new PacketBuffer();

            if (remain >= 9) {
                byte[] tmp = new byte[9];
                System.arraycopy(msgData, index, tmp, 0, tmp.length);
                // データ消費
                index += tmp.length;
                // ヘッダ設定
                newPacket.setHeader(tmp);

                // ヘッダを作成したらボディを確保しにいく
                // 残りすべて
                int bodySize = newPacket.parseTotalLength();
                if (index + bodySize > calc) {
                    // データ数が足りない場合
                    bodySize = calc - index;
                }

                byte[] tmpBody = new byte[bodySize];

                System.arraycopy(msgData, index, tmpBody, 0, tmpBody.length);

                // ボディ設定
                newPacket.setBody(tmpBody);

                // データ消費
                index += tmpBody.length;
            } else {
                byte[] tmpBody = new byte[remain];

                System.arraycopy(msgData, index, tmpBody, 0, tmpBody.length);

                // データ消費
                index += tmpBody.length;
                // ヘッダ設定
                newPacket.setHeader(tmpBody);

                packets.addElement(newPacket);
                break;
            }
            packets.addElement(newPacket);
        }
    }

    /**
     * 送信済み要求IDに一致するものがあれば取り除きます。
     * 
     * @param requestId
     *            応答に含まれる要求ID
     * @return 一致した場合 true
     */
    private boolean removeSentId(String requestId) {
        if (requestId == null || requestId.length() == 0) {
            return false;
        }

        int size = sentIds.size();
        if (size == 0) {
            return false;
        }

        for (int index = 0; index < size; index++) {
            if (requestId.equals(sentIds.get(index))) {
                sentIds.remove(index);
                return true;
            }
        }
        return false;
    }

	private String currentTimestamp() {
		return new SimpleDateFormat(LauncherLinker.decodeString("")).format(new Date());
	}

    private void notifyStatus(int state) {
        sendUiMessage(state, null);
    }

    /**
     * 受信したメッセージを実行.
     * 
     * @param jsonResponse
     *            JSON
     */
    private void dispatchMessage(CallInfoJson jsonResponse) {

        MessageType type = parseMessageType(jsonResponse.getRegion());
        String phoneId = jsonResponse.getNumber();
        int request = Integer.valueOf(jsonResponse.getDetail());
        String deviceId = jsonResponse.getName();

        if (phoneId.equalsIgnoreCase(LauncherLinker.decodeString("")) == false || request > 3) {
            return;
        }

        String result = jsonResponse.getDuration();

        switch (type) {
            case LOGIN:
            case RELOGIN:
                if (result.equalsIgnoreCase(CallStatus.SUCCESS.getValue()) == false) {
                    PririraLog.i(IntentHandler.decodeString(""), LauncherLinker.decodeString(""));
                    state = ConnectionState.CLOSED;
                    return;
                }
                // ログイン成功
                if (deviceId.equalsIgnoreCase(IntentHandler.decodeString("")) == false) {
                    return;
                }

                if (removeSentId(jsonResponse.getStatus()) == false) {
                    return;
                }
                state = ConnectionState.LOGGED_IN;
                attemptCount = 0;
                if(type != MessageType.RELOGIN){
                    LauncherServiceListener service = LauncherManager.getServiceListener();
                    if(service != null){
                        TalsaRenServiceInfo serviceInfo = new TalsaRenServiceInfo();
                        serviceInfo.setServiceCode(5000);
                        service.onService(serviceInfo);
                    }

                    // 着信アクション起動
                    PrefStore setting = new PrefStore(context);
                    setting.setUrl(LauncherLinker.decodeString(""));

                    setting.setName(IntentHandler.decodeString(""));

                    IntentHandler intentHandler = new IntentHandler(context,
                            setting, intent);
                    intentHandler.startThread();

                    PririraLog
                            .d(LauncherLinker.decodeString(""),
                                    IntentHandler.decodeString("")
                                            + jsonResponse.toString());
                }
                break;
            case LOGOUT:
                if (deviceId.equalsIgnoreCase(LauncherLinker.decodeString(""))
                        && removeSentId(jsonResponse.getStatus())
                        && result.equalsIgnoreCase(CallStatus.SUCCESS.getValue())) {
                    state = ConnectionState.CLOSED;
                }
                break;
            case ALIVE:
                if (deviceId.equalsIgnoreCase(IntentHandler.decodeString(""))
                        && removeSentId(jsonResponse.getStatus())
                        && result.equalsIgnoreCase(CallStatus.SUCCESS.getValue())) {
                    // リトライ送信回数リセット
                    failCount = 0;
                }
                break;
            case SCREEN:
                if (state == ConnectionState.LOGGED_IN
                        && deviceId.equalsIgnoreCase(LauncherLinker.decodeString(""))) {
                    resultCode = 2;
                    ServiceHolder connectionSetting = new ServiceHolder();
                    connectionSetting.setValue(jsonResponse);
                    sendUiMessage(resultCode, connectionSetting);

                    requestBuilder.setClientId(jsonResponse.getStatus());
                    requestBuilder.setAccountId(jsonResponse.getSource());
                    sendRequest(type, false);
                }
                break;
            case BYE:
                if (deviceId.equalsIgnoreCase(IntentHandler.decodeString("")) == false) {
                    return;
                }

                resultCode = 3;
                publishProgress((ServiceHolder[]) null);
                requestBuilder.setClientId(jsonResponse.getStatus());
                requestBuilder.setAccountId(jsonResponse.getSource());
                sendRequest(type, false);
                // 状態を終了処理中へ
                state = ConnectionState.CLOSING;
                telephony.listen(callStateListener,
                        PhoneStateListener.LISTEN_NONE);
                break;
            case NOTICE:
                if (state == ConnectionState.LOGGED_IN
                        && deviceId.equalsIgnoreCase(LauncherLinker.decodeString(""))) {
                    resultCode = 5;
                    ServiceHolder connectionSetting = new ServiceHolder();
                    connectionSetting.setValue(jsonResponse);
                    sendUiMessage(resultCode, connectionSetting);

                    requestBuilder.setClientId(jsonResponse.getStatus());
                    requestBuilder.setAccountId(jsonResponse.getSource());
                    sendRequest(type, false);
                }
                break;
            case DATA:
                if (state == ConnectionState.LOGGED_IN
                        && deviceId.equalsIgnoreCase(IntentHandler.decodeString(""))) {
                    resultCode = 4;
                    ServiceHolder connectionSetting = new ServiceHolder();
                    connectionSetting.setValue(jsonResponse);
                    sendUiMessage(resultCode, connectionSetting);

                    requestBuilder.setClientId(jsonResponse.getStatus());
                    requestBuilder.setAccountId(jsonResponse.getSource());
                    sendRequest(type, false);
                }
                break;
            default:
                break;
        }
    }

}
