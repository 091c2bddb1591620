/*
 * Runnable that finds the window position of the owner's layoutView. It builds a 9-byte key from
 * encodedBytes and passes it, the button height and the view's y coordinate to the serial-number
 * top layout.
 */
package com.melvivio.nfilter;

final class NFilterSerialNum$6
  implements Runnable {

  private static int seed = 27;
  private static final byte[] encodedBytes = {
    12, 109, -16, -30, 11, -13, 10, -15, 16, 2, -15, 11 
  };

  final NFilterSerialNum owner;

  NFilterSerialNum$6(NFilterSerialNum owner) {


    this.owner = owner;
  }

  @Override
  public final void run() {
    int value = 108;
    int[] location = new int[2];
    this.owner.layoutView.getLocationInWindow(location);
    NFilterSerialNumTopLayout layout = this.owner.topLayout;

    // builds the layout key from encodedBytes
    byte[] table = encodedBytes;
    int index = 4;
    byte[] out = new byte[9];
    int pos;
    if (table == null) {
      pos = 0;
      index++;
      value += -8;
    } else {
      pos = 0;
    }
    // The first byte is 108. Each next byte subtracts encodedBytes[index], with index starting at
    // 4. The call is made after the ninth byte, at pos 8.
    while (true) {
      out[pos] = (byte) value;
      if (pos == 8) {
        layout.xlargeHalfScreenOrientation(new String(out, 0).intern(), 

        this.owner.displaySizeManager.getBtnHeight(), location[1]);
        return;
      }
      pos++;
      byte step = table[index];
      index++;
      value += -step;
    }
  }
}
