/*
 * Stand-in for the GenesisDroid emulator core, native code in a real build. It keeps what it is
 * given, "loads" a ROM by reading the file, and extracts zip entries for real; it runs no game.
 */
package com.droidhits.genesisdroid;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipFile;

public final class Emulator {
	static String apkPath;
	static String packageName;
	static String[] paths;
	static byte[] rom;

	private Emulator() {
	}

	public static void init(String apk, String pkg) {
		apkPath = apk;
		packageName = pkg;
	}

	public static void setPaths(String base, String roms, String states, String sram, String cheats) {
		paths = new String[] { base, roms, states, sram, cheats };
	}

	/** Returns 0 when the file was read, -1 when it could not be; either is logged. */
	public static int loadRom(String path) {
		try {
			rom = Files.readAllBytes(new File(path).toPath());
			Log.i("Emulator", "loadRom " + path + ": " + rom.length + " bytes");
			return 0;
		} catch (IOException e) {
			rom = null;
			Log.i("Emulator", "loadRom " + path + ": " + e);
			return -1;
		}
	}

	public static void unzipFile(String zip, String entry, String target) {
		try {
			ZipFile zipFile = new ZipFile(zip);
			try {
				InputStream in = zipFile.getInputStream(zipFile.getEntry(entry));
				Files.copy(in, new File(target).toPath(), StandardCopyOption.REPLACE_EXISTING);
				in.close();
			} finally {
				zipFile.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
