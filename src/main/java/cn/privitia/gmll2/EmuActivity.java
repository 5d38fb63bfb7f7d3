package cn.privitia.gmll2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.droidhits.genesisdroid.Emulator;

/**
 * The game screen. Leaving it returns RESULT_OK; its menu opens FileChooser and loads the ROM
 * chosen there.
 */
public final class EmuActivity extends Activity {

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setResult(RESULT_OK);
    }

    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.add("打开ROM");
        return true;
    }

    public final boolean onOptionsItemSelected(MenuItem menuitem) {
        startActivityForResult(new Intent(this, FileChooser.class), 1);
        return true;
    }

    protected final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The chosen path comes in the "path" extra.
        if(requestCode == 1 && resultCode == RESULT_OK)
            Emulator.loadRom(intent.getStringExtra("path"));
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
