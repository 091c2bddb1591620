/*
 * Android resource IDs for XML resources, under type byte 0x0f.
 */
package sam.myanycar.samsungFire;

public final class R$xml {
    public static final int file_paths = 0x7f0f0000;
    public static final int global_tracker = 0x7f0f0001;
}
