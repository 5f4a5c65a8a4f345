package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Intent;

import com.syvetor.main.MainActivity;
import com.talratra.guang.debugtools.model.DebugModel;

/** Debug page that goes back to the main screen. */
public class DebugCreateJump {

    public DebugModel create(Activity activity) {
        return DebugModel.newDebugModel(activity, "Main", () -> activity.startActivity(new Intent(activity, MainActivity.class)));
    }
}
