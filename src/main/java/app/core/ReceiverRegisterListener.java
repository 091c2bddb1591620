/*
 * After a Play services task succeeds, registers MainView's token receiver, so token broadcasts
 * arrive only once that task has completed.
 */
package app.core;

import android.content.IntentFilter;

import com.google.android.gms.tasks.OnSuccessListener;

import sam.myanycar.samsungFire.MainView;

public class ReceiverRegisterListener implements OnSuccessListener<Void> {

    public final MainView activity;

    /**
     * 작업이 성공하면 MainView 의 BroadcastReceiver 를 등록하여 브로드캐스트 수신을 시작한다.
     */
    @Override
    public void onSuccess(Void result) {
        // The filter matches a single action.
        IntentFilter receiveIntentFilter = new IntentFilter(WakeLockUtil.unscramble(""));
        this.activity.registerReceiver(this.activity.tokenBroadcastReceiver, receiveIntentFilter);
    }

    public ReceiverRegisterListener(MainView activity) {
        this.activity = activity;
    }
}
