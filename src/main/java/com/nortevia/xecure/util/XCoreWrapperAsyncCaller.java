/*
 * Runs one XCoreWrapperAsyncParam invocation on an AsyncTask background thread and hands its
 * return value back as the task result.
 */
package com.nortevia.xecure.util;

import android.os.AsyncTask;

public class XCoreWrapperAsyncCaller extends AsyncTask<XCoreWrapperAsyncParam, Integer, Object> {

    @Override
    protected Object doInBackground(XCoreWrapperAsyncParam... params) {
        // Needs exactly one parameter; none, several, or a failed invocation all give null, as
        // does a method that itself returns null.
        if(params != null && 1 == params.length){

            // get input parameter
            XCoreWrapperAsyncParam aXCoreWrapperParam = params[0];

            // try to invoke method
            try {
                return aXCoreWrapperParam.invoke();
            } catch (Exception e) {
            }
        }

        // return value
        return null;
    }
}
