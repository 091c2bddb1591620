package app.core;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

/**
 * NFilter 클릭 리스너
 */
public class NFilterClickListener2 implements NFilterOnClickListener {
    public final NFilterClickListener3 owner;

    @Override
    public void onNFilterClick(NFilterTO filterTO) {
        NFilterHelper.applyFilterResult(filterTO);
    }

    public NFilterClickListener2(NFilterClickListener3 owner) {this.owner = owner;}
}
