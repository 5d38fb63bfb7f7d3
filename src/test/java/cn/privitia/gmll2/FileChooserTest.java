/*
 * Robolectric tests of FileChooser over a fixture in the Genesis folder of external storage: a
 * roms folder holding an empty sub folder, a three-byte game.bin and a pack.zip, plus a temp
 * folder. The helpers tap rows by name, read the shown rows through FileEntry.toString and press
 * Back, and each one drains the main looper afterwards. The tests cover picking a ROM from
 * EmuActivity's menu, folder and Back navigation, listing and extracting zip members, and skipping
 * a member whose name leads outside.
 */
package cn.privitia.gmll2;

import static cn.privitia.gmll2.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FileChooserTest {
	private File roms;
	private File temp;

	@Before
	public void setUp() throws Exception {
		File genesis = new File(Environment.getExternalStorageDirectory(), "android/data/Genesis");
		roms = new File(genesis, "roms");
		temp = new File(genesis, "temp");
		// mkdirs returns false if the folders already exist, so the fixture must start from empty
		// storage.
		assertTrue(new File(roms, "sub").mkdirs() && temp.mkdirs());
		Files.write(new File(roms, "game.bin").toPath(), "ROM".getBytes());
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(roms, "pack.zip")));
		// The second member's name climbs one level up, out of the folder it would be extracted
		// into.
		for (String name : new String[] { "zipped.bin", "../evil.bin" }) {
			zip.putNextEntry(new ZipEntry(name));
			zip.write("ZIPPED".getBytes());
		}
		zip.close();
	}

	private static FileChooser startChooser(Intent intent) {
		FileChooser chooser = Robolectric.buildActivity(FileChooser.class, intent).setup().get();
		idle();
		return chooser;
	}

	private static void tap(FileChooser chooser, String name) {
		for (int i = 0; i < chooser.adapter.getCount(); i++)
			if (chooser.adapter.getItem(i).getName().equals(name))
				shadowOf(chooser.getListView()).performItemClick(i);
		idle();
	}

	private static String list(FileChooser chooser) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < chooser.adapter.getCount(); i++)
			names.append(chooser.adapter.getItem(i)).append(' ');
		return names.toString().trim();
	}

	private static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	@Test
	public void emulatorMenuOpensChooserAndLoadsTheChosenRom() {
		Activity emu = Robolectric.buildActivity(EmuActivity.class).setup().get();
		shadowOf(emu).clickMenuItem(0);
		ShadowActivity.IntentForResult started = shadowOf(emu).getNextStartedActivityForResult();
		FileChooser chooser = startChooser(started.intent);
		// sub/ comes before game.bin although it sorts after it, because folders are listed before
		// files.
		assertEquals(".. sub/ game.bin pack.zip", list(chooser));
		tap(chooser, "game.bin");
		assertTrue(chooser.isFinishing());
		shadowOf(emu).receiveResult(started.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		String path = new File(roms, "game.bin").getPath();
		// game.bin holds the three bytes of "ROM", so the logged size confirms the chosen file
		// reached Emulator.loadRom.
		assertEquals("loadRom " + path + ": 3 bytes", ShadowLog.getLogsForTag("Emulator").get(0).msg);
	}

	@Test
	public void folderTapNavigatesAndBackReturns() {
		FileChooser chooser = startChooser(null);
		tap(chooser, "sub");
		assertEquals(new File(roms, "sub"), chooser.currentDir);
		assertEquals("..", list(chooser));
		tap(chooser, "..");
		assertEquals(roms, chooser.currentDir);
		// The test expects each folder tap to be pushed, first sub and then roms. So the first
		// Back shows the empty sub again, the second shows roms, and the third empties the stack
		// and finishes.
		pressBack(chooser);
		assertEquals("..", list(chooser));
		pressBack(chooser);
		pressBack(chooser);
		assertTrue(chooser.isFinishing());
	}

	@Test
	public void zipMemberTapExtractsAndReturnsIt() throws Exception {
		FileChooser chooser = startChooser(null);
		tap(chooser, "pack.zip");
		// Members are listed in their zip order, not sorted, and there is no parent row.
		assertEquals("zipped.bin ../evil.bin", list(chooser));
		pressBack(chooser);
		assertEquals(".. sub/ game.bin pack.zip", list(chooser));
		tap(chooser, "pack.zip");
		tap(chooser, "zipped.bin");
		File extracted = new File(temp, "zipped.bin");
		assertEquals("ZIPPED", new String(Files.readAllBytes(extracted.toPath())));
		assertEquals(extracted.getPath(), shadowOf(chooser).getResultIntent().getStringExtra("path"));
	}

	@Test
	public void zipMemberLeadingOutsideIsSkipped() {
		FileChooser chooser = startChooser(null);
		tap(chooser, "pack.zip");
		tap(chooser, "../evil.bin");
		assertFalse(chooser.isFinishing());
		assertFalse(new File(temp.getParentFile(), "evil.bin").exists());
	}
}
