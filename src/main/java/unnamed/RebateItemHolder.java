package unnamed;

import android.widget.TextView;

/**
 * Keeps one rebate row's views. owner is the creating adapter.
 */
public class RebateItemHolder {
    TextView timeText;
    TextView costText;
    TextView rebateText;
    final RebateDetailAdapter owner;

    public RebateItemHolder(RebateDetailAdapter owner) {
        this.owner = owner;
    }
}
