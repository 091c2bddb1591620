/*
 * Offers one shared instance whose methods forward to static CoreWrapper calls for error state,
 * session attributes and host name, software token login and PIN handling, and an external path.
 * The instance holds no state of its own, so every result comes from CoreWrapper.
 */
package com.nortevia.xecure.util;

import com.nortevia.xecure.core.CoreWrapper;

public class XCoreUtil {

    /**
     * Volatile so that a thread seeing a non-null reference also sees the fully built instance
     * under the double-checked lock in getInstance.
     */
    private static volatile XCoreUtil mUniqueXCoreUtilInstance = null;

    public static XCoreUtil getInstance(){
        // The outer check skips locking once the instance exists; the inner check, inside the
        // lock, stops two threads that both saw null from each creating one.
        if (mUniqueXCoreUtilInstance == null) {
            // synchronized because of thread dangerous
            synchronized (XCoreUtil.class) {
                if(mUniqueXCoreUtilInstance == null){
                    mUniqueXCoreUtilInstance = new XCoreUtil();
                }
            }
        }
        return mUniqueXCoreUtilInstance;
    }

    public void resetError(){
        CoreWrapper.resetError();
    }

    public void setError(int aErrorKey){
        CoreWrapper.setError(aErrorKey);
    }

    public int lastErrCode(){
        return CoreWrapper.lastErrCode();
    }

    public String lastErrMsg(){
        return CoreWrapper.lastErrMsg();
    }

    /**
     * Clears any earlier error before asking CoreWrapper to delete the session for the given
     * address, and returns its result code unchanged.
     */
    public int endSession(String aXaddr){
        resetError();
        return CoreWrapper.deleteSession(aXaddr);
    }

    public String getAttribute(long aSessionID, String aName){
        return CoreWrapper.getAttribute(aSessionID, aName);
    }

    public void setAttribute(long aSessionID, String aName, String aValue){
        CoreWrapper.setAttribute(aSessionID, aName, aValue);
    }

    public void setHostName(long aSessionID, String aHostName){
        CoreWrapper.setHostName(aSessionID, aHostName);
    }

    public int initSoftwareToken(){
        return CoreWrapper.initSoftwareToken();
    }

    public int loginPKCS11(String aProviderName, String aPIN){
        return CoreWrapper.loginPKCS11(aProviderName, aPIN);
    }

    public int changeSoftwareTokenPIN(String aOldPIN, String aNewPIN){
        return CoreWrapper.changeSoftwareTokenPIN(aOldPIN, aNewPIN);
    }

    public int lockSoftwareTokenPIN(){
        return CoreWrapper.lockSoftwareTokenPIN();
    }

    public boolean isSoftwareTokenPINLocked(){
        // Only a status of exactly 1 counts as locked; any other value, including an error code,
        // reads as false.
        return (1 == CoreWrapper.isSoftwareTokenPINLocked());
    }

    public String getExternalPath(){
        return CoreWrapper.getExternalPath();
    }

    public int setExternalPath(String path){
        return CoreWrapper.setExternalPath(path);
    }
}
