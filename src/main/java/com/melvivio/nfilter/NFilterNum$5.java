/*
 * Runnable that finds the window position of the owner's layoutView. It builds a 7-byte key from
 * encodedBytes and passes it, the button height and the view's y coordinate to
 * topLayout.xlargeHalfScreenOrientation.
 */
package com.melvivio.nfilter;

final class NFilterNum$5
  implements Runnable {

  private static int seed = 185;
  private static final byte[] encodedBytes = {
    66, 31, 20, -35, -3, -7, -6, 15, -12, -15 
  };

  final NFilterNum owner;

  NFilterNum$5(NFilterNum owner) {


    this.owner = owner;
  }

  @Override
  public final void run() {
    int value = 112;
    int[] location = new int[2];
    this.owner.layoutView.getLocationInWindow(location);
    NFilterNumTopLayout layout = this.owner.topLayout;

    // builds the layout key from encodedBytes
    int index = 3;
    byte[] table = encodedBytes;
    byte[] out = new byte[7];
    int pos;
    if (table == null) {
      pos = 0;
      value = -112 + 6 - 4;
    } else {
      pos = 0;
    }
    // The first byte is 112. Each next byte is the previous one minus encodedBytes[index] minus 4,
    // with index starting at 4. The call is made after the seventh byte.
    while (true) {
      out[pos] = (byte) value;
      index++;
      int next = pos + 1;
      if (pos == 6) {
        layout.xlargeHalfScreenOrientation(new String(out, 0).intern(), 

        this.owner.displaySizeManager.getBtnHeight(), location[1]);
        return;
      }
      byte step = table[index];
      pos = next;
      value = -step + value - 4;
    }
  }
}
