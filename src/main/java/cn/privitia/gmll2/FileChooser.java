package cn.privitia.gmll2;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Lists folders, files and zip members for picking a ROM; the chosen path is returned in the
 * "path" extra. Starts in the Genesis roms folder and extracts zip members into its temp folder.
 */
public final class FileChooser extends ListActivity {
    ArrayAdapter<FileEntry> adapter;
    File currentDir;
    File extractDir;
    Stack<String> pathStack;

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String storageRoot = Environment.getExternalStorageDirectory().toString();
        currentDir = new File(storageRoot + "/android/data/Genesis/roms");
        extractDir = new File(storageRoot + "/android/data/Genesis/temp");
        pathStack = new Stack<String>();
        pathStack.push(currentDir.getPath());
        navigateTo(currentDir);
    }

    // The parent entry first, then the folders, then the files, each sorted by name.
    final void navigateTo(File file) {
        ArrayList<FileEntry> arraylist = new ArrayList<FileEntry>();
        if(file.getParent() != null)
            arraylist.add(new FileEntry("..", "parent directory", file.getParent()));
        File files[] = file.listFiles();
        if(files == null)
            files = new File[0];
        Arrays.sort(files);
        for(File entry : files)
            if(entry.isDirectory())
                arraylist.add(new FileEntry(entry.getName(), "folder", entry.getPath()));
        for(File entry : files)
            if(!entry.isDirectory())
                arraylist.add(new FileEntry(entry.getName(), "file", entry.getPath()));
        show(file.getPath(), arraylist, new FileItemClickListener(this));
    }

    // Lists the files in the zip; each entry's path is the zip itself. Back returns to its folder.
    final void unzipFile(String zipPath) {
        ArrayList<FileEntry> arraylist = new ArrayList<FileEntry>();
        try {
            ZipFile zipfile = new ZipFile(zipPath);
            for(Enumeration<? extends ZipEntry> enumeration = zipfile.entries(); enumeration.hasMoreElements();)
            {
                ZipEntry zipentry = enumeration.nextElement();
                if(!zipentry.isDirectory())
                    arraylist.add(new FileEntry(zipentry.getName(), "file", zipPath));
            }
            zipfile.close();
        } catch(Exception exception) {
            exception.printStackTrace();
        }
        pathStack.push(zipPath);
        show(zipPath, arraylist, new ZipItemClickListener(this));
    }

    private void show(String title, ArrayList<FileEntry> arraylist, AdapterView.OnItemClickListener onitemclicklistener) {
        setTitle(title);
        adapter = new ArrayAdapter<FileEntry>(this, android.R.layout.simple_list_item_1, arraylist);
        setListAdapter(adapter);
        getListView().setOnItemClickListener(onitemclicklistener);
    }

    final void finishActivity(FileEntry fileentry) {
        Intent intent = new Intent();
        intent.putExtra("path", fileentry.getPath());
        setResult(RESULT_OK, intent);
        finish();
    }

    // Back shows the directory before the current one, and leaves when there is none.
    public final boolean onKeyDown(int keyCode, KeyEvent keyevent) {
        if(keyCode != KeyEvent.KEYCODE_BACK)
            return super.onKeyDown(keyCode, keyevent);
        pathStack.pop();
        if(pathStack.isEmpty())
        {
            finish();
        } else
        {
            currentDir = new File(pathStack.peek());
            navigateTo(currentDir);
        }
        return true;
    }
}
