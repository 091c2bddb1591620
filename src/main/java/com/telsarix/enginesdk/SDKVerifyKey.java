package com.telsarix.enginesdk;

/**
 * The modulus of the vendor's key that signs the engine's library files. The vendor's key can't be
 * had and none is made in its place: the array is empty, so SDKVerify can build no key from it and
 * refuses every file, as it would files of unknown origin.
 */
final class SDKVerifyKey {
    static final int[] PUBLIC_KEY = new int[0];

    /**
     * No instances: the class only holds the constant.
     */
    private SDKVerifyKey() {
    }
}
