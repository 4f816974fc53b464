/*
 * One pager page whose single button opens a remote screen: newInstance stores the page position
 * in the fragment's arguments, and onCreateView looks that position up in
 * RemotePagerAdapter.REMOTES to pick the activity the button starts.
 */
package app.ads.remote;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import in.daltanor.www.panasonictvremote.R;

/**
 * One page of the remote chooser: its button opens the remote screen of its position.
 */
public class RemotePageFragment extends Fragment {
    private static final String POSITION = "position";

    /**
     * Pages must be built here, because onCreateView reads the position from the arguments and a
     * page made with the bare constructor has none to read.
     */
    public static RemotePageFragment newInstance(int position) {
        RemotePageFragment fragment = new RemotePageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(POSITION, position);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View page = inflater.inflate(R.layout.remote_page, container, false);
        // Position 0 maps to REMOTES[0], remfrag0; a position outside 0 to REMOTES.length - 1
        // throws ArrayIndexOutOfBoundsException.
        final Class<?> remote = RemotePagerAdapter.REMOTES[getArguments().getInt(POSITION)];
        page.findViewById(R.id.open_remote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), remote));
            }
        });
        return page;
    }
}
