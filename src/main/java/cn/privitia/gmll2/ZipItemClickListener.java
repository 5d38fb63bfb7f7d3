/*
 * Handles taps in FileChooser's list of zip contents. It extracts the chosen entry into extractDir
 * and ends the chooser with a new entry pointing at the extracted file. An entry whose name would
 * resolve outside extractDir is ignored.
 */
package cn.privitia.gmll2;

import android.view.View;
import android.widget.AdapterView;

import com.droidhits.genesisdroid.Emulator;

import java.io.File;
import java.io.IOException;

final class ZipItemClickListener implements AdapterView.OnItemClickListener {
    final FileChooser chooser;

    ZipItemClickListener(FileChooser filechooser) {
        chooser = filechooser;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        int j = adapterview.getPositionForView(view);
        FileEntry fileentry = chooser.adapter.getItem(j);
        String target = chooser.extractDir + "/" + fileentry.getName();
        // Example: with extractDir /x/tmp and name ../a.bin, the target resolves to /x/a.bin, so
        // the tap does nothing.
        if(!isInsideDir(String.valueOf(chooser.extractDir), target))
            return;
        Emulator.unzipFile(fileentry.getPath(), fileentry.getName(), target);
        FileEntry fileentry1 = new FileEntry(fileentry.getName(), fileentry.getType(), target);
        chooser.finishActivity(fileentry1);
    }

    private static boolean isInsideDir(String base, String path) {
        try {
            String b = new File(base).getCanonicalPath();
            String p = new File(path).getCanonicalPath();
            // The trailing separator stops a sibling such as /x/tmp2 from matching the base
            // /x/tmp; an IOException while resolving counts as outside.
            String prefix = b.endsWith(File.separator) ? b : b + File.separator;
            return p.startsWith(prefix);
        } catch(IOException e) {
            return false;
        }
    }
}
