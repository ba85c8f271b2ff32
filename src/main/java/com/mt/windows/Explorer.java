/*
 * Static helpers for a Windows-style file system and process layer. Each path argument has forward
 * slashes turned into backslashes before use, and listing, deleting, hard-linking, copying,
 * reading and writing are built on java.io, java.nio and Commons IO. The helpers reuse each other:
 * deleteEmptyFolders walks getAllFolders, which filters getAllFilesAndFolders, and hardlink makes
 * parent folders with create and clears existing targets with delete. ZIP downloads go through a
 * temporary archive inside the target folder before extraction. Plain static fields hold shared
 * state (busy flags, the current download file, the last waited-for process, the folder being
 * walked) that callers can poll through getters while a call runs.
 */
package com.mt.windows;

import com.mt.java.Array;
import com.mt.java.Message;
import com.mt.java.Program;
import com.mt.java.Text;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.swing.JFileChooser;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.commons.io.filefilter.NameFileFilter;
import org.apache.commons.io.filefilter.NotFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;

public class Explorer {
	/**
	 * Exclude modes for hardlink: EXCLUDE_ALL tests each relative path with Array.contains,
	 * EXCLUDE_STARTING with Array.containsStartsWith and EXCLUDE_ENDING with
	 * Array.containsEndsWith; any other value excludes nothing.
	 */
	public final static int EXCLUDE_ALL = 0;
	public final static int EXCLUDE_STARTING = 1;
	public final static int EXCLUDE_ENDING = 2;
	
	/**
	 * Resolving "." gives a path such as "C:\work\.", and cutting the last two characters (the
	 * separator and the dot) leaves "C:\work".
	 */
	public static String getAbsolutePath() {
		String result = getAbsolutePath(".");
		return result.substring(0, result.length() - 2);
	}
	
	/**
	 * File resolves a relative path against the working directory, so "a/b" under C:\work becomes
	 * "C:\work\a\b".
	 */
	public static String getAbsolutePath(String path) {
		return new File(path.replace('/', '\\')).getAbsolutePath();
	}
	
	public static boolean delete(String path) {
		return delete(path, true);
	}
	
	/**
	 * Deletes depth-first: each child of a folder is removed first without logging, and the first
	 * child that fails stops the walk and returns false, leaving the remaining entries in place.
	 * Only the top-level removal is logged. An empty path returns false at once.
	 */
	public static boolean delete(String path, boolean log) {
		path = path.replace('/', '\\');
		
		if (path.isEmpty())
			return false;
		
		File folder = new File(path);
		
		if (folder.isDirectory()) {
			String folders[] = folder.list();
			
			for (int i = 0; i < folders.length; i++) {
				boolean success = delete(path + "\\" + folders[i], false);
				if (!success) {
					return false;
				}
			}
		}
		
		// File.delete removes a folder only when it is empty, so this succeeds for a directory
		// only after every child went above; it also returns false when nothing exists at the
		// path.
		if (folder.delete()) {
			if (log)
				Program.log("[INFO] Remove: " + path);
			return true;
		}
		
		return false;
	}
	
	public static boolean delete(ArrayList<String> paths) {
		return delete(paths.toArray(new String[paths.size()]));
	}
	
	/**
	 * Every path is attempted even after a failure; the result is false if any single deletion
	 * failed.
	 */
	public static boolean delete(String[] paths) {
		boolean result = true;
		
		for (String path : paths) {
			if (!delete(path))
				result = false;
		}
		
		return result;
	}
	
	/**
	 * Prefixes each relative path with the root, e.g. root "C:/tmp/" and "a.txt" give
	 * "C:\tmp\a.txt"; the trailing separator is trimmed first so no double backslash appears. The
	 * caller's array is rewritten in place.
	 */
	public static boolean delete(String root, String[] paths) {
		root = root.replace('/', '\\');
		if (root.endsWith("\\"))
			root = root.substring(0, root.length() - 1);
		
		for (int i = 0; i < paths.length; i++) {
			paths[i] = root + "\\" + paths[i];
		}
		
		return delete(paths);
	}
	
	public static boolean deleteEmptyFolders(String path) {
		return deleteEmptyFolders(path, -1);
	}
	
	/**
	 * Removes empty folders below path; the root itself is kept because getAllFolders lists only
	 * descendants. Each pass re-lists all folders and deletes the empty ones, so parents emptied
	 * by one pass are caught by the next. A pass that deletes nothing ends the loop. With passes
	 * -1 the loop repeats until then; otherwise at most passes+1 passes run: for passes 1, pass
	 * one deletes and sets changed with passes dropping to 0, and pass two cannot set changed
	 * again. Any exception returns false.
	 */
	public static boolean deleteEmptyFolders(String path, int passes) {
		try {
			path = path.replace('/', '\\');
			if (path.isEmpty())
				path = ".";
			boolean changed = true;
			while (changed) {
				changed = false;
				String[] folders = getAllFolders(path);
				for (String folder : folders) {
					File f = new File(path, folder);
					if (f.isDirectory() && f.list().length == 0) {
						f.delete();
						if (passes != 0) {
							changed = true;
						}
					}
				}
				if (passes > 0)
					passes--;
			}
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
	
	/**
	 * Each path is cleaned with unlimited passes, and every path is attempted; false if any of
	 * them failed.
	 */
	public static boolean deleteEmptyFolders(String[] paths) {
		boolean result = true;
		for (String path : paths) {
			if (!deleteEmptyFolders(path))
				result = false;
		}
		return result;
	}
	
	public static boolean getFilesBusy() {
		return filesBusy;
	}
	
	/**
	 * Set to true while getFiles(String, String[]) lists a folder and reset when it returns; one
	 * static flag shared by all callers.
	 */
	private static boolean filesBusy = false;
	
	public static String[] getFiles(String path) {
		return getFiles(path, new String[] {});
	}
	
	public static String[] getFiles(String path, String extension) {
		return getFiles(path, new String[] { extension });
	}
	
	/**
	 * Lists only regular files directly inside path, by name, with no folders and no recursion.
	 * With no extensions every file is returned; otherwise a name must end with a dot plus one of
	 * them, so "txt" matches "a.txt" but not "atxt". The break keeps a file from being added twice
	 * when several extensions match. A path that cannot be listed yields an empty array, since
	 * listFiles then returns null.
	 */
	public static String[] getFiles(String path, String[] extensions) {
		filesBusy = true;
		
		path = path.replace('/', '\\');
		
		if (path.isEmpty())
			path = ".";
		
		ArrayList<String> result = new ArrayList<String>();
		File[] files = new File(path).listFiles();
		
		if (files != null) {
			for (final File fileEntry : files) {
				if (fileEntry.isFile()) {
					if (extensions.length != 0) {
						for (String extension : extensions) {
							if (fileEntry.getName().endsWith("." + extension)) {
								result.add(fileEntry.getName());
								break;
							}
						}
					} else {
						result.add(fileEntry.getName());
					}
				}
			}
		}
		
		filesBusy = false;
		
		return result.toArray(new String[result.size()]);
	}
	
	/**
	 * Filters given names instead of reading the disk: entries holding a slash or backslash are
	 * dropped so only bare names remain, and then the extension test applies. Unlike the path
	 * overload, an empty extensions array returns nothing here.
	 */
	public static String[] getFiles(String[] files, String[] extensions) {
		ArrayList<String> result = new ArrayList<String>();
		
		for (int i = 0; i < files.length; i++) {
			if (Text.contains("/", files[i]) || Text.contains("\\", files[i]))
				continue;
			
			for (int j = 0; j < extensions.length; j++) {
				if (files[i].endsWith("." + extensions[j])) {
					result.add(files[i]);
					break;
				}
			}
		}
		
		return result.toArray(new String[result.size()]);
	}
	
	/**
	 * Recursive file listing through FileUtils.listFiles, descending into every folder; folders
	 * themselves are not returned. rootIndex skips the root's absolute path plus the next
	 * separator, so "C:\r\sub\a.txt" under root "C:\r" becomes "sub\a.txt". A root that does not
	 * exist gives an empty array.
	 */
	public static String[] getAllFiles(String path) {
		path = path.replace('/', '\\');
		if (path.isEmpty())
			path = ".";
		
		File root = new File(path);
		
		if (!root.exists())
			return new String[] {};
		
		int rootIndex = root.getAbsolutePath().length() + 1;
		
		Collection<File> files = FileUtils.listFiles(new File(path), TrueFileFilter.INSTANCE, DirectoryFileFilter.INSTANCE);
		Object[] fileArray = files.toArray();
		
		String[] result = new String[fileArray.length];
		
		for (int i = 0; i < fileArray.length; i++)
			result[i] = ((File) fileArray[i]).getAbsolutePath().substring(rootIndex);
		
		return result;
	}
	
	public static String[] getAllFiles(String path, String[] extensions) {
		return getAllFiles(getAllFiles(path), extensions);
	}
	
	/**
	 * Same extension test as getFiles(String[], String[]), but relative paths containing
	 * separators are kept.
	 */
	public static String[] getAllFiles(String[] files, String[] extensions) {
		ArrayList<String> result = new ArrayList<String>();
		
		for (int i = 0; i < files.length; i++)
			for (int j = 0; j < extensions.length; j++)
				if (files[i].endsWith("." + extensions[j])) {
					result.add(files[i]);
					break;
				}
		
		return result.toArray(new String[result.size()]);
	}
	
	/**
	 * listFilesAndDirs also returns folders and the root itself. The root is skipped because its
	 * absolute path is shorter than rootIndex, and substring would throw
	 * StringIndexOutOfBoundsException on it.
	 */
	public static String[] getAllFilesAndFolders(String path) {
		path = path.replace('/', '\\');
		if (path.isEmpty())
			path = ".";
		
		File root = new File(path);
		
		if (!root.exists())
			return new String[] {};
		
		int rootIndex = root.getAbsolutePath().length() + 1;
		
		Collection<File> files = FileUtils.listFilesAndDirs(new File(path), TrueFileFilter.INSTANCE, DirectoryFileFilter.INSTANCE);
		Object[] fileArray = files.toArray();
		
		ArrayList<String> result = new ArrayList<String>();
		
		for (int i = 0; i < fileArray.length; i++) {
			String file = ((File) fileArray[i]).getAbsolutePath();
			if (!root.getAbsolutePath().equals(file))
				result.add(file.substring(rootIndex));
		}
		
		return result.toArray(new String[result.size()]);
	}
	
	public static String[] getFolders() {
		return getFolders(".");
	}
	
	/**
	 * Only the names of folders directly inside path; files and deeper levels are ignored.
	 */
	public static String[] getFolders(String path) {
		path = path.replace('/', '\\');
		
		if (path.isEmpty())
			path = ".";
		
		ArrayList<String> result = new ArrayList<String>();
		File[] folders = new File(path).listFiles();
		
		if (folders != null) {
			for (final File folder : folders) {
				if (folder.isDirectory()) {
					result.add(folder.getName());
				}
			}
		}
		
		return result.toArray(new String[result.size()]);
	}
	
	/**
	 * Keeps the entries of getAllFilesAndFolders that are folders, testing each relative path
	 * against path; results stay relative, e.g. "sub\inner".
	 */
	public static String[] getAllFolders(String path) {
		path = path.replace('/', '\\');
		if (path.isEmpty())
			path = ".";
		String[] all = getAllFilesAndFolders(path);
		
		ArrayList<String> result = new ArrayList<String>();
		
		for (String p : all)
			if (new File(path, p).isDirectory())
				result.add(p);
		
		return result.toArray(new String[result.size()]);
	}
	
	public static boolean exists(String path) {
		return exists(path, false);
	}
	
	/**
	 * The file system is checked first, then optionally the classpath. getResource gives a URL
	 * that is turned into a File; a resource that is not found (null URL) or one that is not a
	 * plain file, such as an entry inside a JAR, throws and yields false.
	 */
	public static boolean exists(String path, boolean checkResource) {
		path = path.replace('/', '\\');
		if (new File(path).exists()) {
			return true;
		} else if (checkResource) {
			try {
				return new File(Explorer.class.getClassLoader().getResource(path).toURI()).exists();
			} catch (Exception e) {
				return false;
			}
		}
		return false;
	}
	
	public static boolean hardlink(String source, String destination) {
		return hardlink(source, destination, "");
	}
	
	public static boolean hardlink(String source, String destination, String exclude) {
		return hardlink(source, destination, new String[] { exclude }, EXCLUDE_ALL);
	}
	
	public static boolean hardlink(String source, String destination, String exclude, int excludeMode) {
		return hardlink(source, destination, new String[] { exclude }, excludeMode);
	}
	
	/**
	 * Creates hard links instead of copies. For a source folder, each file from getAllFiles is
	 * tested against excludes by its relative path in the chosen mode and, if kept, linked at the
	 * same relative path under destination. Parent folders are created first. An existing target
	 * is deleted first because Files.createLink throws when the link path already exists. A
	 * single-file source is linked into a destination folder under its own name, or else to the
	 * destination path itself. Any exception is logged and returns false, possibly after some
	 * links were already made.
	 */
	public static boolean hardlink(String source, String destination, String[] excludes, int excludeMode) {
		source = source.replace('/', '\\');
		destination = destination.replace('/', '\\');
		
		try {
			File s = new File(source);
			File d = new File(destination);
			if (!s.exists())
				return false;
			if (s.isDirectory()) {
				String[] files = getAllFiles(source);
				for (String file : files) {
					boolean exclude;
					if (excludeMode == EXCLUDE_ALL) {
						exclude = Array.contains(excludes, file);
					} else if (excludeMode == EXCLUDE_STARTING) {
						exclude = Array.containsStartsWith(excludes, file);
					} else if (excludeMode == EXCLUDE_ENDING) {
						exclude = Array.containsEndsWith(excludes, file);
					} else {
						exclude = false;
					}
					if (!exclude) {
						String destPath = d.getAbsolutePath() + "\\" + file;
						if (exists(destPath)) {
							delete(destPath, false);
						}
						create(new File(destPath).getParent());
						Files.createLink(Paths.get(destPath), Paths.get(source + "\\" + file));
					}
				}
			} else if (d.isDirectory()) {
				String destPath = d.getAbsolutePath() + "\\" + s.getName();
				if (exists(destPath)) {
					delete(destPath, false);
				}
				Files.createLink(Paths.get(destPath), Paths.get(source));
			} else {
				File p = d.getParentFile();
				if (!p.exists())
					p.mkdirs();
				if (exists(destination)) {
					delete(destination, false);
				}
				Files.createLink(Paths.get(destination), Paths.get(source));
			}
		} catch (Exception ex) {
			Program.log("[ERROR] Hardlink: " + ex.getMessage());
			return false;
		}
		Program.log("[INFO] Hardlink: " + source + " --> " + destination);
		return true;
	}
	
	/**
	 * Links first and deletes the source only after that succeeded, so the data stays on disk
	 * under the new names. Hard links need source and destination on the same file system;
	 * otherwise the link step fails, false is returned and the source is kept.
	 */
	public static boolean hardmove(String source, String destination) {
		boolean result = hardlink(source, destination);
		if (result)
			return delete(source);
		else
			return false;
	}
	
	public static boolean isDownloadZIPActive() {
		return downloadZIPActive;
	}
	
	public static String getDownloadZIPPath() {
		return downloadZIPPath;
	}
	
	/**
	 * The flag is true while downloadZIP runs. The path holds the temporary archive of the latest
	 * call, which is deleted when that call ends.
	 */
	private static boolean downloadZIPActive = false;
	private static String downloadZIPPath = null;
	
	/**
	 * Downloads the ZIP at url into a temporary download_*.zip inside path, extracts every entry
	 * under path, then deletes the temporary file. Returns false if a folder cannot be created, an
	 * entry resolves outside path, an entry cannot be written, cancelZIPDownload was called, or
	 * any exception occurs. Entries written before a failure are kept. The input stream, output
	 * stream and ZipFile are each closed afterwards if they were opened.
	 */
	public static boolean downloadZIP(String url, String path) {
		downloadZIPActive = true;
		downloadZIPPath = null;

		// Clears a cancel request left from an earlier call so it cannot abort this one; the
		// volatile flag is set from another thread and checked before each entry.
		cancelZIPDownload = false;
		
		InputStream in = null;
		OutputStream out = null;
		ZipFile zipFile = null;
		
		boolean ok = true;
		
		try {
			path = path.replace('/', '\\');
			File pathFile = new File(path);
			
			in = new BufferedInputStream(new URL(url).openStream(), 512 * 1024);
			
			// createTempFile throws if the folder does not exist, so the folder is built before
			// the temporary archive is placed there.
			_downloadZIPCopyBuildDirectory(pathFile); // the download goes into the target folder
			File zip = File.createTempFile("download_", ".zip", new File(path));
			
			// Recorded at once so the cleanup after the try deletes the temporary file even when
			// later steps fail.
			downloadZIPPath = zip.getPath();
			
			if (zip.exists()) {
				if (_downloadZIPCopyBuildDirectory(pathFile)) {
					out = new BufferedOutputStream(new FileOutputStream(zip));
					
					// The copy helper closes both streams, so the whole archive is written out
					// before ZipFile opens it.
					_downloadZIPCopyInputStream(in, out);
	
					zipFile = new ZipFile(zip);
					
					Enumeration entries = zipFile.entries();
					while (entries.hasMoreElements()) {
						if (cancelZIPDownload) {
							ok = false;
							break;
						}

						ZipEntry entry = (ZipEntry) entries.nextElement();
						// The entry name is placed under the target folder, e.g. "docs/a.txt"
						// under "C:\out" lands in "C:\out\docs\a.txt"; the canonical-path test
						// below rejects names such as "../x" that would resolve outside it.
						File file = new File(pathFile, File.separator + entry.getName());
						
						if (!_isInsideDirectory(pathFile, file)) {
							ok = false;
							break;
						}
						
						// Parents are created for every entry because an archive need not list a
						// folder entry before the files inside it.
						if (!_downloadZIPCopyBuildDirectory(file.getParentFile())) {
							ok = false;
							break;
						}
						
						if (!entry.isDirectory()) {
							if (!_downloadZIPCopyInputStream(zipFile.getInputStream(entry), new BufferedOutputStream(new FileOutputStream(file)))) {
								ok = false;
								break;
							}
						} else {
							if (!_downloadZIPCopyBuildDirectory(file)) {
								ok = false;
								break;
							}
						}
					}
				} else {
					ok = false;
				}
			} else {
				ok = false;
			}
		} catch (Exception ex) {
			ok = false;
			java.lang.System.out.println(ex.getMessage());
		}
		
		try {
			if (in != null)
				in.close();
		} catch (Exception ex) {
			java.lang.System.out.println(ex.getMessage());
		}
		
		try {
			if (out != null)
				out.close();
		} catch (Exception ex) {
			java.lang.System.out.println(ex.getMessage());
		}
		
		try {
			if (zipFile != null)
				zipFile.close();
		} catch (Exception ex) {
			java.lang.System.out.println(ex.getMessage());
		}
		
		downloadZIPActive = false;
		
		// Runs on success and failure alike; delete logs the removal of the temporary archive.
		if (downloadZIPPath != null)
			delete(downloadZIPPath);
		
		return ok;
	}
	
	private static volatile boolean cancelZIPDownload = false;
	
	public static void cancelZIPDownload() {
		cancelZIPDownload = true;
	}
	
	/**
	 * Copies in to out in 512 KiB chunks until read returns -1, then closes both streams. Any
	 * exception returns false. closeQuietly in finally also closes them after a failure and
	 * ignores errors from closing.
	 */
	private static boolean _downloadZIPCopyInputStream(InputStream in, OutputStream out) {
		try {
			byte[] buffer = new byte[512 * 1024];
			int len;
			
			len = in.read(buffer);
			
	        while (len >= 0) {
	            out.write(buffer, 0, len);
	            len = in.read(buffer);
	        }
			
	        in.close();
	        out.close();
	        
			return true;
		} catch (Exception ex) {
			return false;
		} finally {
			IOUtils.closeQuietly(in, out);
		}
	}
	
	/**
	 * Canonical paths remove "." and ".." segments, so both sides are compared as resolved paths.
	 * The separator is added to the prefix so that "C:\out2\x" is not taken as lying inside
	 * "C:\out"; the base itself also counts as inside.
	 */
	private static boolean _isInsideDirectory(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.equals(basePath) || filePath.startsWith(prefix);
	}
	
	/**
	 * True when the folder already exists or mkdirs created it with its parents. Something that
	 * exists at the path but is not a folder also counts as success.
	 */
	private static boolean _downloadZIPCopyBuildDirectory(File file) {
		if (!file.exists())
	        if (!file.mkdirs())
	        	return false;
		return true;
	}
	
	/**
	 * Reads the whole response body into memory in 1 KiB chunks and writes the file only after the
	 * transfer finished, so a failed download leaves the target untouched. The path is used as
	 * given, without slash replacement. Errors are printed and return false.
	 */
	public static boolean download(String url, String path) {
		try {
			// Request
			URL downloadURL = new URL(url);

			// Download
			InputStream input = new BufferedInputStream(downloadURL.openStream());
			ByteArrayOutputStream output = new ByteArrayOutputStream();

			// Write
			byte[] buffer = new byte[1024];
			int index = 0;
			while ((index = input.read(buffer)) != -1) {
				output.write(buffer, 0, index);
			}

			// Close
			output.close();
			input.close();
			
			byte[] outputArray = output.toByteArray();
			
			FileOutputStream outputStream = new FileOutputStream(path);
			outputStream.write(outputArray);
			outputStream.close();

			return true;
		} catch (Exception ex) {
			java.lang.System.out.println(ex.getMessage());
			return false;
		}
	}
	
	/**
	 * File.renameTo reports any failure only as false, without a reason.
	 */
	public static boolean rename(String oldName, String newName) {
		oldName = oldName.replace('/', '\\');
		newName = newName.replace('/', '\\');
		
		return new File(oldName).renameTo(new File(newName));
	}
	
	/**
	 * Both names are resolved inside path; an empty path falls back to renaming relative to the
	 * working directory.
	 */
	public static boolean rename(String path, String oldName, String newName) {
		path = path.replace('/', '\\');
		if (path.isEmpty())
			return rename(oldName, newName);
		
		oldName = oldName.replace('/', '\\');
		newName = newName.replace('/', '\\');
		
		return new File(path, oldName).renameTo(new File(path, newName));
	}
	
	public static void jar(String runnableJAR) {
		jar(runnableJAR, true);
	}

	/**
	 * Starts "javaw.exe -jar" with the JAR's absolute path and the JAR's folder as working
	 * directory. When waiting, the standard output is read to its end and logged before waitFor,
	 * so the call blocks until the process closes that stream and exits. Only the waiting branch
	 * stores the process in p. Exceptions are not thrown; their stack trace is shown in a message
	 * dialog.
	 */
	public static void jar(String runnableJAR, boolean wait) {
		try {
			runnableJAR = runnableJAR.replace('/', '\\');
			
			runnableJAR = getAbsolutePath(runnableJAR);
			
			File dir = new File(runnableJAR);
			if (!dir.isDirectory())
				dir = dir.getParentFile().getAbsoluteFile();
			
			String[] exe = { "javaw.exe", "-jar", runnableJAR };
			
			if (wait) {
				p = Runtime.getRuntime().exec(exe, null, dir);
				
				StringWriter writer = new StringWriter();
				IOUtils.copy(p.getInputStream(), writer);
				Program.log(writer.toString());
			
				p.waitFor();
			} else {
				Runtime.getRuntime().exec(exe, null, dir);
			}
		} catch (Exception ex) {
			String message = "";
			for (int i = 0; i < ex.getStackTrace().length; i++)
				message += ex.getStackTrace()[i] + "\n";
			Message.information(null, "WTF", message);
		}
	}
	
	public static void run(String executable) {
		run(executable, true, new String[]{});
	}

	public static void run(String executable, String... parameters) {
		run(executable, true, parameters);
	}

	public static void run(String executable, boolean waitWhileRunning) {
		run(executable, waitWhileRunning, new String[]{});
	}
	
	/**
	 * Process from the latest waiting run or jar call, replaced on each such call and shared by
	 * all callers; non-waiting calls leave it unchanged.
	 */
	private static Process p = null;
	
	public static Process getProcess() {
		return p;
	}
	
	/**
	 * The command is the absolute executable followed by its parameters, run with the executable's
	 * folder as working directory (or the path itself if it is a folder). When waiting, standard
	 * output is logged once the process closes it, and the process is stored in p and returned
	 * after it exits. Otherwise the new process is returned without being stored. Exceptions are
	 * logged and give null.
	 */
	public static Process run(String executable, boolean waitWhileRunning, String... parameters) {
		try {
			executable = executable.replace('/', '\\');
			
			executable = getAbsolutePath(executable);
			
			File dir = new File(executable);
			if (!dir.isDirectory())
				dir = dir.getParentFile();
			
			String[] command = Array.concat(executable, parameters);
			
			if (waitWhileRunning) {
				p = Runtime.getRuntime().exec(command, null, dir);
				
				StringWriter writer = new StringWriter();
				IOUtils.copy(p.getInputStream(), writer);
				Program.log(writer.toString());
				
				p.waitFor();
				
				return p;
			} else {
				return Runtime.getRuntime().exec(command, null, dir);
			}
		} catch (Exception ex) {
			Program.log(ex);
			return null;
		}
	}
	
	public static String getFoldername(String path) {
		return getFilename(path);
	}
	
	/**
	 * Takes the last backslash-separated part after slash replacement, e.g. "C:/a/b.txt" gives
	 * "b.txt"; an empty split yields "".
	 */
	public static String getFilename(String path) {
		String[] result = Text.split(path.replace('/', '\\'), "\\");
		if (result.length == 0) {
			return "";
		} else {
			return result[result.length - 1];
		}
	}
	
	/**
	 * Splits the name at dots, drops empty parts and joins all but the last with dots again:
	 * "archive.tar.gz" gives "archive.tar". A name with a single part, such as "readme", is
	 * returned unchanged.
	 */
	public static String getBasename(String path) {
		String name = getFilename(path);
		String[] parts = Text.split(name, ".");
		parts = Array.removeEmpty(parts);
		if (parts.length == 1) {
			return parts[0];
		} else {
			String result = "";
			for (int i = 0; i < parts.length - 1; i++) {
				if (!result.isEmpty())
					result += ".";
				result += parts[i];
			}
			return result;
		}
	}
	
	/**
	 * Force-kills every process with that image name through taskkill /F /IM, then polls isRunning
	 * every 10 ms and returns only once the name no longer appears in the task list.
	 */
	public static void terminate(String process) {
		try {
			Runtime.getRuntime().exec("taskkill /F /IM " + process);
			
			while (isRunning(process)) {
				Program.sleep(10);
			}
		} catch (Exception ex) {
			Program.log(ex);
		}
	}
	
	public static void runMinimized(String executable) {
		runMinimized(executable, true, false);
	}
	
	/**
	 * Starts the program through "cmd.exe /C START /MIN", so the command string goes to the shell
	 * as it stands, and the file name is what gets polled. waitUntilRunning polls every 10 ms
	 * until tasklist shows the name. waitWhileRunning then polls every 500 ms until it is gone.
	 * The one-argument overload waits only for the start.
	 */
	public static void runMinimized(String executable, boolean waitUntilRunning, boolean waitWhileRunning) {
		try {
			String name = getFilename(executable);
			
			Runtime.getRuntime().exec("cmd.exe /C START /MIN " + executable.replace('/', '\\'));
			
			while (waitUntilRunning && !isRunning(name)) {
				Program.sleep(10);
			}
			
			while (waitWhileRunning && isRunning(name)) {
				Program.sleep(500);
			}
		} catch (Exception ex) {
			Program.log(ex);
		}
	}
	
	/**
	 * Runs tasklist.exe from %windir%\system32, joins all output lines with no separator, and
	 * checks whether the name occurs anywhere in that text. This is a case-sensitive substring
	 * match, so "pad.exe" also matches a running "notepad.exe". Returns false when tasklist could
	 * not be started or printed nothing.
	 */
	public static boolean isRunning(String process) {
		String pidInfo = "";
		BufferedReader input = null;
		try {
			Process p = Runtime.getRuntime().exec(java.lang.System.getenv("windir") + "\\system32\\" + "tasklist.exe");
			input = new BufferedReader(new InputStreamReader(p.getInputStream()));
			if (input != null) {
				String line;
				while ((line = input.readLine()) != null) {
					pidInfo += line;
				}
			}
		} catch (Exception ex) {
			Program.log(ex);
		}
		
		if (input != null) {
			try {
				input.close();
				if (pidInfo.isEmpty()) {
					return false;
				} else {
					return pidInfo.contains(process);
				}
			} catch (Exception ex) {
				Program.log(ex);
				return false;
			}
		}
		
		return false;
	}
	
	public static String getUserPath() {
		return java.lang.System.getProperty("user.home");
	}
	
	/**
	 * Asks Swing's FileSystemView for its default directory, which on Windows is the user's
	 * Documents folder.
	 */
	public static String getUserDocumentsPath() {
		return new JFileChooser().getFileSystemView().getDefaultDirectory().getAbsolutePath();
	}
	
	/**
	 * Built from the user home with a fixed subfolder; whether that folder exists is not checked.
	 */
	public static String getUserDesktopPath() {
		return getUserPath() + "\\Desktop";
	}
	
	public static String getAppDataPath() {
		return getUserPath() + "\\AppData";
	}
	
	/**
	 * Returns the "ProgramFiles(X86)" folder when that variable is set and the folder exists,
	 * otherwise the plain ProgramFiles variable.
	 */
	public static String getProgramFilesX86Path() {
		if (java.lang.System.getenv("ProgramFiles(X86)") != null && exists(java.lang.System.getenv("ProgramFiles(X86)"))) {
			return java.lang.System.getenv("ProgramFiles(X86)");
		} else {
			return java.lang.System.getenv("ProgramFiles");
		}
	}
	
	/**
	 * Returns ProgramFiles only when an existing "ProgramFiles(X86)" folder is found; otherwise
	 * null.
	 */
	public static String getProgramFilesX64Path() {
		if (java.lang.System.getenv("ProgramFiles(X86)") != null && exists(java.lang.System.getenv("ProgramFiles(X86)"))) {
			return java.lang.System.getenv("ProgramFiles");
		} else {
			return null;
		}
	}
	
	public static String getWindowsPath() {
		return java.lang.System.getenv("WINDIR");
	}
	
	/**
	 * Creates the folder and any missing parents; true if something already exists at the path.
	 */
	public static boolean create(String path) {
		File file = new File(path.replace('/', '\\'));
		
		if (!file.exists()) {
	        if (!file.mkdirs()) {
	        	return false;
	        }	
		}
		
        return true;
	}
	
	/**
	 * Writes the text as UTF-8, replacing any existing content. If the stream cannot be opened,
	 * writer stays null and its close in finally throws, which is caught and also yields false.
	 */
	public static boolean write(String path, String data) {
		path = path.replace('/', '\\');
		
		Writer writer = null;
	    try {
	        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path), "utf-8"));
	        writer.write(data);
	    } catch (IOException ex) {
	    	return false;
	    } finally {
	    	try {
	    		writer.close();
	    	} catch (Exception ex) {
	    		return false;
	    	}
	    }
	    
	    return true;
	}
	
	/**
	 * Writes the raw bytes, replacing existing content; open and close failures both yield false.
	 */
	public static boolean write(String path, byte[] data) {
		path = path.replace('/', '\\');
		
		FileOutputStream stream = null;
	    try {
	        stream = new FileOutputStream(path);
	        stream.write(data);
	    } catch (IOException ex) {
	    	return false;
	    } finally {
	    	try {
	    		stream.close();
	    	} catch (Exception ex) {
	    		return false;
	    	}
	    }
	    
	    return true;
	}
	
	/**
	 * The Scanner uses "\Z" (end of input) as delimiter, so a single token holds the whole file in
	 * the Scanner's default charset. If that gives an empty result (an empty file or no token
	 * read), the file is read again line by line as UTF-8, with "\n" after every line. A path that
	 * does not exist returns "".
	 */
	public static String read(String path) {
		String result = "";
		
		File file = new File(path.replace('/', '\\'));
		if (file.exists()) {
			try
			{
				Scanner scanner = new Scanner(file);
		        
				scanner.useDelimiter("\\Z");
		        
		        if (scanner.hasNext())
		        	result = scanner.next();
		        
		        scanner.close();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			
			if (result.isEmpty()) {
				try {
					BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"));
					String read;
					while ((read = reader.readLine()) != null) {
						result += read + "\n";
					}
					reader.close();
				} catch (IOException ex) {
			    	ex.printStackTrace();
			    }
			}
		}
		
		return result;
	}
	
	public static void copy(String source, String destination) {
		copy(source, destination, "");
	}
	
	public static void copy(String source, String destination, String exclude) {
		copy(source, destination, new String[] { exclude });
	}
	
	/**
	 * A folder source is copied by FileUtils.copyDirectory with a filter that skips any file or
	 * folder whose name is in excludes, ignoring case, at every level; a skipped folder also skips
	 * everything beneath it. A single file is excluded by name through Array.contains and is
	 * copied into a destination folder or to the destination path, replacing an existing file.
	 * Exceptions are printed, not thrown.
	 */
	public static void copy(String source, String destination, String[] excludes) {
		try {
			source = source.replace('/', '\\');
			destination = destination.replace('/', '\\');
			
			File s = new File(source);
			File d = new File(destination);
			
			NotFileFilter filter = new NotFileFilter(new NameFileFilter(excludes, IOCase.INSENSITIVE));
			
			if (s.isDirectory()) {
				FileUtils.copyDirectory(s, d, filter);
			} else if (d.isDirectory()) {
				if (Array.contains(excludes, s.getName()))
					return;
				Files.copy(Paths.get(source), Paths.get(d.getAbsolutePath() + "\\" + s.getName()), StandardCopyOption.REPLACE_EXISTING);
			} else {
				File p = d.getParentFile();
				if (!p.exists())
					p.mkdirs();
				if (!Array.contains(excludes, s.getName()))
					Files.copy(Paths.get(source), Paths.get(destination), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (Exception ex) {
	    	ex.printStackTrace();
		}
	}
	
	/**
	 * Read-only means the path exists but is not writable; a path that does not exist reports
	 * false.
	 */
	public static boolean isReadOnly(String path) {
		File target = new File(path.replace('/', '\\'));
		if (!target.exists())
			return false;
		return !target.canWrite();
	}
	
	/**
	 * Keeps the target readable and sets its write permission to the opposite of readOnly; a path
	 * that does not exist is ignored.
	 */
	public static void setReadOnly(String path, boolean readOnly) {
		File target = new File(path.replace('/', '\\'));
		if (!target.exists())
			return;
		target.setReadable(true);
		target.setWritable(!readOnly);
	}
	
	public static String md5(String path) {
		return md5(path, 0);
	}
	
	/**
	 * Each loop step reads up to 1024 bytes through the DigestInputStream, which feeds them into
	 * the MD5 digest. limit counts reads, and 0 or less reads to the end; limit 4 hashes at most
	 * four reads, up to 4096 bytes, since a read can return fewer. The digest is returned as
	 * lowercase hex, or "" on any error.
	 */
	public static String md5(String path, int limit) {
		try {
			InputStream is = Files.newInputStream(Paths.get(path));
			MessageDigest md = MessageDigest.getInstance("MD5");
			DigestInputStream dis = new DigestInputStream(is, md);
			byte[] bytes = new byte[1024];
			for (int i = 0; (i < limit || limit <= 0) && dis.read(bytes) >= 0; i++) {}
			dis.close();
			return new String(Hex.encodeHex(md.digest()));
		} catch (Exception ex) {
			ex.printStackTrace();
			return "";
		}
	}
	
	public static String getAllFilesAlternativePath() {
		return allFilesAlternativePath;
	}
	
	/**
	 * Relative path of the folder getAllFilesAlternative is entering: "" when a walk starts and
	 * null once it has finished.
	 */
	private static String allFilesAlternativePath = null;
	
	/**
	 * Sets the progress path before the walk and clears it to null afterwards, so the getter
	 * reports null while no walk runs.
	 */
	public static String[] getAllFilesAlternative(String path) {
		allFilesAlternativePath = "";
		String[] result = getAllFilesAlternative(path, -1);
		allFilesAlternativePath = null;
		return result;
	}
	
	/**
	 * -1 marks the top call, where rootIndex becomes the root's absolute path length plus one; it
	 * is then passed down so every result stays relative to the original root, e.g. "sub\a.txt".
	 * Folders are descended into but not returned. The progress field is updated just before each
	 * descent.
	 */
	private static String[] getAllFilesAlternative(String path, int rootIndex) {
		if (allFilesAlternativePath == null)
			allFilesAlternativePath = "";
		
		ArrayList<String> result = new ArrayList<String>();
		File p = new File(path.replace('/', '\\'));
		
		if (rootIndex == -1)
			rootIndex = p.getAbsolutePath().length() + 1;
		
		for (File f : p.listFiles()) {
			if (f.isDirectory()) {
				allFilesAlternativePath = f.getAbsolutePath().substring(rootIndex);
				for (String file : getAllFilesAlternative(f.getPath(), rootIndex)) {
					result.add(file);
				}
			} else {
				result.add(f.getAbsolutePath().substring(rootIndex));
			}
		}
		
		return result.toArray(new String[result.size()]);
	}
	
	/**
	 * Length in bytes as given by File.length, which is 0 for a path that does not exist.
	 */
	public static long size(String path) {
		return new File(path.replace('/', '\\')).length();
	}
	
	/**
	 * Tests reachability with a TCP connection to port 80, using timeout in milliseconds for both
	 * the connect and reads; no ICMP is sent. A timeout of 0 means wait without limit. The socket
	 * is closed afterwards and errors from closing are ignored.
	 */
	public static boolean ping(String domain, int timeout) {
		Socket socket = null;
		boolean reachable = false;
		
		try {
			socket = new Socket();
			socket.setSoTimeout(timeout);
			socket.connect(new InetSocketAddress(domain, 80), timeout);
			reachable = true;
		} catch (Exception ex) {
		    reachable = false;
		}

		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Exception ex) {
		    // Dont care
		}
		
		return reachable;
	}
	
	/**
	 * Reads the whole file into memory as raw bytes; null on any IOException.
	 */
	public static byte[] hex(String path) {
		try {
			return Files.readAllBytes(Paths.get(path.replace('/', '\\')));
		} catch (IOException ex) {
			return null;
		}
	}
	
	/**
	 * True only for an existing folder; a regular file gives false.
	 */
	public static boolean isDirectory(String path) {
		path = path.replace('/', '\\');
		
		File file = new File(path);
		if (!file.exists())
			return false;
		if (!file.isDirectory())
			return false;
		return true;
	}
	
	/**
	 * True when nothing exists at the path or the folder has no entries.
	 */
	public static boolean isEmpty(String path) {
		path = path.replace('/', '\\');
		
		File file = new File(path);
		if (!file.exists())
			return true;
		if (file.list().length == 0)
			return true;
		return false;
	}
	
	/**
	 * Extracts the ZIP by streaming entries through ZipInputStream. Nothing happens if source does
	 * not exist or target is something other than a folder; a target that does not exist is
	 * created. Each entry is checked with _isInsideDirectory, and one that resolves outside target
	 * raises an IOException. That exception is caught and printed, and files written before it are
	 * kept. File entries overwrite existing files.
	 */
	public static void unzip(String source, String target) {
		source = source.replace('/', '\\');
		
		if (!Explorer.exists(source))
			return;
		
		target = target.replace('/', '\\');
		
		if (!Explorer.exists(target)) {
			Explorer.create(target);
		} else if (!Explorer.isDirectory(target)) {
			return;
		}

		byte[] buffer = new byte[1024];

		try {
			ZipInputStream zip = new ZipInputStream(new FileInputStream(source));
			ZipEntry entry = zip.getNextEntry();

			while (entry != null) {
				String fileName = entry.getName();
				// Removing a trailing backslash keeps the join with File.separator from producing
				// a doubled separator.
				if (target.endsWith("\\"))
					target = Text.removeLastChar(target);
				File newFile = new File(Text.trim(target, "\\") + File.separator + fileName);

				if (!_isInsideDirectory(new File(Text.trim(target, "\\")), newFile))
					throw new IOException("Entry is outside of the target directory: " + fileName);

				new File(newFile.getParent()).mkdirs();

				if (entry.isDirectory()) {
					newFile.mkdirs();
					entry = zip.getNextEntry();
					continue;
				}

				FileOutputStream fos = new FileOutputStream(newFile);

				int len;
				// ZipInputStream.read returns data of the current entry only and -1 at its end, so
				// each file receives exactly its own bytes.
				while ((len = zip.read(buffer)) > 0) {
					fos.write(buffer, 0, len);
				}

				fos.close();
				entry = zip.getNextEntry();
			}
			
			zip.closeEntry();
			zip.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Posts the fields filename and data as a UTF-8 URL-encoded form with a default HttpClient.
	 * The response body is not read; its content stream is closed at once when there is one. I/O
	 * errors reach the caller.
	 */
	public static void upload(String url, String filename, String data) throws UnsupportedOperationException, IOException {
	    HttpClient httpclient = HttpClients.createDefault();
	    HttpPost httppost = new HttpPost(url);

	    // Add your data
	    ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>(2);
	    params.add(new BasicNameValuePair("filename", filename));
	    params.add(new BasicNameValuePair("data", data));
	    httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

	    // Execute HTTP Post Request
	    HttpResponse response = httpclient.execute(httppost);
	    
	    HttpEntity entity = response.getEntity();

	    if (entity != null) {
	        InputStream instream = entity.getContent();
	        instream.close();
	    }
	}
	
}
