package app.talsaren;

import android.widget.SeekBar;

import com.pririra.launcher.visualars.VARSTopLayout;

/**
 * Transparency seek bar of the {@link VARSTopLayout}: hands the progress on.
 */
public class TopLayoutSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VARSTopLayout layout;

    public TopLayoutSeekListener(VARSTopLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Passes on every change with the raw progress, including changes where fromUser is false.
        VARSTopLayout.sendMessage(layout, VARSTopLayout.MSG_SEEK_BAR, progress);
    }

    /**
     * Touch start and stop need no handling; only progress is passed on.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
