package cn.privitia.gmll2;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/**
 * Opens the tapped entry: folders and the parent entry are navigated into, ".zip" files are
 * unzipped, and any other file is returned as the choice.
 */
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
            String s = fileentry.getPath();
            // With no dot there is no extension and the file is returned as chosen.
            // "roms/game.ZIP" gives "zip" because the extension is lowercased.
            int k = s.lastIndexOf('.');
            String extension = null;
            if(k >= 0)
                extension = s.substring(k + 1).toLowerCase();
            if(extension != null && extension.matches("zip"))
                chooser.unzipFile(s);
            else
                chooser.finishActivity(fileentry);
        } else if(fileentry.getPath() != null)
        {
            chooser.currentDir = new File(fileentry.getPath());
            chooser.navigateTo(chooser.currentDir);
            // Pushed after navigating, so the top of the stack is the directory now shown.
            chooser.pathStack.push(fileentry.getPath());
        }
    }

}
