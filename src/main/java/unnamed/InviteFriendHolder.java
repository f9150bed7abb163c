package unnamed;

import android.widget.TextView;

/**
 * Keeps one friend row's views. owner is the creating adapter.
 */
public class InviteFriendHolder {
    TextView phoneText;
    TextView timeText;
    TextView roleText;
    TextView moneyText;
    final InviteFriendAdapter owner;

    public InviteFriendHolder(InviteFriendAdapter owner) {
        this.owner = owner;
    }
}
