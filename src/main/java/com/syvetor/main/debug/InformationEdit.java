package com.syvetor.main.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

import unnamed.MediaStoreKv;

/** Debug page with one editable value that the reward report reads instead of the real one. */
public class InformationEdit {

    private static final String KEY = "debug_edited_value";

    public static DebugModel create(Activity activity) {
        return DebugModel.newDebugModel(activity, "Edit", () -> edit(activity)).appendItem(createItem(activity));
    }

    public static DebugModelItem createItem(Activity activity) {
        return InformationDisplay.row("Edited value: " + getEditedValue());
    }

    /** Asks for a new value and keeps it. */
    static void edit(Activity activity) {
        EditText input = new EditText(activity);
        input.setText(getEditedValue());
        new AlertDialog.Builder(activity).setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> MediaStoreKv.getInstance().put(KEY, input.getText().toString()))
                .show();
    }

    public static String getEditedValue() {
        return MediaStoreKv.getInstance().get(KEY, "");
    }
}
