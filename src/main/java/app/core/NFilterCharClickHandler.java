package app.core;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

/**
 * NFilter 클릭 리스너
 */
public class NFilterCharClickHandler implements NFilterOnClickListener {
    public final NFilterCharClickListener owner;

    @Override
    public void onNFilterClick(NFilterTO filterTO) {
        NFilterHelper.applyFilterResult(filterTO);
    }

    public NFilterCharClickHandler(NFilterCharClickListener owner) {this.owner = owner;}
}
