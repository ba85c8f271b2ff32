/*
 * Tests Explorer's file helpers on paths inside a JUnit temporary folder, written Windows-style
 * with '\' and made relative to the working folder by path(). One test walks a tree through
 * making, writing, reading, copying with a skip list, renaming, listing, hard-linking, moving and
 * deleting. The others fetch a file: URL and a zip, unpack a zip, check that an entry with ..
 * stays out of the target, check that ping gives up after its timeout, and run a shell script to
 * see its folder and parameters.
 */
package com.mt.windows;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs with Windows' path rules (stubs/java/stubs/WindowsPaths.java): '\' separates folders. The paths are relative,
 * as the program's are: on Linux an absolute path starts with '\', and unzip trims that off the target.
 */
class ExplorerTest {
	/**
	 * JUnit makes a fresh folder for each test and deletes it afterwards.
	 */
	@TempDir
	File folder;

	private String path(String relative) {
		// Relativizes the temp folder against the working folder and turns '/' into '\'. With
		// working folder /w, temp folder /tmp/junit1 and "a\one.txt", the result is
		// ..\tmp\junit1\a\one.txt.
		return new File("").getAbsoluteFile().toPath().relativize(folder.toPath()).toString().replace('/', '\\') + "\\" + relative;
	}

	/**
	 * Sorts in place and returns the same array, since File.list gives names in no set order.
	 */
	private static String[] sorted(String[] values) {
		Arrays.sort(values);
		return values;
	}

	/**
	 * Arguments alternate name, then text; a name ending in '/' with empty text makes a folder
	 * entry. The archive is always files.zip in the temp folder, so a second call replaces the
	 * first.
	 */
	private File zip(String... namesAndTexts) throws Exception {
		File zip = new File(folder, "files.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (int i = 0; i < namesAndTexts.length; i += 2) {
				out.putNextEntry(new ZipEntry(namesAndTexts[i]));
				out.write(namesAndTexts[i + 1].getBytes());
				out.closeEntry();
			}
		}
		return zip;
	}

	@Test
	void foldersAndFilesAreMadeReadCopiedListedLinkedAndDeleted() throws Exception {
		assertTrue(Explorer.create(path("a\\empty")));
		assertTrue(Explorer.write(path("a\\one.txt"), "one"));
		assertTrue(Explorer.write(path("a\\skip.txt"), "skip"));
		assertTrue(Explorer.create(path("a\\b")));
		assertTrue(Explorer.write(path("a\\b\\two.ini"), new byte[] { 't', 'w', 'o' }));
		assertEquals("one", Explorer.read(path("a\\one.txt")));
		assertEquals(3, Explorer.size(path("a\\b\\two.ini")));
		assertEquals("f97c5d29941bfb1b2fdab0874906ab82", Explorer.md5(path("a\\one.txt")));

		// skip.txt is left out of the copy, while the empty folder and subfolder b are copied.
		Explorer.copy(path("a"), path("c"), new String[] { "skip.txt" });
		assertArrayEquals(new String[] { "b", "empty", "one.txt" }, sorted(new File(folder, "c").list()));
		assertTrue(Explorer.rename(path("c\\one.txt"), path("c\\three.txt")));
		assertArrayEquals(new String[] { "one.txt", "skip.txt" }, sorted(Explorer.getFiles(path("a"), "txt")));
		assertArrayEquals(new String[] { "a", "c" }, sorted(Explorer.getFolders(path(""))));
		// getAllFiles gives paths relative to the folder, joined with '/' rather than '\'.
		assertArrayEquals(new String[] { "b/two.ini", "three.txt" }, sorted(Explorer.getAllFiles(path("c"))));
		// With an extension list, only the file ending in ini is given.
		assertArrayEquals(new String[] { "b/two.ini" }, Explorer.getAllFiles(path("c"), new String[] { "ini" }));
		assertArrayEquals(new String[] { "b", "empty" }, sorted(Explorer.getAllFolders(path("c"))));
		assertEquals("two", Explorer.getBasename(path("c\\b\\two.ini")));
		assertEquals("b", Explorer.getFoldername(path("c\\b")));

		// With EXCLUDE_ENDING, skip.txt is left out of d; the files that are linked share their
		// data with a, as isSameFile shows.
		assertTrue(Explorer.hardlink(path("a"), path("d"), "skip.txt", Explorer.EXCLUDE_ENDING));
		assertTrue(Files.isSameFile(new File(folder, "a/one.txt").toPath(), new File(folder, "d/one.txt").toPath()));
		assertFalse(new File(folder, "d/skip.txt").exists());
		assertTrue(Explorer.hardmove(path("c\\three.txt"), path("d")));
		assertFalse(new File(folder, "c/three.txt").exists());
		// three.txt holds "one" because it is the renamed copy of one.txt.
		assertEquals("one", Explorer.read(path("d\\three.txt")));

		// empty is removed, but b stays because it holds two.ini.
		assertTrue(Explorer.deleteEmptyFolders(path("c")));
		assertArrayEquals(new String[] { "b" }, new File(folder, "c").list());
		assertTrue(Explorer.delete(path("c")));
		assertFalse(Explorer.exists(path("c")));
		// isEmpty is true for a folder that no longer exists.
		assertTrue(Explorer.isEmpty(path("c")));
		// no ProgramFiles(X86) here, as on a 32-bit Windows
		assertEquals(java.lang.System.getenv("ProgramFiles"), Explorer.getProgramFilesX86Path());
		assertNull(Explorer.getProgramFilesX64Path());
	}

	@Test
	void downloadsAndZipsAreFetchedAndUnpacked() throws Exception {
		Explorer.write(path("source.txt"), "downloaded");
		// A file: URL stands in for a web address, so no network is needed; a missing source gives
		// false.
		assertTrue(Explorer.download(new File(folder, "source.txt").toURI().toString(), path("copy.txt")));
		assertEquals("downloaded", Explorer.read(path("copy.txt")));
		assertFalse(Explorer.download(new File(folder, "missing.txt").toURI().toString(), path("missing.txt")));

		File zip = zip("a.txt", "A", "sub/", "", "sub/b.txt", "B");
		// The folder entry sub/ and the file under it come out as a folder sub holding b.txt.
		assertTrue(Explorer.downloadZIP(zip.toURI().toString(), path("zip")));
		assertArrayEquals(new String[] { "a.txt", "sub" }, sorted(new File(folder, "zip").list()), "the download itself is deleted");
		assertEquals("B", Explorer.read(path("zip\\sub\\b.txt")));

		// unzip takes the archive's own path, not a URL.
		Explorer.unzip(zip.getPath(), path("unzipped"));
		assertEquals("A", Explorer.read(path("unzipped\\a.txt")));
		assertEquals("B", Explorer.read(path("unzipped\\sub\\b.txt")));
	}

	@Test
	void aPingGivesUpAfterItsTimeout() throws Exception {
		// a server that takes no more connections: its queue is full, so a connect waits
		try (ServerSocket server = new ServerSocket(80, 1, InetAddress.getByName("127.0.0.1")); Socket one = new Socket("127.0.0.1", 80); Socket two = new Socket("127.0.0.1", 80)) {
			// assertTimeoutPreemptively ends the test after 5 seconds, so a ping that ignored its
			// 300 ms timeout fails instead of hanging.
			assertTimeoutPreemptively(Duration.ofSeconds(5), () -> assertFalse(Explorer.ping("localhost", 300)));
		}
	}

	@Test
	void unzipKeepsEntriesInsideTheTarget() throws Exception {
		// If its path were followed, ../outside.txt would land in the temp folder itself; the test
		// checks that nothing is written there.
		File zip = zip("ok.txt", "ok", "../outside.txt", "outside");
		Explorer.unzip(zip.getPath(), path("target"));
		assertEquals("ok", Explorer.read(path("target\\ok.txt")));
		assertFalse(new File(folder, "outside.txt").exists());
	}

	@Test
	void aProgramRunsInItsFolderWithItsParameters() throws Exception {
		File script = new File(folder, "tool.sh");
		// The script writes each parameter on its own line to parameters.txt in its working
		// folder. The file turning up in the temp folder shows the program ran there, and "two
		// words" staying on one line shows it was passed as one parameter.
		Files.writeString(script.toPath(), "#!/bin/sh\nprintf '%s\\n' \"$@\" > parameters.txt\n");
		script.setExecutable(true);
		Process process = Explorer.run(path("tool.sh"), true, "one", "two words");
		// exitValue throws while a process is still running, so this relies on run, given true,
		// having waited for it to end.
		assertEquals(0, process.exitValue());
		assertEquals("one\ntwo words\n", Files.readString(new File(folder, "parameters.txt").toPath()));
	}
}
