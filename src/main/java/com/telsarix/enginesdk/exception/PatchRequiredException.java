/*
 * Checked exception whose message is the class name it is given.
 */
package com.telsarix.enginesdk.exception;

public class PatchRequiredException extends Exception {

    public PatchRequiredException(String className) {
        super(className);
    }
}
