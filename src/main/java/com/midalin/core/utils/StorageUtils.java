/*
 * Wraps external storage: the paths given to its methods are resolved against the external storage
 * root, with helpers to create files and directories, empty a directory, find the app folder and
 * save a drawable there as a JPEG. The root, its path and the free-space figures are read once
 * when an instance is constructed, so a long-lived instance reports the space available at that
 * moment. Failures are mostly printed and turned into null, false, "" or a File that may not
 * exist.
 */
package com.midalin.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@ SuppressWarnings("deprecation")
public class StorageUtils {

	// Field initializers run in declaration order, so externalDir must stay above the fields that
	// read it.
	private File externalDir = Environment.getExternalStorageDirectory();
	public String externalPath = externalDir.getAbsolutePath();
	public StatFs statFs = new StatFs(externalDir.getPath());

	public long blockSize = statFs.getBlockSize();

	public long availableBlocks = statFs.getAvailableBlocks();

	// Available space in MB
	public long getAvailableSize() {
		// Multiplies in long, then divides down to whole megabytes, truncating: 4096-byte blocks
		// times 25600 free gives 104857600 bytes, which is 100.
		return blockSize * availableBlocks / 1024 / 1024;
	}

	public boolean isSdCardMounted() {

		boolean bln = false;

		try {
			bln = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		} catch (Exception e) {
			bln = false;
			e.printStackTrace();
		}
		return bln;
	}

	public File getFile(String path) {

		// Returns null when storage is not mounted or on error, and otherwise creates the file if
		// it is absent. Parent directories are not created here, so call createDirectory first for
		// nested paths.
		File f = null;
		try {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

				f = new File(externalPath + File.separator + path);

				if (!f.exists())
					f = createFile(path);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return f;
	}

	public boolean createDirectory(String path) {
		// Returns true if the directory already exists or mkdirs succeeded.
		File f = new File(externalPath + File.separator + path);

		if (!f.exists())
			return f.mkdirs();
		return true;
	}

	public File createFile(String path) {
		// Returns the File whether or not creation succeeded; a failure is only printed.
		File f = new File(externalPath + File.separator + path);

		if (!f.exists()) {
			try {
				f.createNewFile();
				f = new File(externalPath + File.separator + path);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return f;
	}

	public String getFullPath(String path) {
		return externalPath + File.separator + path;
	}

	// Deletes the contents of the given directory, recursing into subdirectories
	public void deleteRecursively(String path) {

		File file = new File(path);

		if (file.exists() || file.isDirectory()) {

			// list() returns null for a non-directory or an unreadable one, which ends the call.
			// Subdirectories are emptied before delete() because deleting a non-empty directory
			// fails. The directory passed in is kept.
			String fileList[] = file.list();
			if (fileList == null) {
				return;
			}
			int subLength = fileList.length;
			File tmpFile = null;

			for (int i = 0; i < subLength; i++) {

				if (path.endsWith(File.separator)) {
					tmpFile = new File(path + fileList[i]);
				} else {
					tmpFile = new File(path + File.separator + fileList[i]);
				}

				if (tmpFile.isDirectory()) {
					deleteRecursively(tmpFile.getPath());
				}
				tmpFile.delete();
			}
		}
	}

	public String getAppDirectory() {

		// Returns "" when storage is not mounted, which saveBitmapFromResource checks for;
		// otherwise it creates the app folder if needed.
		String path;

		if (isSdCardMounted()) {
			path = Environment.getExternalStorageDirectory().getPath();
			path = path + "/" + AppConfig.APP_FOLDER;
			File file = new File(path);
			if (file.exists() == false)
				file.mkdirs();
		} else {
			path = "";
		}
		return path;
	}

	// Holds the bitmap decoded by the most recent saveBitmapFromResource call.
	private Bitmap bitmap;

	public boolean saveBitmapFromResource(Context context, String imgName, int drawableId) throws IOException {

		// Writes the drawable as imgName plus ".jpg" at JPEG quality 100. Returns false if storage
		// is unavailable or the stream fails, while an IOException from createNewFile propagates
		// to the caller.
		boolean b = false;

		String address = getAppDirectory();

		if (!address.equals("")) {

			bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);

			FileOutputStream fos = null;

			// 存到应用目录下的 images, 即提示所说的位置
			File folder = new File(address + "/images");
			folder.mkdirs();
			File file = new File(folder, imgName + ".jpg");
			file.createNewFile();

			try {
				fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			} catch (FileNotFoundException e) {
				return b;
			} finally {
				try {
					if (fos != null) {
						fos.flush();
						fos.close();
					}
				} catch (IOException e) {
					return b;
				}
			}
			b = true;
		}
		return b;
	}
}
