package cn.privitia.gmll2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.droidhits.genesisdroid.Emulator;

final class EmulatorHandler extends Handler {
    private HomeFragment fragment;

    public EmulatorHandler(HomeFragment homefragment) {
        fragment = homefragment;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // romPath is null after a failed copy. In that case nothing loads and no progress
                // is shown.
                if(null != fragment.romPath)
                {
                    fragment.getActivity();
                    ProgressHelper.show((Context)fragment.getActivity());
                    // Only a 0 result hides the progress and starts the emulator. Any other result
                    // leaves the progress showing.
                    if(0 == Emulator.loadRom(fragment.romPath))
                    {
                        ProgressHelper.hide((Context)fragment.getActivity());
                        fragment.startEmulator();
                    }
                }
                break;
        }
    }
}
