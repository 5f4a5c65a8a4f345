/*
 * Builds a debug entry whose action asks for a path in a dialog and, on OK, hands the typed text
 * unchanged to the router with the activity as context.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.talratra.guang.debugtools.model.DebugModel;

import unnamed.Router;

/** Debug page that opens any route path typed in. */
public class DebugCreateRoute {

    public DebugModel getDebugModel(Activity activity) {
        return DebugModel.newDebugModel(activity, "Route", () -> {
            EditText input = new EditText(activity);
            // Nothing checks the text, so an empty entry goes on as an empty path.
            new AlertDialog.Builder(activity).setView(input)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> Router.navigateWithContext(input.getText().toString(), activity))
                    .show();
        });
    }
}
