/*
 * Turns message 1 from EmulatorSetupTask into a ROM load on the thread that created this handler.
 * HomeFragment builds it in onCreateView, so that thread is the main thread. The load runs while a
 * progress indicator is shown, and success opens the emulator activity.
 */
package cn.privitia.gmll2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.droidhits.genesisdroid.Emulator;

final class EmulatorHandler extends Handler {
    private HomeFragment fragment;

    public EmulatorHandler(HomeFragment homefragment) {
        fragment = homefragment;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // romPath is null when an asset copy failed during setup; the message is then
                // ignored without any progress or toast.
                if(null != fragment.romPath)
                {
                    ProgressHelper.show(fragment.getActivity());
                    // Only a 0 result starts the emulator. Any other result hides the progress and
                    // tells the user.
                    if(0 == Emulator.loadRom(fragment.romPath))
                    {
                        ProgressHelper.hide(fragment.getActivity());
                        fragment.startEmulator();
                    } else
                    {
                        ProgressHelper.hide(fragment.getActivity());
                        Toast.makeText(fragment.getActivity(), "\u6E38\u620F\u52A0\u8F7D\u5931\u8D25", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
