/*
 * Keeps at most one live receiver for connectivity broadcasts and passes each change, as a network
 * type from SDKUtils, to every registered Observer. The static fields INSTANCE and observerSet are
 * shared state, guarded by the class lock. Observers can be added or removed at any time, but
 * updates arrive only after registerBroadcastReceiver and stop after unregisterBroadcastReceiver.
 */
package com.telsarix.enginesdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Network 연결 상태를 Observer로 전달해주는 BroadcastReceiver 클래스
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {
    /**
     * Non-null only between a register call and the matching unregister call, so a second
     * registerBroadcastReceiver call registers nothing new.
     */
    private static ConnectivityChangeReceiver INSTANCE;
    /**
     * A set keeps each observer once, so registering the same observer twice leaves one entry and
     * the second register call returns false.
     */
    private static HashSet<Observer> observerSet = new HashSet<>();

    /**
     * Constructor, Empty Class로 설정
     */
    public ConnectivityChangeReceiver() {
        super();
    }

    /**
     * BroadcastReceiver 등록.
     *
     * @param context  Context객체(Activity 또는 Application)
     */
    protected synchronized static void registerBroadcastReceiver(@NonNull Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }

        if (INSTANCE == null) {
            INSTANCE = new ConnectivityChangeReceiver();
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(INSTANCE, intentFilter);
        }
    }

    /**
     * BroadcastReceiver 등록 해지.
     *
     * @param context  Context객체(Activity 또는 Application)
     */
    protected synchronized static void unregisterBroadcastReceiver(@NonNull Context context) {
        if (context == null) throw new IllegalArgumentException("Context cannot be null.");

        if (INSTANCE != null) {
            // Clearing INSTANCE after unregistering lets a later registerBroadcastReceiver call
            // create and register a fresh receiver.
            context.unregisterReceiver(INSTANCE);
            INSTANCE = null;
        }
    }

    /*
        Override from BroadcastReceiver
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) return;

        String action = intent.getAction();
        if (action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            synchronized (ConnectivityChangeReceiver.class) {
                // With no observers, the network type is never looked up.
                if (!observerSet.isEmpty()) {
                    int netType = SDKUtils.getConnectedNetworkType(context);
                    notify(netType);
                }
            }
        }
    }

    /*
        Interface for Observer
     */
    public interface Observer {
        void update(int netType);
    }

    /*
        Add-Remove-Notify Functions
     */
    public static boolean register(@NonNull Observer observer) {
        boolean ret = false;
        if (observer == null) return ret;

        synchronized (ConnectivityChangeReceiver.class) {
            // add returns false when the observer is already in the set.
            ret = observerSet.add(observer);
        }
        return ret;
    }

    public static boolean remove(@NonNull Observer observer) {
        boolean ret = false;
        if (observer == null) return ret;

        synchronized (ConnectivityChangeReceiver.class) {
            if (!observerSet.isEmpty()) ret = observerSet.remove(observer);
        }
        return ret;
    }

    private void notify(int netType) {
        // The class lock is reentrant, so taking it again while onReceive already holds it does
        // not block.
        synchronized (ConnectivityChangeReceiver.class) {
            if (!observerSet.isEmpty()) {
                Iterator<Observer> itr = new HashSet<>(observerSet).iterator();
                while (itr.hasNext()) {
                    // Iterating over a copy lets an observer call register or remove from inside
                    // update without disturbing this loop.
                    itr.next().update(netType);
                }
            }
        }
    }
}
