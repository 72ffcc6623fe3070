// Stand-in for the cocos2d-x utility activity, another maker's code that no registry serves:
// it shows the view that onCreateView gives.
package com.carlospinan.utils;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class UtilActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}
}
