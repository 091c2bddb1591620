/*
 * Reads and sets the proxy-usage and validity-check-mode settings; each stateless method forwards
 * straight to CoreWrapper and returns its int result unchanged.
 */
package com.nortevia.xecure.crypto;

import com.nortevia.xecure.core.CoreWrapper;

public class ConfigMgr {
	public int getProxyUsage() {
		return CoreWrapper.getProxyUsage();
	}
	
	public int setProxyUsage(int aUsage) {
		return CoreWrapper.setProxyUsage(aUsage);
	}
	
	public int getValidChkMode() {
		return CoreWrapper.getValidChkMode();
	}
	
	public int setValidChkMode(int aMode) {
		return CoreWrapper.setValidChkMode(aMode);
	}
}
