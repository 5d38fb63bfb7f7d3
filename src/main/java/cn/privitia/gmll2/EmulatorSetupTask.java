/*
 * Prepares the emulator on the background thread that HomeFragment.launchGame starts. It builds a
 * directory tree under external storage and copies the chosen ROM and a fixed save state from the
 * app's assets when they are absent. It then sets first-run input defaults, initialises and
 * configures the emulator, and finally posts message 1 so EmulatorHandler loads the ROM on the
 * main thread. It reads romName, which launchGame sets before starting the thread, and writes
 * romPath, which copyAsset may clear.
 */
package cn.privitia.gmll2;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.droidhits.genesisdroid.Emulator;

import java.io.File;

final class EmulatorSetupTask implements Runnable {
    final HomeFragment fragment;

    EmulatorSetupTask(HomeFragment homefragment) {
        fragment = homefragment;
    }

    public final void run() {
        String s1 = fragment.getMetaDataString("BaiduMobAd_APP_ID");
        // Only sets up the emulator when the manifest carries the expected ad app id.
        if(!s1.equals("BAIDU_APP_ID"))
            return;
        String storageRoot = Environment.getExternalStorageDirectory().toString();
        File genesisDir = new File(storageRoot + "/android/data/Genesis");
        if(!genesisDir.exists())
            genesisDir.mkdir();
        File romsDir = new File(storageRoot + "/android/data/Genesis/roms");
        if(!romsDir.exists())
            romsDir.mkdirs();
        // Assigned before either copy so a failed copy's reset to null is not overwritten; for
        // romName gmll.smd this gives <storage>/android/data/Genesis/roms/gmll.smd.
        fragment.romPath = romsDir + "/" + fragment.romName;
        File romFile = new File(fragment.romPath);
        if(!romFile.exists())
            HomeFragment.copyAsset(fragment, romFile, fragment.romName);
        File statesDir = new File(storageRoot + "/android/data/Genesis/states");
        if(!statesDir.exists())
            statesDir.mkdirs();
        // The same save-state file is copied whichever ROM was chosen, and a failure here also
        // clears romPath.
        File stateFile = new File(statesDir + "/gmll2yzjq11.sav");
        if(!stateFile.exists())
            HomeFragment.copyAsset(fragment, stateFile, "gmll2yzjq11.sav");
        File sramDir = new File(storageRoot + "/android/data/Genesis/sram");
        if(!sramDir.exists())
            sramDir.mkdirs();
        File tempDir = new File(storageRoot + "/android/data/Genesis/temp");
        if(!tempDir.exists())
            tempDir.mkdirs();
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
        // The flag defaults to true, so on the first run it becomes false and useDefaultInput
        // becomes true; later runs skip this block. commit writes synchronously, and this code
        // runs off the main thread.
        if(sharedpreferences.getBoolean("genplus_1_7", true))
        {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putBoolean("genplus_1_7", false);
            editor.putBoolean("useDefaultInput", true);
            editor.commit();
        }
        ApplicationInfo applicationinfo = fragment.getActivity().getApplicationInfo();
        Emulator.init(applicationinfo.sourceDir, applicationinfo.packageName);
        // The cheats path is passed on but no directory is created for it here.
        Emulator.setPaths(genesisDir.getPath(), romsDir.getPath(), statesDir.getPath(), sramDir.getPath(),
                storageRoot + "/android/data/Genesis/cheats");
        // Sent last, so the handler only sees romPath after every copy and the emulator setup have
        // finished.
        fragment.handler.sendEmptyMessage(1);
    }
}
