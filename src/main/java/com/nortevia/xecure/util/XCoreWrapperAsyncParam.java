/*
 * Packages a reflective call, meaning the method, its receiver and its arguments, so it can be
 * invoked later, as XCoreWrapperAsyncCaller does off the calling thread.
 */
package com.nortevia.xecure.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class XCoreWrapperAsyncParam {

    // instance variables
    private Method mMethod;
    private Object mReciever;
    private Object[] mParams;

    public XCoreWrapperAsyncParam(Method aMethod, Object aReciever, Object ... aParams){

        mMethod = aMethod;
        mReciever = aReciever;

        // copy array
        int aArrayLength = aParams.length;
        // Copies the argument references into a new array, so later changes to the caller's array
        // do not alter this call.
        this.mParams = new Object[aArrayLength];
        for(int aIndexCount = 0; aIndexCount < aArrayLength; aIndexCount++){
            mParams[aIndexCount] = aParams[aIndexCount];
        }
    }

    /**
     * Makes the method accessible first so non-public methods can be called; anything the target
     * throws arrives wrapped in InvocationTargetException.
     */
    public Object invoke() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException{

        // query accessible
        this.mMethod.setAccessible(true);

        // invoke method
        return this.mMethod.invoke(this.mReciever, this.mParams);

    }
}
