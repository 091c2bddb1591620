/*
 * Runnable that finds the window position of the owner's layoutView. It builds a 9-byte key from
 * encodedBytes and passes it, the button height and the view's y coordinate to
 * topLayout.xlargeHalfScreenOrientation.
 */
package com.melvivio.nfilter;

final class NFilterNum$6
  implements Runnable {

  private static int seed = 145;
  private static final byte[] encodedBytes = {
    2, 48, 85, -78, -11, 13, -10, 15, -16, -2, 15, -11 
  };

  final NFilterNum owner;

  NFilterNum$6(NFilterNum owner) {


    this.owner = owner;
  }

  @Override
  public final void run() {
    int value = 108;
    int[] location = new int[2];
    this.owner.layoutView.getLocationInWindow(location);
    NFilterNumTopLayout layout = this.owner.topLayout;

    // builds the layout key from encodedBytes
    byte[] table = encodedBytes;
    byte[] out = new byte[9];
    int pos;
    int index;
    if (table == null) {
      pos = 0;
      index = 3;
      value = 3 + 108;
    } else {
      pos = 0;
      index = 3;
    }
    // The first byte is 108. Each next byte adds encodedBytes[index], with index starting at 4.
    // The call is made after the ninth byte.
    while (true) {
      out[pos] = (byte) value;
      int next = pos + 1;
      index++;
      if (pos == 8) {
        layout.xlargeHalfScreenOrientation(new String(out, 0).intern(), 

        this.owner.displaySizeManager.getBtnHeight(), location[1]);
        return;
      }
      byte step = table[index];
      pos = next;
      value += step;
    }
  }
}
