/*
 * Streams a zip bundled in the app's assets and writes each entry under outputDirectory, creating
 * directory entries and parent folders as needed. An existing file is overwritten only when
 * isReWrite is true. A file whose write fails is deleted before the error is rethrown, and the
 * asset stream is always closed.
 */
package com.example.unzip;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipAssets {

	/****************************************************************
	 * @describe 解压assets中的压缩文件，isReWrite决定是否覆盖已有文件
	 */
	public static void unZip(Context context, String assetName, String outputDirectory, boolean isReWrite) throws IOException {
		try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(assetName))) {
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				File file = new File(outputDirectory, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
				} else if (isReWrite || !file.exists()) {
					// Needed because a file entry may come before its directory entry, or the
					// archive may have no directory entry for it.
					file.getParentFile().mkdirs();
					try (FileOutputStream out = new FileOutputStream(file)) {
						int count;
						// read stops at the end of the current entry, not the end of the archive.
						while ((count = zip.read(buffer)) > 0) {
							out.write(buffer, 0, count);
						}
					} catch (IOException e) {
						// Removes the partial file so that a later run with isReWrite false does
						// not keep it.
						file.delete();
						throw e;
					}
				}
			}
		}
	}
}
