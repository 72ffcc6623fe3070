/*
 * Runs a Cocos2d-x game activity that extracts a bundled zip asset into the app's data directory
 * before the parent activity's setup runs. It supplies an RGB565 GL surface with depth and stencil
 * buffers, and intercepts the back key to show an exit confirmation dialog, tracked by a shared
 * flag.
 */
package com.solriria.loldarkness;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.carlospinan.utils.UtilActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class loldarkness extends UtilActivity {
	static {
		// Runs once when the class loads, so the native library is present before onCreate or any
		// view is built.
		System.loadLibrary("cocos2dcpp");
	}

	/**
	 * True while an exit dialog is open; each dialog button and any dismissal reset it.
	 */
	private boolean bShowExitAlert = false;

	// Unpacks the bundled "zdata" zip asset into the app's data directory, skipping entries that already exist
	private void SmartDataRestoreForYou()
	{
		AssetManager as = getAssets();
		
		String tDirPath = getApplicationInfo().dataDir + "/";

		try {

			InputStream inputStream = as.open("zdata");

			ZipInputStream zis = new ZipInputStream(inputStream);

			ZipEntry ze;
			int size;
			int BUFF_SIZE = 2048;
			byte[] buffer = new byte[BUFF_SIZE];

			while ((ze = zis.getNextEntry()) != null) {

				File file = new File(tDirPath + ze.getName());
				if (!file.exists()) {
					if (ze.isDirectory()) {
						if (!file.exists()) {
							file.mkdirs();
						}
						continue;
					}

					// Writing to a ".part" file and renaming it afterwards means an interrupted
					// write leaves no file at the final name, so the next launch extracts that
					// entry again.
					FileOutputStream fOutputStream = new FileOutputStream(file + ".part");
					BufferedOutputStream bufferOutputStream = new BufferedOutputStream(
							fOutputStream, BUFF_SIZE);

					while ((size = zis.read(buffer, 0, BUFF_SIZE)) != -1) {
						bufferOutputStream.write(buffer, 0, size);
					}

					bufferOutputStream.flush();
					bufferOutputStream.close();
					new File(file + ".part").renameTo(file);
				}
			}
			zis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
                
    	// Extraction runs before super.onCreate, so the files are in place before the parent
    	// activity's setup.
    	SmartDataRestoreForYou();
		
        super.onCreate(savedInstanceState);            
    }

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// request a 16-bit depth buffer and an 8-bit stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back events are not filtered by action, and each one that reaches here is consumed.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

			if (bShowExitAlert == true) {
				bShowExitAlert = false;

			} else {
				bShowExitAlert = true;

				System.out.println("===== onBackPressed");
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setMessage("Will you exit?");
				alert.setPositiveButton("YES",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								loldarkness.this.finish();
								bShowExitAlert = false;
							}
						});

				alert.setNegativeButton("NO",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
								bShowExitAlert = false;

							}
						});
				// Covers dismissal without a button, such as back or an outside touch, so the flag
				// cannot stay set.
				alert.setOnDismissListener(d -> bShowExitAlert = false);
				alert.show();
			}

			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}
	
		
}
