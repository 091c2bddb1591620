/*
 * Runnable that finds the window position of the owner's layoutView. It builds a 7-byte key from
 * encodedBytes and passes it, the button height and the view's y coordinate to the serial-number
 * top layout.
 */
package com.melvivio.nfilter;

final class NFilterSerialNum$5
  implements Runnable {

  private static int seed = 205;
  private static final byte[] encodedBytes = {
    20, -110, -112, 118, -3, -7, -6, 15, -12, -15 
  };

  final NFilterSerialNum owner;

  NFilterSerialNum$5(NFilterSerialNum owner) {


    this.owner = owner;
  }

  @Override
  public final void run() {
    int value = 112;
    int[] location = new int[2];
    this.owner.layoutView.getLocationInWindow(location);
    NFilterSerialNumTopLayout layout = this.owner.topLayout;

    // builds the layout key from encodedBytes
    int index = 4;
    byte[] table = encodedBytes;
    byte[] out = new byte[7];
    int pos;
    if (table == null) {
      pos = 0;
      index++;
      value = value + -7 - 4;
    } else {
      pos = 0;
    }
    // The first byte is 112. Each next byte is the previous one minus encodedBytes[index] minus 4,
    // with index starting at 4. The call is made once pos reaches 7.
    while (true) {
      out[pos] = (byte) value;
      if (++pos == 7) {
        layout.xlargeHalfScreenOrientation(new String(out, 0).intern(), 

        this.owner.displaySizeManager.getBtnHeight(), location[1]);
        return;
      }
      byte step = table[index];
      index++;
      value = value + -step - 4;
    }
  }
}
