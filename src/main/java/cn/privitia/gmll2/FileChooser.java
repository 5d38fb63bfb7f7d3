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
        File afile[] = file.listFiles();
        if(afile == null)
            afile = new File[0];
        Arrays.sort(afile);
        for(File file1 : afile)
            if(file1.isDirectory())
                arraylist.add(new FileEntry(file1.getName(), "folder", file1.getPath()));
        for(File file1 : afile)
            if(!file1.isDirectory())
                arraylist.add(new FileEntry(file1.getName(), "file", file1.getPath()));
        show(file.getPath(), arraylist, new FileItemClickListener(this));
    }

    // Lists the files in the zip; each entry's path is the zip itself. Back returns to its folder.
    final void unzipFile(String s) {
        ArrayList<FileEntry> arraylist = new ArrayList<FileEntry>();
        try {
            ZipFile zipfile = new ZipFile(s);
            for(Enumeration<? extends ZipEntry> enumeration = zipfile.entries(); enumeration.hasMoreElements();)
            {
                ZipEntry zipentry = enumeration.nextElement();
                if(!zipentry.isDirectory())
                    arraylist.add(new FileEntry(zipentry.getName(), "file", s));
            }
            zipfile.close();
        } catch(Exception exception) {
            exception.printStackTrace();
        }
        pathStack.push(s);
        show(s, arraylist, new ZipItemClickListener(this));
    }

    private void show(String s, ArrayList<FileEntry> arraylist, AdapterView.OnItemClickListener onitemclicklistener) {
        setTitle(s);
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
    public final boolean onKeyDown(int i, KeyEvent keyevent) {
        if(i != KeyEvent.KEYCODE_BACK)
            return super.onKeyDown(i, keyevent);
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
