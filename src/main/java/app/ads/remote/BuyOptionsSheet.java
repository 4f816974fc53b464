/*
 * A bottom sheet of three buttons, each starting one buy screen: onCreateView inflates the sheet
 * and passes each button, with its target activity, to opens.
 */
package app.ads.remote;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import in.daltanor.www.panasonictvremote.R;
import in.daltanor.www.panasonictvremote.buyftabox;
import in.daltanor.www.panasonictvremote.buyremote;
import in.daltanor.www.panasonictvremote.buyshop;

/**
 * Shown by a remote screen when the phone has no IR emitter: offers the buy screens.
 */
public class BuyOptionsSheet extends BottomSheetDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the dialog fragment places the returned view itself.
        View sheet = inflater.inflate(R.layout.buyremotetabs, container, false);
        opens(sheet.findViewById(R.id.buySamsungRemote), buyremote.class);
        opens(sheet.findViewById(R.id.buyAndroidRemote), buyftabox.class);
        opens(sheet.findViewById(R.id.buyTvBoxRemote), buyshop.class);
        return sheet;
    }

    /**
     * Wires one button to start screen from the hosting activity on each click; screen is final so
     * the listener can capture it, and the intent is built at click time, not when the sheet is
     * made.
     */
    private void opens(View button, final Class<?> screen) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), screen));
            }
        });
    }
}
