/*
 * On launch, extracts a bundled asset archive to a folder under external storage once, then opens
 * another activity by its class name. A shared-preferences flag records that extraction finished.
 * If the flag is set, the target activity starts at once. Otherwise a progress dialog blocks input
 * while a background thread unzips, sets the flag, closes the dialog and starts the target.
 */
package com.example.unzip;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.IOException;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 要启动的activity的类名，以及解压的目标目录
		StartToUnzip("com.unity3d.player.UnityPlayerActivity", "/Android/data/com.example.Word_Prison");
	}

	/****************************************************************
	 * @describe 首次运行时解压资源，然后启动目标activity
	 */
	public void StartToUnzip(String classname, String targetDirectory) {

		// 输出的目录
		final String OUTPUT_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + targetDirectory;

		// 本地存储
		final SharedPreferences sp = getSharedPreferences("sp_demo", Context.MODE_PRIVATE);
		final ProgressDialog dialog = new ProgressDialog(this);
		// The flag defaults to false, so a first run, or a run after app data is cleared, takes
		// the unzip branch.
		boolean isUnzip = sp.getBoolean("isUnzip", false);

		if (isUnzip) {// true 则代表解压完成，进入游戏
			Log.e("已经解压", "isUnzip");
			Intent localIntent = new Intent();
			localIntent.setClassName(MainActivity.this, classname);
			startActivity(localIntent);
			finish();

		} else {// 解压（到SD卡）

			// 构造提示栏
			dialog.setTitle("提示");
			dialog.setMessage("正在解压文件，请稍后！");
			// The dialog cannot be dismissed by back or outside touches, so it stays up until the
			// worker thread cancels it.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();

			// 解压压缩文件
			new Thread() {
				@Override
				public void run() {
					try {
						// A failed unzip sets no flag and starts nothing; the next launch retries.
						UnzipAssets.unZip(MainActivity.this, "data.zip", OUTPUT_DIRECTORY, false);
						// 记录已解压
						SharedPreferences.Editor editor = sp.edit();
						editor.putBoolean("isUnzip", true);
						// commit writes synchronously on the worker thread, so the flag is stored
						// before the target activity is launched.
						editor.commit();
					} catch (IOException e) {
						e.printStackTrace();
						dialog.cancel();
						finish();
						return;
					}

					// 提示框取消
					dialog.cancel();
					// This logs the worker thread's name, not the main thread's.
					Log.e(MainActivity.class.getSimpleName(), "当前线程" + Thread.currentThread().getName());

					/**************************************************
					 * @describe 启动目标activity
					 */
					Intent localIntent = new Intent();
					localIntent.setClassName(MainActivity.this, classname);
					startActivity(localIntent);
					finish();

				}
			}.start();

		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
