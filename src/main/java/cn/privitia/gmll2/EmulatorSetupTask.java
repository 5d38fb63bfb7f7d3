package cn.privitia.gmll2;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.droidhits.genesisdroid.Emulator;

import java.io.File;

/**
 * Worker-thread setup: lays out the Genesis folders on external storage, copies the ROM and save
 * state on first use, initialises the emulator and posts message 1.
 */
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
        String s = Environment.getExternalStorageDirectory().toString();
        File file = new File((new StringBuilder(String.valueOf(s))).append("/android/data/Genesis").toString());
        if(!file.exists())
            file.mkdir();
        File file1 = new File((new StringBuilder(String.valueOf(s))).append("/android/data/Genesis/roms").toString());
        if(!file1.exists())
            file1.mkdirs();
        fragment.romPath = (new StringBuilder()).append(file1).append("/").append(fragment.romName).toString();
        File file2 = new File(fragment.romPath);
        // Existing files are kept, so the copy happens only when the file is absent. A failed copy
        // clears romPath.
        if(!file2.exists())
            HomeFragment.copyAsset(fragment, file2, fragment.romName);
        File file3 = new File((new StringBuilder(String.valueOf(s))).append("/android/data/Genesis/states").toString());
        if(!file3.exists())
            file3.mkdirs();
        // The same save state is copied whichever ROM was chosen.
        String s2 = (new StringBuilder()).append(file3).append("/").append("gmll2yzjq11.sav").toString();
        File file4 = new File(s2);
        if(!file4.exists())
            HomeFragment.copyAsset(fragment, file4, "gmll2yzjq11.sav");
        File file6 = new File((new StringBuilder(String.valueOf(s))).append("/android/data/Genesis/sram").toString());
        if(!file6.exists())
            file6.mkdirs();
        File file5 = new File((new StringBuilder(String.valueOf(s))).append("/android/data/Genesis/temp").toString());
        if(!file5.exists())
            file5.mkdirs();
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
        // Runs once: the flag defaults to true and is cleared here, turning on useDefaultInput the
        // first time.
        if(sharedpreferences.getBoolean("genplus_1_7", true))
        {
            SharedPreferences.Editor editor1 = sharedpreferences.edit();
            editor1.putBoolean("genplus_1_7", false);
            editor1.putBoolean("useDefaultInput", true);
            // commit writes synchronously, and this code runs off the UI thread.
            editor1.commit();
        }
        ApplicationInfo applicationinfo = fragment.getActivity().getApplicationInfo();
        String s3 = applicationinfo.sourceDir;
        String s4 = applicationinfo.packageName;
        // Initialised with the APK path and package name before the paths are set.
        Emulator.init(s3, s4);
        String s5 = (new StringBuilder(String.valueOf(s))).append("/android/data/Genesis").toString();
        String s6 = (new StringBuilder(String.valueOf(s))).append("/android/data/Genesis/roms").toString();
        String s7 = (new StringBuilder(String.valueOf(s))).append("/android/data/Genesis/states").toString();
        String s8 = (new StringBuilder(String.valueOf(s))).append("/android/data/Genesis/sram").toString();
        String s9 = (new StringBuilder(String.valueOf(s))).append("/android/data/Genesis/cheats").toString();
        Emulator.setPaths(s5, s6, s7, s8, s9);
        // EmulatorHandler receives this on the thread that created it and loads romPath there.
        fragment.handler.sendEmptyMessage(1);
    }
}
