/*
 * Handles taps in the FileChooser list. Folders and the parent-directory entry navigate, zip files
 * are extracted, and any other file ends the chooser with that entry.
 */
package cn.privitia.gmll2;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

final class FileItemClickListener implements AdapterView.OnItemClickListener {
    final FileChooser chooser;

    FileItemClickListener(FileChooser filechooser) {
        chooser = filechooser;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        int j = adapterview.getPositionForView(view);
        FileEntry fileentry = chooser.adapter.getItem(j);
        if(!fileentry.getType().equalsIgnoreCase("folder") && !fileentry.getType().equalsIgnoreCase("parent directory"))
        {
            String path = fileentry.getPath();
            // Example: /roms/Game.ZIP gives extension zip and goes to unzipFile; /roms/game.bin,
            // or a path with no dot, is returned through finishActivity as it is.
            int dot = path.lastIndexOf('.');
            String extension = null;
            if(dot >= 0)
                extension = path.substring(dot + 1).toLowerCase();
            if(extension != null && extension.matches("zip"))
                chooser.unzipFile(path);
            else
                chooser.finishActivity(fileentry);
        } else if(fileentry.getPath() != null)
        {
            // A directory entry with a null path does nothing. Otherwise the new directory is
            // shown first, and its path is then pushed onto pathStack.
            chooser.currentDir = new File(fileentry.getPath());
            chooser.navigateTo(chooser.currentDir);
            chooser.pathStack.push(fileentry.getPath());
        }
    }

}
