/*
 * Adapter that forwards each NFilter click's NFilterTO to the static NFilterHelper.onFilterEvent,
 * keeping a reference to the NFilterClickListener that created it.
 */
package app.core;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

public class NFilterClickHandler implements NFilterOnClickListener {
    public final NFilterClickListener owner;

    @Override
    public void onNFilterClick(NFilterTO to) {
        NFilterHelper.onFilterEvent(to);
    }

    public NFilterClickHandler(NFilterClickListener listener) {
        owner = listener;
    }
}
