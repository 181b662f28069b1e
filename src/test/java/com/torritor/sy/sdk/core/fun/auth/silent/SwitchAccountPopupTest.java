/*
 * Shows SwitchAccountPopup as a dialog fragment on a plain activity and checks its two buttons and
 * its game-specific look. show() builds a fresh popup whose switch listener appends the clicked
 * view to switched, commits it and drains the main looper so the dialog exists. The default look
 * is compared with the one chosen when the GAME_NAME_UI meta-data is "tgfml2".
 */
package com.torritor.sy.sdk.core.fun.auth.silent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torritor.sy.sdk.core.SySdk;
import com.torritor.wx.fx.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The switch-account popup on a game's activity. */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountPopupTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Views handed to the switch listener; staying empty proves the listener was never called.
     */
    private final List<View> switched = new ArrayList<>();
    private Activity activity;

    @Before
    public void start() {
        SySdk.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Dialog show() {
        SwitchAccountPopup popup = new SwitchAccountPopup().setSwitchBtnClickListener(switched::add);
        popup.show(activity.getFragmentManager(), "switch");
        // DialogFragment.show only queues a transaction, so the dialog is not created until the
        // looper runs it.
        shadowOf(Looper.getMainLooper()).idle();
        return popup.getDialog();
    }

    @Test
    public void continueDismissesAndSwitchCallsListener() {
        Dialog dialog = show();
        TextView keep = dialog.findViewById(R.id.sy_start_switch_btn_continue);
        assertEquals("继续游戏", keep.getText().toString());
        // Without the game meta-data, the container is not given the tg2 background.
        assertNotEquals(R.drawable.sy_tg2_bg, shadowOf(dialog.findViewById(R.id.sy_ll_switch_account).getBackground()).getCreatedFromResId());
        keep.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "Continue" dismisses the dialog without calling the switch listener.
        assertTrue(!dialog.isShowing() && switched.isEmpty());

        dialog = show();
        TextView change = dialog.findViewById(R.id.sy_start_switch_btn_switch);
        assertEquals("切换账号", change.getText().toString());
        change.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The listener receives the clicked view itself, and the popup also closes itself.
        assertEquals(List.of(change), switched);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void tg2GameSwapsInItsBackgrounds() {
        // Set before show, since the popup picks its backgrounds and title colour when it is
        // displayed.
        stub.StandIn.metaData(app, "GAME_NAME_UI", "tgfml2");
        Dialog dialog = show();
        assertEquals(R.drawable.sy_tg2_bg, shadowOf(dialog.findViewById(R.id.sy_ll_switch_account).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.sy_tg2_switch_switch_btn, shadowOf(dialog.findViewById(R.id.sy_start_switch_btn_switch).getBackground()).getCreatedFromResId());
        TextView title = dialog.findViewById(R.id.sy_tv_switch_account_title);
        assertEquals(app.getColor(R.color.default_background_color), title.getCurrentTextColor());
    }
}
