// Engine stand-in: the Cocos2d-x engine is not rebuilt here. This activity shows, as its content,
// the view that onCreateView() returns; the game draws nothing into it.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();
}
