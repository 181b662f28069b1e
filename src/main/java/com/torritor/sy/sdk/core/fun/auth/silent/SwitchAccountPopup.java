/*
 * Shows a dialog that lets the user keep the current account or switch. onCreateDialog inflates
 * the layout, restyles it for one game UI chosen by app metadata, and wires both buttons to
 * dismiss the dialog. The switch button first runs the action given through
 * setSwitchBtnClickListener. That field is read when the button is clicked, so a listener set
 * after creation still takes effect.
 */
package com.torritor.sy.sdk.core.fun.auth.silent;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.wx.fx.sdk.R;

public class SwitchAccountPopup extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sy_popup_switch, null);
        // Only the exact value "tgfml2" switches to the alternate backgrounds, spacing and title
        // color; any other value, including the default, keeps the layout as inflated.
        String gameNameUi = SyGlobalUtils.syUtil().getMetaData("GAME_NAME_UI", "");

        if ("tgfml2".equals(gameNameUi)) {
            LinearLayout llSwitchAccount = view.findViewById(R.id.sy_ll_switch_account);
            LinearLayout llSwitchBottom = view.findViewById(R.id.sy_ll_switch_bottom);
            TextView tvSwitchTitle = view.findViewById(R.id.sy_tv_switch_account_title);
            TextView tvSwitchContent = view.findViewById(R.id.sy_tv_switch_account_content);
            // Padding and height are raw pixel values, so their visible size changes with screen
            // density.
            tvSwitchTitle.setPadding(0, 90, 0, 90);
            tvSwitchContent.setHeight(80);
            TextView btnSwitch = view.findViewById(R.id.sy_start_switch_btn_switch);
            llSwitchAccount.setBackgroundResource(R.drawable.sy_tg2_bg);
            tvSwitchContent.setBackgroundResource(R.drawable.sy_tg2_bg2);
            llSwitchBottom.setBackgroundResource(R.drawable.sy_tg2_white);
            tvSwitchTitle.setTextColor(getResources().getColor(R.color.default_background_color));
            btnSwitch.setBackgroundResource(R.drawable.sy_tg2_switch_switch_btn);
        }

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
        view.findViewById(R.id.sy_start_switch_btn_continue).setOnClickListener(v -> {
            dismiss();
        });
        // The caller's action runs before the dismiss, so it still sees the dialog open.
        view.findViewById(R.id.sy_start_switch_btn_switch).setOnClickListener(v -> {
            switchBtnClickListener.onClick(v);
            dismiss();
        });
        Window dialogWindow = dialog.getWindow();
        // The transparent window background lets the layout's own backgrounds set the dialog's
        // visible shape, without the default window frame.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * Defaults to a no-op, so the switch button still closes the dialog when no action is set.
     */
    private View.OnClickListener switchBtnClickListener = (v) -> {

    };

    /**
     * Returns this so the call can be chained when the popup is created, before it is shown.
     */
    public SwitchAccountPopup setSwitchBtnClickListener(View.OnClickListener switchBtnClickListener) {
        this.switchBtnClickListener = switchBtnClickListener;
        return this;
    }
}
